package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class MainScreenBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final FrameLayout contentFrame;
    /**
     * emptyState is declared as ToolbarLayout, and loadingState below as SearchBarLayout. What
     * callers can do with them follows these declared types.
     */
    @NonNull public final ToolbarLayout emptyState;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final ConstraintLayout toolbarLayout;
    @NonNull public final SearchBarLayout loadingState;
    @NonNull public final ImageView iconImage;
    @NonNull public final ConstraintLayout headerLayout;
    @NonNull public final CircleImageView avatarImage;
    @NonNull public final ImageView badgeImage;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView dateText;
    @NonNull public final TextView countText;
    @NonNull public final TextView statusText;
    @NonNull public final TextView messageText;
    @NonNull public final ConstraintLayout footerLayout;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final RecyclerView secondaryRecyclerView;
    @NonNull public final SwitchCompat enableSwitch;
    @NonNull public final LinearLayout actionsLayout;
    @NonNull public final TextView labelText;
    @NonNull public final TextView valueText;
    @NonNull public final LinearLayout detailsLayout;
    @NonNull public final LottieAnimationView animationView;
    @NonNull public final TextView hintText;
    @NonNull public final LinearLayout extraLayout;

    /**
     * There are twenty-seven positional parameters with heavy type reuse: nine TextView, four
     * ConstraintLayout, three LinearLayout and two RecyclerView. Call sites must follow this exact
     * order, because a swap within one type compiles and silently binds the wrong view.
     */
    public MainScreenBinding(
            @NonNull ConstraintLayout root,
            @NonNull FrameLayout contentFrame,
            @NonNull ToolbarLayout emptyState,
            @NonNull RecyclerView recyclerView,
            @NonNull ConstraintLayout toolbarLayout,
            @NonNull SearchBarLayout loadingState,
            @NonNull ImageView iconImage,
            @NonNull ConstraintLayout headerLayout,
            @NonNull CircleImageView avatarImage,
            @NonNull ImageView badgeImage,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView dateText,
            @NonNull TextView countText,
            @NonNull TextView statusText,
            @NonNull TextView messageText,
            @NonNull ConstraintLayout footerLayout,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView secondaryRecyclerView,
            @NonNull SwitchCompat enableSwitch,
            @NonNull LinearLayout actionsLayout,
            @NonNull TextView labelText,
            @NonNull TextView valueText,
            @NonNull LinearLayout detailsLayout,
            @NonNull LottieAnimationView animationView,
            @NonNull TextView hintText,
            @NonNull LinearLayout extraLayout) {
        this.root = root;
        this.contentFrame = contentFrame;
        this.emptyState = emptyState;
        this.recyclerView = recyclerView;
        this.toolbarLayout = toolbarLayout;
        this.loadingState = loadingState;
        this.iconImage = iconImage;
        this.headerLayout = headerLayout;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.countText = countText;
        this.statusText = statusText;
        this.messageText = messageText;
        this.footerLayout = footerLayout;
        this.progressBar = progressBar;
        this.secondaryRecyclerView = secondaryRecyclerView;
        this.enableSwitch = enableSwitch;
        this.actionsLayout = actionsLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.detailsLayout = detailsLayout;
        this.animationView = animationView;
        this.hintText = hintText;
        this.extraLayout = extraLayout;
    }

    /**
     * Returns the same ConstraintLayout held in root, widened to View to meet ViewBinding. Use the
     * root field directly when ConstraintLayout methods are needed.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
