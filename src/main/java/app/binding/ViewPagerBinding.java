/*
 * Inflates the view_pager layout and binds two AppCompatButtons, a CardView, a content
 * LinearLayout, an image, a ProgressBar, a page title, a ViewPager2 and a nested
 * ProgressItemBinding with the FrameLayout root. inflate looks the children up in order. Most are
 * stored directly, while the included progress item is found as a plain View and passed to
 * ProgressItemBinding.bind. The first absent view ends the method with a NullPointerException
 * naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenor.dating.R;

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

    @NonNull
    public final ProgressBar loadingBar;

    /**
     * progressItem holds a binding, not a view; its root is the LinearLayout found under
     * R.id.progressItem.
     */
    @NonNull
    public final ProgressItemBinding progressItem;

    @NonNull
    public final TextView pageTitle;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final FrameLayout rootFrame;

    /**
     * leftButton and rightButton are both AppCompatButton, at the second and fifth positions, so
     * swapping them compiles and reverses the two buttons.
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

    @NonNull
    public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the FrameLayout root itself; a non-null parent still provides
        // its layout params.
        View rootView = inflater.inflate(R.layout.view_pager, parent, false);
        // A true flag needs a non-null parent, and the root is attached before any lookup runs.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Tracks the id being searched; with cardView absent, id remains R.id.cardView and
        // contentRow onward are skipped.
        int id;
        missingId: {
            id = R.id.leftButton;
            AppCompatButton leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.contentRow;
            LinearLayout contentRow = ViewBindings.findChildViewById(rootView, id);
            if (contentRow == null) {
                break missingId;
            }

            id = R.id.rightButton;
            AppCompatButton rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }

            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.loadingBar;
            ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = R.id.progressItem;
            // Typed as View because the included layout is handed to bind rather than stored; only
            // its presence is checked here.
            View progressItemView = ViewBindings.findChildViewById(rootView, id);
            if (progressItemView == null) {
                break missingId;
            }
            // bind throws its own NullPointerException if label_text or progress_bar is absent, so
            // that message names the inner view and the throw at the end of this method is never
            // reached.
            ProgressItemBinding progressItem = ProgressItemBinding.bind(progressItemView);

            id = R.id.pageTitle;
            TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
            if (pageTitle == null) {
                break missingId;
            }

            id = R.id.pager;
            // pager is the last lookup; reaching the return means every required view, including
            // the progress item's children, was found.
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // The root element must be a FrameLayout for this cast.
            return new ViewPagerBinding((FrameLayout) rootView, leftButton, cardView, contentRow,
                    rightButton, iconImage, loadingBar, progressItem, pageTitle, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
