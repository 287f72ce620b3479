/*
 * Holds a FrameLayout root together with a CardView and a RecyclerView of the same layout; the
 * constructor stores them and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerCardBinding implements ViewBinding {
    @NonNull
    public final CardView card;
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final RecyclerView itemList;

    /**
     * Argument order is root, RecyclerView, CardView, which differs from the field declaration
     * order.
     */
    public RecyclerCardBinding(@NonNull FrameLayout frameLayout, @NonNull RecyclerView recyclerView, @NonNull CardView cardView) {
        this.rootView = frameLayout;
        this.itemList = recyclerView;
        this.card = cardView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
