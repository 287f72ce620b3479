/*
 * Binds a search-and-list layout. inflate builds the tree from R.layout.search_list, finds four
 * required children by id, and passes them with the root to the constructor, which only stores
 * them. The first lookup that returns null ends the search and becomes a NullPointerException
 * naming that resource id, so later ids are never checked. Once built, the object is a fixed set
 * of references with no further state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenor.dating.R;

public final class SearchListBinding implements ViewBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final RecyclerView itemList;
    @NonNull public final TextView emptyText;
    @NonNull public final SearchView searchView;
    /**
     * Typed only as View, so whatever view class sits under this id is accepted without a cast
     * failure.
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

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the addView below does the attaching;
        // passing true for attachToParent requires a non-null parent.
        View rootView = inflater.inflate(R.layout.search_list, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        // id is set before each lookup, so a break leaves it on the first missing view, and
        // success returns from inside the block.
        missingId: {
            id = R.id.itemList;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = R.id.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.searchView;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; otherwise
            // ClassCastException is thrown here.
            return new SearchListBinding((FrameLayout) rootView, itemList, emptyText, searchView,
                    divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
