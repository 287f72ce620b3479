/*
 * Groups a frame layout, a button and an image view into one binding object; all three come
 * ready-made through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

public final class ActionBinding implements ViewBinding {
 @NonNull public final FrameLayout rootLayout;
 @NonNull public final AppCompatButton actionButton;
 @NonNull public final ImageView iconImage;
 public ActionBinding(@NonNull FrameLayout rootLayout, @NonNull AppCompatButton actionButton,
     @NonNull ImageView iconImage) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The frame layout is the root, and the button and icon are reached only through their own
    // fields.
    return rootLayout;
  }
}
