/*
 * Binds a FrameLayout root to a thumbnail image, a label text and a RecyclerView, built only
 * through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ImageTextListBinding implements ViewBinding {
    @NonNull
    public final TextView labelText;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final ImageView thumbnailImage;

    /**
     * Every parameter has a different type, so a misordered call fails to compile rather than
     * wiring the wrong view.
     */
    public ImageTextListBinding(@NonNull FrameLayout rootFrame, @NonNull ImageView thumbnailImage,
            @NonNull TextView labelText, @NonNull RecyclerView recyclerList) {
        this.rootFrame = rootFrame;
        this.thumbnailImage = thumbnailImage;
        this.labelText = labelText;
        this.recyclerList = recyclerList;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootFrame;
    }
}
