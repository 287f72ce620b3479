/*
 * Pairs a CardView root with one ImageView; the constructor is the only way to build it, so the
 * caller supplies both views, and getRoot returns the card.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class CardImageBinding implements ViewBinding {
    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView imageView;

    public CardImageBinding(@NonNull CardView cardView, @NonNull ImageView imageView) {
        this.cardView = cardView;
        this.imageView = imageView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return cardView;
    }
}
