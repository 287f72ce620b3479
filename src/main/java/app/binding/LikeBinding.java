package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.tortenor.dating.R;

public final class LikeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView rvLikes;

    @NonNull
    public final RecyclerView rvSuperLikes;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final TextView listingSuperLike;

    @NonNull
    public final TextView listingLike;

    @NonNull
    public final LinearLayout mtBanner;

    @NonNull
    public final AppCompatButton btnLike;

    @NonNull
    public final TextView tvSuperLikeHint;

    @NonNull
    public final TextView headline;

    public LikeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull RecyclerView rvLikes, @NonNull RecyclerView rvSuperLikes,
            @NonNull AppBarLayout appbar, @NonNull LinearLayout mainLayout,
            @NonNull TextView listingSuperLike, @NonNull TextView listingLike,
            @NonNull LinearLayout mtBanner, @NonNull AppCompatButton btnLike,
            @NonNull TextView tvSuperLikeHint, @NonNull TextView headline) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.rvLikes = rvLikes;
        this.rvSuperLikes = rvSuperLikes;
        this.appbar = appbar;
        this.mainLayout = mainLayout;
        this.listingSuperLike = listingSuperLike;
        this.listingLike = listingLike;
        this.mtBanner = mtBanner;
        this.btnLike = btnLike;
        this.tvSuperLikeHint = tvSuperLikeHint;
        this.headline = headline;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.like, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rvLikes;
            RecyclerView rvLikes = ViewBindings.findChildViewById(rootView, id);
            if (rvLikes == null) {
                break missingId;
            }

            id = R.id.rvSuperLikes;
            RecyclerView rvSuperLikes = ViewBindings.findChildViewById(rootView, id);
            if (rvSuperLikes == null) {
                break missingId;
            }

            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.mainLayout;
            LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.listingSuperLike;
            TextView listingSuperLike = ViewBindings.findChildViewById(rootView, id);
            if (listingSuperLike == null) {
                break missingId;
            }

            id = R.id.listingLike;
            TextView listingLike = ViewBindings.findChildViewById(rootView, id);
            if (listingLike == null) {
                break missingId;
            }

            id = R.id.mtBanner;
            LinearLayout mtBanner = ViewBindings.findChildViewById(rootView, id);
            if (mtBanner == null) {
                break missingId;
            }

            id = R.id.btnLike;
            AppCompatButton btnLike = ViewBindings.findChildViewById(rootView, id);
            if (btnLike == null) {
                break missingId;
            }

            id = R.id.tvSuperLikeHint;
            TextView tvSuperLikeHint = ViewBindings.findChildViewById(rootView, id);
            if (tvSuperLikeHint == null) {
                break missingId;
            }

            id = R.id.headline;
            TextView headline = ViewBindings.findChildViewById(rootView, id);
            if (headline == null) {
                break missingId;
            }

            return new LikeBinding((LinearLayout) rootView, recyclerView, rvLikes, rvSuperLikes,
                    appbar, mainLayout, listingSuperLike, listingLike, mtBanner, btnLike,
                    tvSuperLikeHint, headline);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
