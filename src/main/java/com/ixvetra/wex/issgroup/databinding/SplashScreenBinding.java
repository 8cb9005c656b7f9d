/*
 * Wraps the splash screen's root view; it has no inflate of its own and only binds a view that
 * already exists.
 */
package com.ixvetra.wex.issgroup.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout/splash_screen.xml, included by activity_main; written by hand. */
public final class SplashScreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private SplashScreenBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashScreenBinding bind(@NonNull View rootView) {
        // A root that is not a ConstraintLayout fails here with ClassCastException.
        return new SplashScreenBinding((ConstraintLayout) rootView);
    }
}
