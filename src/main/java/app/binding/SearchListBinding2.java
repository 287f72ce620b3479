/*
 * Inflates the search_list2 layout and binds a filter image, an empty-state text, a RecyclerView
 * and a SearchView with the FrameLayout root. inflate looks the four children up in order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenor.dating.R;

public final class SearchListBinding2 implements ViewBinding {
    @NonNull
    public final ImageView filterBtn;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final SearchView searchView;

    public SearchListBinding2(@NonNull FrameLayout rootFrame, @NonNull ImageView filterBtn,
            @NonNull TextView emptyText, @NonNull RecyclerView recyclerList,
            @NonNull SearchView searchView) {
        this.rootFrame = rootFrame;
        this.filterBtn = filterBtn;
        this.emptyText = emptyText;
        this.recyclerList = recyclerList;
        this.searchView = searchView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootFrame;
    }

    @NonNull
    public static SearchListBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the FrameLayout root itself; a non-null parent still lends it
        // layout params.
        View rootView = inflater.inflate(R.layout.search_list2, parent, false);
        // Attaching first means a true flag with a null parent throws here, and a missing child
        // throws after the root is already in parent.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Set before each lookup so the throw names the failed one; with emptyText absent, id is
        // R.id.emptyText and recyclerList is never searched.
        int id;
        missingId: {
            id = R.id.filterBtn;
            ImageView filterBtn = ViewBindings.findChildViewById(rootView, id);
            if (filterBtn == null) {
                break missingId;
            }

            id = R.id.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.recyclerList;
            RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break missingId;
            }

            id = R.id.searchView;
            // The layout must use android.widget.SearchView under this id; the AndroidX SearchView
            // is a different class and would fail this assignment with ClassCastException.
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            // The root element must be a FrameLayout for this cast.
            return new SearchListBinding2((FrameLayout) rootView, filterBtn, emptyText,
                    recyclerList, searchView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
