/*
 * Binds a FrameLayout root to an action button, a RecyclerView and a nested ProgressItemBinding,
 * built only through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class PagedListBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final ProgressItemBinding includedLayout;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final FrameLayout rootFrame;

    /**
     * includedLayout is a whole ProgressItemBinding, not a view; its label and progress bar are
     * reached as includedLayout.labelText and includedLayout.progressBar, and its own root is a
     * LinearLayout.
     */
    public PagedListBinding(@NonNull FrameLayout rootFrame, @NonNull AppCompatButton actionButton,
            @NonNull ProgressItemBinding includedLayout, @NonNull RecyclerView recyclerList) {
        this.rootFrame = rootFrame;
        this.actionButton = actionButton;
        this.includedLayout = includedLayout;
        this.recyclerList = recyclerList;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootFrame;
    }
}
