package com.sellaren.ips;

import android.app.Notification;
import android.content.Context;

import com.sellaren.ips.internal.SellarenIPSImpl;
import com.sellaren.ips.internal.SellarenIPSManagerImpl;

import java.util.List;

/**
 * Starts and ends the SDK's service, and attaches clients to it. Build one with Builder.
 */
public interface SellarenIPSManager {

    /**
     * Starts the service; only one manager may be initialized at a time.
     */
    void initialize();

    /**
     * Ends the service started by initialize().
     */
    void terminate();

    void attachPowerSaveMode(Context context, AttachCallback callback);

    void attachHighPerformanceMode(Context context, AttachCallback callback);

    /**
     * Gets the client's handle once the service is connected, and word when the service is lost.
     */
    interface AttachCallback {
        void onAttached(SellarenIPSHandle handle);

        void onAttachmentLost();
    }

    /**
     * Collects the SDK's configuration; build() makes the manager over it.
     */
    final class Builder {
        private final Context context;
        private final SellarenIPSImpl.Configuration configuration = new SellarenIPSImpl.Configuration();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder withApiKey(ApiKey apiKey) {
            this.configuration.setApiKey(apiKey);
            return this;
        }

        public Builder withMapKeys(List<MapKey> mapKeys) {
            this.configuration.setMapKeys(mapKeys);
            return this;
        }

        public Builder withWayfinding() {
            this.configuration.setEnabledWayfinding(true);
            return this;
        }

        /**
         * The notification that the service shows while it runs in the foreground.
         */
        public Builder withForegroundNotification(int notificationId, Notification notification) {
            this.configuration.setForegroundNotificationId(notificationId);
            this.configuration.setForegroundNotification(notification);
            return this;
        }

        /**
         * Falls back to the platform's locations while the SDK's own positioning is not available.
         */
        public Builder withNativePositioningFallback() {
            this.configuration.setUseAndroidFallback(true);
            return this;
        }

        public SellarenIPSManager build() {
            return new SellarenIPSManagerImpl(this.context.getApplicationContext(), this.configuration);
        }
    }
}
