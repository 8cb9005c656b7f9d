/*
 * Stand-in for the WonderPush push service SDK (com.wonderpush:wonderpush-android-sdk), which is not
 * served here. It keeps the members the app calls and answers from its own in-memory state; no push
 * service is reached.
 */
package com.wonderpush.sdk;

import android.content.Context;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;

public final class WonderPush {
    private static boolean userConsent;
    private static boolean subscribed;
    private static String userId;
    private static final Set<String> tags = new LinkedHashSet<>();
    private static JSONObject properties = new JSONObject();

    private WonderPush() {
    }

    public static synchronized void initialize(Context context) {
        // The service would register the device here; the stand-in has nothing to set up.
    }

    public static synchronized void setUserConsent(boolean consent) {
        userConsent = consent;
    }

    /** Subscribes only with the user's consent, as the service would. */
    public static synchronized void subscribeToNotifications() {
        subscribed = userConsent;
    }

    public static synchronized void unsubscribeFromNotifications() {
        subscribed = false;
    }

    public static synchronized boolean isSubscribedToNotifications() {
        return subscribed;
    }

    public static synchronized String getUserId() {
        return userId;
    }

    public static synchronized void setUserId(String id) {
        userId = id;
    }

    public static synchronized Set<String> getTags() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(tags));
    }

    public static synchronized void addTag(String... added) {
        tags.addAll(Arrays.asList(added));
    }

    public static synchronized void removeTag(String... removed) {
        tags.removeAll(Arrays.asList(removed));
    }

    public static synchronized JSONObject getProperties() {
        try {
            return new JSONObject(properties.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void putProperties(JSONObject added) {
        Iterator<String> keys = added.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            setProperty(key, added.opt(key));
        }
    }

    public static synchronized Object getPropertyValue(String name) {
        return properties.opt(name);
    }

    public static synchronized void setProperty(String name, Object value) {
        try {
            properties.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static synchronized void unsetProperty(String name) {
        properties.remove(name);
    }

    public static synchronized void trackEvent(String type, JSONObject attributes) {
        // Events go to the push service; the stand-in keeps none.
    }

    public static synchronized void enableGeolocation() {
        // The service would share the device's location; the stand-in has nowhere to send it.
    }

    public static synchronized void disableGeolocation() {
    }
}
