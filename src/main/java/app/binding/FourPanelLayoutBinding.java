package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The four LinearLayout panels arrive as same-typed arguments in the order left, right, top,
 * bottom. Swapping two still compiles and binds each panel to the wrong field.
 */
public final class FourPanelLayoutBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout contentLayout;
   @NonNull
   public final LinearLayout leftPanel;
   @NonNull
   public final LinearLayout rightPanel;
   @NonNull
   public final LinearLayout topPanel;
   @NonNull
   public final LinearLayout bottomPanel;
   /**
    * getRoot returns this view, not contentLayout, although both are ConstraintLayouts.
    */
   @NonNull
   public final ConstraintLayout root;

   public FourPanelLayoutBinding(@NonNull final ConstraintLayout root,
         @NonNull final ConstraintLayout contentLayout, @NonNull final LinearLayout leftPanel,
         @NonNull final LinearLayout rightPanel, @NonNull final LinearLayout topPanel,
         @NonNull final LinearLayout bottomPanel) {
      this.root = root;
      this.contentLayout = contentLayout;
      this.leftPanel = leftPanel;
      this.rightPanel = rightPanel;
      this.topPanel = topPanel;
      this.bottomPanel = bottomPanel;
   }

   @Override
   @NonNull
   public View getRoot() {
      return root;
   }
}
