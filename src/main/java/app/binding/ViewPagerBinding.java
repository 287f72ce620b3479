package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a pager screen with a card, navigation buttons and two kinds of progress indicator.
 */
public final class ViewPagerBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton leftButton;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout contentRow;

    @NonNull
    public final AppCompatButton rightButton;

    @NonNull
    public final ImageView iconImage;

    /**
     * This is a plain ProgressBar, separate from the bar inside progressItem. Showing one does not
     * affect the other.
     */
    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final ProgressItemBinding progressItem;

    @NonNull
    public final TextView pageTitle;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final FrameLayout rootFrame;

    /**
     * leftButton and rightButton are both AppCompatButton, so swapping them compiles and reverses
     * navigation.
     */
    public ViewPagerBinding(@NonNull FrameLayout rootFrame, @NonNull AppCompatButton leftButton,
            @NonNull CardView cardView, @NonNull LinearLayout contentRow,
            @NonNull AppCompatButton rightButton, @NonNull ImageView iconImage,
            @NonNull ProgressBar loadingBar, @NonNull ProgressItemBinding progressItem,
            @NonNull TextView pageTitle, @NonNull ViewPager2 pager) {
        this.rootFrame = rootFrame;
        this.leftButton = leftButton;
        this.cardView = cardView;
        this.contentRow = contentRow;
        this.rightButton = rightButton;
        this.iconImage = iconImage;
        this.loadingBar = loadingBar;
        this.progressItem = progressItem;
        this.pageTitle = pageTitle;
        this.pager = pager;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootFrame;
    }
}
