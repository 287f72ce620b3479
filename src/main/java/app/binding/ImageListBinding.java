/*
 * Binds a FrameLayout root to three images, two texts, a button and a RecyclerView, built only
 * through the constructor, with getRoot returning the frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ImageListBinding implements ViewBinding {
    /**
     * Fields are declared in a different order from the constructor parameters, so add a new view
     * by matching names, not positions.
     */
    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final TextView titleText;

    /**
     * recyclerList is the only RecyclerView and actionButton the only AppCompatButton, so these
     * two slots are checked by the compiler.
     */
    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final TextView subtitleText;

    /**
     * leftImage, rightImage and badgeImage are all ImageView, and titleText and subtitleText are
     * both TextView. Their positions are interleaved, so a swap compiles and shows content in the
     * wrong place.
     */
    public ImageListBinding(@NonNull FrameLayout rootFrame, @NonNull ImageView leftImage,
            @NonNull ImageView rightImage, @NonNull AppCompatButton actionButton,
            @NonNull TextView titleText, @NonNull RecyclerView recyclerList,
            @NonNull ImageView badgeImage, @NonNull TextView subtitleText) {
        this.rootFrame = rootFrame;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.recyclerList = recyclerList;
        this.badgeImage = badgeImage;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Only rootFrame is exposed through the ViewBinding interface; every other view is reached
        // through its field.
        return rootFrame;
    }
}
