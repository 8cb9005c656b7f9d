/*
 * Gives typed access to the main layout's views: the root frame, the error screen frame, the
 * WebView and the included splash screen, which is wrapped in its own binding. inflate creates the
 * views and hands the root to bind, which looks each one up by id once.
 */
package com.ixvetra.wex.issgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ixvetra.wex.issgroup.R;

/** View binding of layout/activity_main.xml, written by hand as the Gradle plugin would generate it. */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout errorScreen;

    @NonNull
    public final SplashScreenBinding splashScreen;

    @NonNull
    public final WebView webview;

    /**
     * Private, so instances come only from bind.
     */
    private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout errorScreen,
            @NonNull SplashScreenBinding splashScreen, @NonNull WebView webview) {
        this.rootView = rootView;
        this.errorScreen = errorScreen;
        this.splashScreen = splashScreen;
        this.webview = webview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false because inflating attached returns the parent, not
        // this layout's root; the parent is still passed for layout params. With attachToParent
        // true the parent must not be null.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        FrameLayout errorScreen = rootView.findViewById(R.id.errorScreen);
        // The included splash screen's root is found by its include id and then cast to
        // ConstraintLayout by SplashScreenBinding.
        View splashScreen = rootView.findViewById(R.id.splashScreen);
        WebView webview = rootView.findViewById(R.id.webview);
        return new ActivityMainBinding((FrameLayout) rootView, errorScreen,
                SplashScreenBinding.bind(splashScreen), webview);
    }
}
