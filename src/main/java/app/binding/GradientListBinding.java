package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortenor.dating.ui.GradientTextViewReverse;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a list screen with a gradient title and two RecyclerViews.
 */
public final class GradientListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout contentRow;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final GradientTextViewReverse gradientTitle;

    @NonNull
    public final RecyclerView secondList;

    @NonNull
    public final FrameLayout rootFrame;

    /**
     * rootFrame and overlayFrame are both FrameLayout, and firstList and secondList are both
     * RecyclerView. A swapped pair compiles and feeds adapters to the wrong list.
     */
    public GradientListBinding(@NonNull FrameLayout rootFrame,
            @NonNull FrameLayout overlayFrame, @NonNull LinearLayout contentRow,
            @NonNull GradientTextViewReverse gradientTitle, @NonNull TextView subtitleText,
            @NonNull RecyclerView firstList, @NonNull RecyclerView secondList,
            @NonNull TextView footerText) {
        this.rootFrame = rootFrame;
        this.overlayFrame = overlayFrame;
        this.contentRow = contentRow;
        this.gradientTitle = gradientTitle;
        this.subtitleText = subtitleText;
        this.firstList = firstList;
        this.secondList = secondList;
        this.footerText = footerText;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns rootFrame, not overlayFrame.
        return rootFrame;
    }
}
