/*
 * Gives typed access to the error layout's views: the root column, the icon, the message and hint
 * texts and the reload button. It is made either by inflating into an optional parent or by
 * binding an existing root.
 */
package com.ixvetra.wex.issgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ixvetra.wex.issgroup.R;

/** View binding of layout/fragment_error.xml, written by hand as the Gradle plugin would generate it. */
public final class FragmentErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView errorHint;

    @NonNull
    public final ImageView errorIcon;

    @NonNull
    public final TextView errorMessage;

    @NonNull
    public final Button reloadButton;

    /**
     * Only bind calls this constructor.
     */
    private FragmentErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView errorHint,
            @NonNull ImageView errorIcon, @NonNull TextView errorMessage, @NonNull Button reloadButton) {
        this.rootView = rootView;
        this.errorHint = errorHint;
        this.errorIcon = errorIcon;
        this.errorMessage = errorMessage;
        this.reloadButton = reloadButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached so that bind receives this layout's root rather than the parent. When
        // attachToParent is true, the view is added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentErrorBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout; each lookup's view type is taken from the constructor
        // parameter it fills.
        return new FragmentErrorBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.errorHint), rootView.findViewById(R.id.errorIcon),
                rootView.findViewById(R.id.errorMessage), rootView.findViewById(R.id.reloadButton));
    }
}
