package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

/**
 * The root is a FrameLayout that is separate from cardView. Code that needs the card must use
 * cardView, because getRoot() returns the frame.
 */
public final class CardAnimationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout actionRow;

    @NonNull
    public final LinearLayout bodyRow;

    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final LinearLayout footerRow;

    @NonNull
    public final LinearLayout infoRow;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppCompatButton secondaryButton;

    @NonNull
    public final LinearLayout headerRow;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final FrameLayout rootFrame;

    /**
     * Six LinearLayouts, two ImageViews, three TextViews and two buttons share types here. Keep
     * each in its slot, since a swapped pair compiles.
     */
    public CardAnimationBinding(@NonNull FrameLayout rootFrame, @NonNull LinearLayout actionRow,
            @NonNull CardView cardView, @NonNull ImageView coverImage,
            @NonNull LinearLayout bodyRow, @NonNull LinearLayout footerRow,
            @NonNull LinearLayout infoRow, @NonNull ImageView iconImage,
            @NonNull LinearLayout headerRow, @NonNull TextView detailText,
            @NonNull AppCompatButton primaryButton, @NonNull TextView noteText,
            @NonNull AppCompatButton secondaryButton, @NonNull TextView titleText,
            @NonNull LottieAnimationView animationView) {
        this.rootFrame = rootFrame;
        this.actionRow = actionRow;
        this.cardView = cardView;
        this.coverImage = coverImage;
        this.bodyRow = bodyRow;
        this.footerRow = footerRow;
        this.infoRow = infoRow;
        this.iconImage = iconImage;
        this.headerRow = headerRow;
        this.detailText = detailText;
        this.primaryButton = primaryButton;
        this.noteText = noteText;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.animationView = animationView;
    }

    /**
     * Returns the outer frame, not the card.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootFrame;
    }
}
