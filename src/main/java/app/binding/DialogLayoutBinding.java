/*
 * Keeps the dialog's title, message, caption and detail texts, an icon, two buttons and a nested
 * toolbar entry together with a FrameLayout root. Every view comes in through the constructor,
 * which is the only way this class gets them, so the caller must find each view first.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

public final class DialogLayoutBinding implements ViewBinding {
   @NonNull
   public final TextView titleText;
   @NonNull
   public final ProgressItemBinding toolbar;
   @NonNull
   public final TextView messageText;
   @NonNull
   public final AppCompatButton positiveButton;
   @NonNull
   public final ImageView iconImage;
   @NonNull
   public final TextView captionText;
   @NonNull
   public final TextView detailText;
   @NonNull
   public final AppCompatButton negativeButton;
   @NonNull
   public final FrameLayout root;

   /**
    * Each argument is stored as given, with no null check. Root comes first, and swapping two
    * TextView or two AppCompatButton arguments would still compile but would wire the fields to
    * the wrong views.
    */
   public DialogLayoutBinding(@NonNull final FrameLayout root, @NonNull final TextView titleText,
         @NonNull final ProgressItemBinding toolbar, @NonNull final TextView messageText,
         @NonNull final AppCompatButton positiveButton, @NonNull final ImageView iconImage,
         @NonNull final TextView captionText, @NonNull final TextView detailText,
         @NonNull final AppCompatButton negativeButton) {
      this.root = root;
      this.titleText = titleText;
      this.toolbar = toolbar;
      this.messageText = messageText;
      this.positiveButton = positiveButton;
      this.iconImage = iconImage;
      this.captionText = captionText;
      this.detailText = detailText;
      this.negativeButton = negativeButton;
   }

   @Override
   @NonNull
   public View getRoot() {
      return root;
   }
}
