package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

public final class ActionRowBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton actionBtn;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView txtTitle;

  /**
   * The constructor order (txtTitle, imgIcon, descText, actionBtn) differs from the field order.
   * txtTitle and descText are both TextView, so swapped arguments still compile and bind the wrong
   * views.
   */
  public ActionRowBinding(@NonNull LinearLayout rootView, @NonNull TextView txtTitle,
      @NonNull ImageView imgIcon, @NonNull TextView descText,
      @NonNull AppCompatButton actionBtn) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
    this.imgIcon = imgIcon;
    this.descText = descText;
    this.actionBtn = actionBtn;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
