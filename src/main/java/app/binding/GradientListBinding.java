/*
 * Holds the views of a FrameLayout screen with a back control, an empty-state layout, a title of a
 * custom text type, two text tabs and two RecyclerViews. It is built only through its constructor,
 * and getRoot returns the outer frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortenor.dating.ui.GradientTextViewReverse;

import androidx.viewbinding.ViewBinding;

public final class GradientListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout emptyPlaceHolder;

    /**
     * backButton is a FrameLayout rather than a Button; a click listener still works on it, since
     * any View accepts one.
     */
    @NonNull
    public final FrameLayout backButton;

    @NonNull
    public final TextView likesTab;

    @NonNull
    public final RecyclerView idealPartnerRv;

    @NonNull
    public final TextView selectTab;

    @NonNull
    public final GradientTextViewReverse titleText;

    @NonNull
    public final RecyclerView matchesRecyclerView;

    @NonNull
    public final FrameLayout rootFrame;

    /**
     * rootFrame and backButton are both FrameLayout, and idealPartnerRv and matchesRecyclerView are both
     * RecyclerView. A swapped pair compiles and feeds adapters to the wrong list.
     */
    public GradientListBinding(@NonNull FrameLayout rootFrame,
            @NonNull FrameLayout backButton, @NonNull LinearLayout emptyPlaceHolder,
            @NonNull GradientTextViewReverse titleText, @NonNull TextView likesTab,
            @NonNull RecyclerView idealPartnerRv, @NonNull RecyclerView matchesRecyclerView,
            @NonNull TextView selectTab) {
        this.rootFrame = rootFrame;
        this.backButton = backButton;
        this.emptyPlaceHolder = emptyPlaceHolder;
        this.titleText = titleText;
        this.likesTab = likesTab;
        this.idealPartnerRv = idealPartnerRv;
        this.matchesRecyclerView = matchesRecyclerView;
        // likesTab and selectTab are both TextView, at the fifth and eighth positions, so they too
        // can be swapped without a compile error.
        this.selectTab = selectTab;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns rootFrame, not backButton.
        return rootFrame;
    }
}
