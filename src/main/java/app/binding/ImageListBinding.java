package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a FrameLayout root with a list, three images, two texts and a button.
 */
public final class ImageListBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final TextView titleText;

    /**
     * badgeImage, leftImage and rightImage are all ImageView, and subtitleText and titleText are
     * both TextView. Their positions are interleaved, so a swap compiles and shows content in the
     * wrong place.
     */
    public ImageListBinding(@NonNull FrameLayout rootFrame, @NonNull ImageView badgeImage,
            @NonNull ImageView leftImage, @NonNull AppCompatButton actionButton,
            @NonNull TextView subtitleText, @NonNull RecyclerView recyclerList,
            @NonNull ImageView rightImage, @NonNull TextView titleText) {
        this.rootFrame = rootFrame;
        this.badgeImage = badgeImage;
        this.leftImage = leftImage;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.recyclerList = recyclerList;
        this.rightImage = rightImage;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootFrame;
    }
}
