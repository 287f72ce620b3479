package databinding;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentMatchListBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout fiiLayout;

    @NonNull
    public final RecyclerView fiiList;

    @NonNull
    public final LinearLayout quoteLayout;

    @NonNull
    public final RecyclerView quoteList;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final TextView matchesTitle;

    @NonNull
    public final RecyclerView users;

    public FragmentMatchListBinding(@NonNull ScrollView rootView, @NonNull LinearLayout fiiLayout,
            @NonNull RecyclerView fiiList, @NonNull LinearLayout quoteLayout,
            @NonNull RecyclerView quoteList, @NonNull LinearLayout emptyLayout,
            @NonNull TextView matchesTitle, @NonNull RecyclerView users) {
        this.rootView = rootView;
        this.fiiLayout = fiiLayout;
        this.fiiList = fiiList;
        this.quoteLayout = quoteLayout;
        this.quoteList = quoteList;
        this.emptyLayout = emptyLayout;
        this.matchesTitle = matchesTitle;
        this.users = users;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }
}
