package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenor.dating.R;

public final class ProfileDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HorizontalScrollView cardsScroll;

    @NonNull
    public final LinearLayout dotsLayout;

    @NonNull
    public final LinearLayout superlikeCard;

    @NonNull
    public final LinearLayout rightSwipeCard;

    @NonNull
    public final LinearLayout unlockLikesCard;

    @NonNull
    public final LinearLayout boostCard;

    @NonNull
    public final LinearLayout loveQuotesCard;

    public ProfileDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull HorizontalScrollView cardsScroll, @NonNull LinearLayout dotsLayout,
            @NonNull LinearLayout superlikeCard, @NonNull LinearLayout rightSwipeCard,
            @NonNull LinearLayout unlockLikesCard, @NonNull LinearLayout boostCard,
            @NonNull LinearLayout loveQuotesCard) {
        this.rootView = rootView;
        this.cardsScroll = cardsScroll;
        this.dotsLayout = dotsLayout;
        this.superlikeCard = superlikeCard;
        this.rightSwipeCard = rightSwipeCard;
        this.unlockLikesCard = unlockLikesCard;
        this.boostCard = boostCard;
        this.loveQuotesCard = loveQuotesCard;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileDetailsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cardsScroll;
            HorizontalScrollView cardsScroll = ViewBindings.findChildViewById(rootView, id);
            if (cardsScroll == null) {
                break missingId;
            }

            id = R.id.dotsLayout;
            LinearLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
            if (dotsLayout == null) {
                break missingId;
            }

            id = R.id.superlikeCard;
            LinearLayout superlikeCard = ViewBindings.findChildViewById(rootView, id);
            if (superlikeCard == null) {
                break missingId;
            }

            id = R.id.rightSwipeCard;
            LinearLayout rightSwipeCard = ViewBindings.findChildViewById(rootView, id);
            if (rightSwipeCard == null) {
                break missingId;
            }

            id = R.id.unlockLikesCard;
            LinearLayout unlockLikesCard = ViewBindings.findChildViewById(rootView, id);
            if (unlockLikesCard == null) {
                break missingId;
            }

            id = R.id.boostCard;
            LinearLayout boostCard = ViewBindings.findChildViewById(rootView, id);
            if (boostCard == null) {
                break missingId;
            }

            id = R.id.loveQuotesCard;
            LinearLayout loveQuotesCard = ViewBindings.findChildViewById(rootView, id);
            if (loveQuotesCard == null) {
                break missingId;
            }

            return new ProfileDetailsBinding((LinearLayout) rootView, cardsScroll, dotsLayout,
                    superlikeCard, rightSwipeCard, unlockLikesCard, boostCard, loveQuotesCard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
