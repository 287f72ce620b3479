/*
 * Binds an inflated view tree to its close button and preview text view, keeping the
 * ConstraintLayout root for getRoot(). bind() resolves closeBtn and then previewTv, throwing a
 * NullPointerException with the resource name of whichever is absent first.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.tortenor.dating.R;

public final class ToolbarLayout implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final TextView previewTv;

  /**
   * Each argument has its own type, so the compiler enforces the order. getRoot() returns rootView,
   * never closeBtn or previewTv.
   */
  public ToolbarLayout(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeBtn,
      @NonNull TextView previewTv) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.previewTv = previewTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayout bind(@NonNull View rootView) {
    int id;
    // Both lookups must succeed to reach the return; a break leaves id on the failed lookup for
    // the message below.
    missingId: {
      id = R.id.closeBtn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.previewTv;
      TextView previewTv = ViewBindings.findChildViewById(rootView, id);
      if (previewTv == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ToolbarLayout((ConstraintLayout) rootView, closeBtn, previewTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
