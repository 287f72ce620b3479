package app.binding;

import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class BadgeFragmentBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView activityTitle;

    @NonNull
    public final TextView activityCount;

    @NonNull
    public final TextView engagementCount;

    @NonNull
    public final TextView engagementTitle;

    @NonNull
    public final FrameLayout actionLayout;

    @NonNull
    public final RecyclerView activityRecycler;

    @NonNull
    public final RecyclerView engagementRecycler;

    public BadgeFragmentBinding(@NonNull ScrollView rootView, @NonNull TextView activityTitle,
            @NonNull TextView activityCount, @NonNull TextView engagementCount,
            @NonNull TextView engagementTitle, @NonNull FrameLayout actionLayout,
            @NonNull RecyclerView activityRecycler, @NonNull RecyclerView engagementRecycler) {
        this.rootView = rootView;
        this.activityTitle = activityTitle;
        this.activityCount = activityCount;
        this.engagementCount = engagementCount;
        this.engagementTitle = engagementTitle;
        this.actionLayout = actionLayout;
        this.activityRecycler = activityRecycler;
        this.engagementRecycler = engagementRecycler;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }
}
