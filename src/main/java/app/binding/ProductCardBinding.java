/*
 * Inflates the product card layout and binds its image and three text views into final fields,
 * with the CardView itself as root. inflate() checks each child by ID before constructing and
 * stops at the first missing one with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.tortenor.dating.R;

public final class ProductCardBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CardView rootCard;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments run image, priceText, subtitle, title, which is not field order. priceText, subtitleText
   * and titleText are all TextView, so a reordered call still compiles but fills the wrong
   * fields.
   */
  public ProductCardBinding(@NonNull CardView rootCard, @NonNull ImageView thumbnailImage,
      @NonNull TextView priceText, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootCard = rootCard;
    this.thumbnailImage = thumbnailImage;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootCard;
  }

  @NonNull
  public static ProductCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps rootCard the card itself, which the lookups and the CardView cast
    // require; addView then attaches it only when asked.
    View rootCard = inflater.inflate(R.layout.product_card, parent, false);
    if (attachToParent) {
      parent.addView(rootCard);
    }
    int id;
    // Resource IDs differ from field names: productImage fills thumbnailImage, price fills
    // priceText, productSubtitle fills subtitleText and productTitle fills titleText. Lookups run
    // in that order, so if price is missing the throw reports R.id.price even when later views are
    // also absent.
    missingId: {
      id = R.id.productImage;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootCard, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.price;
      TextView priceText = ViewBindings.findChildViewById(rootCard, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.productSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootCard, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.productTitle;
      TextView titleText = ViewBindings.findChildViewById(rootCard, id);
      if (titleText == null) {
        break missingId;
      }

      return new ProductCardBinding((CardView) rootCard, thumbnailImage, priceText, subtitleText,
              titleText);
    }
    // id still holds the last ID tried, which is the one whose lookup came back null.
    String missingId = rootCard.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
