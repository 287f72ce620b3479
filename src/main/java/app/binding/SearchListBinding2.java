package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a FrameLayout root with a search box, a result list, and an image and text for the
 * empty state.
 */
public final class SearchListBinding2 implements ViewBinding {
    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final SearchView searchView;

    /**
     * Every argument has a distinct type apart from the root, so a misordered call fails to
     * compile.
     */
    public SearchListBinding2(@NonNull FrameLayout rootFrame, @NonNull ImageView emptyImage,
            @NonNull TextView emptyText, @NonNull RecyclerView recyclerList,
            @NonNull SearchView searchView) {
        this.rootFrame = rootFrame;
        this.emptyImage = emptyImage;
        this.emptyText = emptyText;
        this.recyclerList = recyclerList;
        this.searchView = searchView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootFrame;
    }
}
