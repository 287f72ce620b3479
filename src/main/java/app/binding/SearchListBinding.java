package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * All five references are final and set once by the constructor.
 */
public final class SearchListBinding implements ViewBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final RecyclerView itemList;
    @NonNull public final TextView emptyText;
    @NonNull public final SearchView searchView;
    /**
     * divider is declared as plain View, so only View methods are available on it without a cast.
     */
    @NonNull public final View divider;

    public SearchListBinding(
            @NonNull FrameLayout root,
            @NonNull RecyclerView itemList,
            @NonNull TextView emptyText,
            @NonNull SearchView searchView,
            @NonNull View divider) {
        this.root = root;
        this.itemList = itemList;
        this.emptyText = emptyText;
        this.searchView = searchView;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
