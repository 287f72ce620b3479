/*
 * Holds direct references to four views of one layout: a FrameLayout root, an AppCompatButton, a
 * RecyclerView and a nested ProgressItemBinding. Instances come only from the constructor, which
 * stores views the caller has already found, and getRoot returns the FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ButtonRecyclerBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ProgressItemBinding headerPanel;
    @NonNull
    public final RecyclerView itemList;

    /**
     * Arguments are positional and do not follow field declaration order: the second goes to
     * actionButton, the third to headerPanel and the fourth to itemList.
     */
    public ButtonRecyclerBinding(@NonNull FrameLayout frameLayout, @NonNull AppCompatButton appCompatButton, @NonNull ProgressItemBinding controlBarBinding, @NonNull RecyclerView recyclerView) {
        this.rootView = frameLayout;
        this.actionButton = appCompatButton;
        this.headerPanel = controlBarBinding;
        this.itemList = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
