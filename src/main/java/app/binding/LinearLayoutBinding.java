/*
 * Wraps a single LinearLayout with no child views as a ViewBinding; getRoot returns exactly the
 * layout passed to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearLayoutBinding implements ViewBinding {
   @NonNull
   public final LinearLayout root;

   public LinearLayoutBinding(@NonNull final LinearLayout root) {
      this.root = root;
   }

   @Override
   @NonNull
   public View getRoot() {
      return root;
   }
}
