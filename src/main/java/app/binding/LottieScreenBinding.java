package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds one reference per view of a screen whose root is a RelativeLayout. Every field is final
 * and set exactly once in the constructor, so a binding never switches to another view later.
 */
public final class LottieScreenBinding implements ViewBinding {
    @NonNull
    public final LinearLayout actionRow;

    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final ConstraintLayout constraintPanel;

    @NonNull
    public final LinearLayout bannerRow;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView emailText;

    @NonNull
    public final LinearLayout extraRow;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final LinearLayout footerPanel;

    @NonNull
    public final LinearLayout footerRow;

    @NonNull
    public final LottieAnimationView introAnimation;

    @NonNull
    public final LinearLayout groupRowA;

    @NonNull
    public final LinearLayout detailRow;

    @NonNull
    public final LinearLayout groupRowB;

    @NonNull
    public final LinearLayout contentRow;

    @NonNull
    public final LinearLayout middleRow;

    @NonNull
    public final LinearLayout groupRowC;

    @NonNull
    public final LinearLayout groupRowD;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout leftRow;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final LinearLayout panelRowA;

    @NonNull
    public final LinearLayout panelRowB;

    @NonNull
    public final LinearLayout panelRowC;

    @NonNull
    public final LinearLayout panelRowD;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final LinearLayout rightRow;

    @NonNull
    public final AppCompatButton secondaryButton;

    @NonNull
    public final LinearLayout sideRow;

    @NonNull
    public final LinearLayout headerRow;

    @NonNull
    public final LinearLayout infoRow;

    @NonNull
    public final LinearLayout statusRow;

    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final LinearLayout socialRow;

    @NonNull
    public final LinearLayout summaryRow;

    @NonNull
    public final LinearLayout valueRow;

    @NonNull
    public final LinearLayout bottomRow;

    @NonNull
    public final LinearLayout badgeRow;

    @NonNull
    public final LinearLayout chipRow;

    @NonNull
    public final LinearLayout gridRow;

    @NonNull
    public final LinearLayout iconRow;

    @NonNull
    public final LinearLayout listRow;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout tagRow;

    @NonNull
    public final LinearLayout topRow;

    /**
     * Parameters come in a different order from the field declarations. Most of them are
     * LinearLayout, and the seven TextViews and three buttons are scattered among them. Swapping
     * two arguments of the same type still compiles and silently wires the wrong view to a field,
     * so callers must keep exactly this order.
     */
    public LottieScreenBinding(@NonNull RelativeLayout rootLayout, @NonNull LinearLayout actionRow,
            @NonNull LinearLayout bannerRow, @NonNull LinearLayout extraRow,
            @NonNull LinearLayout footerPanel, @NonNull LinearLayout footerRow,
            @NonNull LinearLayout groupRowA, @NonNull LinearLayout detailRow,
            @NonNull LinearLayout groupRowB, @NonNull LinearLayout contentRow,
            @NonNull TextView captionText, @NonNull LinearLayout middleRow,
            @NonNull LinearLayout groupRowC, @NonNull LinearLayout groupRowD,
            @NonNull LinearLayout leftRow, @NonNull LinearLayout panelRowA,
            @NonNull LinearLayout panelRowB, @NonNull LinearLayout panelRowC,
            @NonNull TextView dateText, @NonNull LinearLayout panelRowD,
            @NonNull LinearLayout rightRow, @NonNull LinearLayout sideRow,
            @NonNull LinearLayout headerRow, @NonNull LinearLayout infoRow,
            @NonNull LinearLayout statusRow, @NonNull LinearLayout socialRow,
            @NonNull FrameLayout overlayFrame, @NonNull AppCompatButton primaryButton,
            @NonNull LinearLayout summaryRow, @NonNull LinearLayout valueRow,
            @NonNull LinearLayout bottomRow, @NonNull LinearLayout badgeRow,
            @NonNull AppCompatButton secondaryButton, @NonNull LottieAnimationView introAnimation,
            @NonNull LottieAnimationView loadingAnimation, @NonNull TextView emailText,
            @NonNull LinearLayout chipRow, @NonNull LinearLayout gridRow,
            @NonNull LinearLayout iconRow, @NonNull LinearLayout listRow,
            @NonNull TextView titleText, @NonNull LinearLayout tagRow,
            @NonNull ConstraintLayout constraintPanel, @NonNull TextView hintText,
            @NonNull TextView nameText, @NonNull LinearLayout topRow,
            @NonNull TextView noteText, @NonNull AppCompatButton submitButton) {
        // @NonNull is only an annotation and nothing here checks it. A null argument is stored as
        // given and fails only when the field is first used.
        this.rootLayout = rootLayout;
        this.actionRow = actionRow;
        this.bannerRow = bannerRow;
        this.extraRow = extraRow;
        this.footerPanel = footerPanel;
        this.footerRow = footerRow;
        this.groupRowA = groupRowA;
        this.detailRow = detailRow;
        this.groupRowB = groupRowB;
        this.contentRow = contentRow;
        this.captionText = captionText;
        this.middleRow = middleRow;
        this.groupRowC = groupRowC;
        this.groupRowD = groupRowD;
        this.leftRow = leftRow;
        this.panelRowA = panelRowA;
        this.panelRowB = panelRowB;
        this.panelRowC = panelRowC;
        this.dateText = dateText;
        this.panelRowD = panelRowD;
        this.rightRow = rightRow;
        this.sideRow = sideRow;
        this.headerRow = headerRow;
        this.infoRow = infoRow;
        this.statusRow = statusRow;
        this.socialRow = socialRow;
        this.overlayFrame = overlayFrame;
        this.primaryButton = primaryButton;
        this.summaryRow = summaryRow;
        this.valueRow = valueRow;
        this.bottomRow = bottomRow;
        this.badgeRow = badgeRow;
        this.secondaryButton = secondaryButton;
        // Both animations are LottieAnimationView, so mixing up introAnimation and
        // loadingAnimation would go unnoticed until the wrong one plays.
        this.introAnimation = introAnimation;
        this.loadingAnimation = loadingAnimation;
        this.emailText = emailText;
        this.chipRow = chipRow;
        this.gridRow = gridRow;
        this.iconRow = iconRow;
        this.listRow = listRow;
        this.titleText = titleText;
        this.tagRow = tagRow;
        // constraintPanel is the only ConstraintLayout, so its slot is type-checked. The rows
        // around it are not.
        this.constraintPanel = constraintPanel;
        this.hintText = hintText;
        this.nameText = nameText;
        this.topRow = topRow;
        this.noteText = noteText;
        this.submitButton = submitButton;
    }

    /**
     * Always returns the rootLayout argument, never one of the inner rows.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
