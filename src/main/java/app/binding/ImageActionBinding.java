/*
 * Groups a FrameLayout with its button, icon and caption as final fields set once in the
 * constructor. getRoot returns the FrameLayout for whoever attaches or displays the group.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBinding;

public final class ImageActionBinding implements ViewBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final AppCompatButton actionButton;
    @NonNull public final ImageView iconImage;
    @NonNull public final TextView captionText;

    /**
     * Stores each argument as given; a null passed here is not caught and shows up only when that
     * field is used.
     */
    public ImageActionBinding(
            @NonNull FrameLayout root,
            @NonNull AppCompatButton actionButton,
            @NonNull ImageView iconImage,
            @NonNull TextView captionText) {
        this.root = root;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
