/*
 * Groups the views of a FrameLayout screen that holds an action button, a RecyclerView and a
 * nested ProgressItemBinding, so callers reach each view through a final field; getRoot hands back
 * the frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ButtonRecyclerBinding2 implements ViewBinding {
    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final ProgressItemBinding includedLayout;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final FrameLayout rootFrame;

    public ButtonRecyclerBinding2(@NonNull FrameLayout rootFrame,
            @NonNull AppCompatButton actionButton, @NonNull ProgressItemBinding includedLayout,
            @NonNull RecyclerView recyclerList) {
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
