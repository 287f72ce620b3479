/*
 * Inflates a layout made of a ConstraintLayout root, a content area and four LinearLayout panels,
 * then finds each child by id and passes them to the constructor. inflate tries the ids in a fixed
 * order and stops at the first one it cannot find. It then throws a NullPointerException that
 * names that id's resource. getRoot returns the inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenor.dating.R;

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

   @NonNull
   public static FourPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent and no attach, the root is inflated on its own. No parent supplies
      // layout params for it, and the caller must add getRoot to a container itself.
      View rootView = inflater.inflate(R.layout.four_panel_layout, null, false);
      int id;
      // Any break out of this block skips the return and lands on the throw below, with id still
      // holding the lookup that failed. For example, if topPanel is absent, id is R.id.topPanel
      // and the message ends in id/topPanel.
      missingId: {
         id = R.id.contentLayout;
         ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
         if (contentLayout == null) {
            break missingId;
         }

         id = R.id.leftPanel;
         // The generic lookup result is cast on assignment, so a view of the wrong class under
         // this id throws ClassCastException instead of taking the null branch.
         LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
         if (leftPanel == null) {
            break missingId;
         }

         id = R.id.rightPanel;
         LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
         if (rightPanel == null) {
            break missingId;
         }

         id = R.id.topPanel;
         LinearLayout topPanel = ViewBindings.findChildViewById(rootView, id);
         if (topPanel == null) {
            break missingId;
         }

         id = R.id.bottomPanel;
         LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
         if (bottomPanel == null) {
            break missingId;
         }

         // The cast needs the layout's root element to be a ConstraintLayout; any other root type
         // fails here with ClassCastException.
         return new FourPanelLayoutBinding((ConstraintLayout) rootView, contentLayout, leftPanel,
                 rightPanel, topPanel, bottomPanel);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
