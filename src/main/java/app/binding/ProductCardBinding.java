package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public final class ProductCardBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productSubtitle;

  @NonNull
  public final TextView productTitle;

  /**
   * Arguments run image, price, subtitle, title, which is not field order. price, productSubtitle
   * and productTitle are all TextView, so a reordered call still compiles but fills the wrong
   * fields.
   */
  public ProductCardBinding(@NonNull CardView rootView, @NonNull ImageView productImage,
      @NonNull TextView price, @NonNull TextView productSubtitle,
      @NonNull TextView productTitle) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.price = price;
    this.productSubtitle = productSubtitle;
    this.productTitle = productTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
