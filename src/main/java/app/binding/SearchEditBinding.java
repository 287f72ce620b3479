/*
 * Binds a ConstraintLayout root to a search EditText, a result RecyclerView and a nested
 * IncludedLayoutBinding, built only through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class SearchEditBinding implements ViewBinding {
    @NonNull
    public final IncludedLayoutBinding includedLayout;

    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * All four parameters have different types, so a misordered call does not compile;
     * includedLayout holds a binding object rather than a view.
     */
    public SearchEditBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView resultList, @NonNull IncludedLayoutBinding includedLayout,
            @NonNull EditText searchInput) {
        this.rootLayout = rootLayout;
        this.resultList = resultList;
        this.includedLayout = includedLayout;
        this.searchInput = searchInput;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
