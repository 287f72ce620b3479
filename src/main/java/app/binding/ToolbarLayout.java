package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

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
}
