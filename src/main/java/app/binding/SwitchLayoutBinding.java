/*
 * Binds a FrameLayout that holds two SwitchCompat toggles and a label. The constructor takes all
 * the views ready-made, and getRoot returns the FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

public final class SwitchLayoutBinding implements ViewBinding {
   @NonNull
   public final SwitchCompat firstSwitch;
   @NonNull
   public final TextView labelText;
   @NonNull
   public final SwitchCompat secondSwitch;
   @NonNull
   public final FrameLayout root;

   /**
    * firstSwitch and secondSwitch share a type, so only argument position decides which field each
    * switch lands in.
    */
   public SwitchLayoutBinding(@NonNull final FrameLayout root, @NonNull final SwitchCompat firstSwitch,
         @NonNull final TextView labelText, @NonNull final SwitchCompat secondSwitch) {
      this.root = root;
      this.firstSwitch = firstSwitch;
      this.labelText = labelText;
      this.secondSwitch = secondSwitch;
   }

   @Override
   @NonNull
   public View getRoot() {
      return root;
   }
}
