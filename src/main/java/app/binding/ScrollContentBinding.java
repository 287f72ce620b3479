/*
 * Holds the views of a scrolling content screen as final fields set once in the constructor: a
 * ScrollView root with an avatar, a button and five TextViews. getRoot returns the ScrollView, so
 * attaching it places all the content inside one scroll container.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ScrollContentBinding implements ViewBinding {
    @NonNull public final ScrollView root;
    @NonNull public final TextView subtitle;
    @NonNull public final AppCompatButton actionButton;
    @NonNull public final TextView description;
    @NonNull public final ShapeableImageView avatar;
    @NonNull public final TextView username;
    @NonNull public final TextView rating;
    @NonNull public final TextView footer;

    /**
     * Arguments are positional, and five of them are TextViews with other types between them, so a
     * swapped pair of TextViews still compiles but shows text in the wrong place.
     */
    public ScrollContentBinding(
            @NonNull ScrollView root,
            @NonNull TextView subtitle,
            @NonNull AppCompatButton actionButton,
            @NonNull TextView description,
            @NonNull ShapeableImageView avatar,
            @NonNull TextView username,
            @NonNull TextView rating,
            @NonNull TextView footer) {
        this.root = root;
        this.subtitle = subtitle;
        this.actionButton = actionButton;
        this.description = description;
        this.avatar = avatar;
        this.username = username;
        this.rating = rating;
        this.footer = footer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
