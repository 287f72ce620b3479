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
  public final ImageButton btnBack;

  @NonNull
  public final TextView txtTitle;

  /**
   * Each argument has its own type, so the compiler enforces the order. getRoot() returns rootView,
   * never btnBack or txtTitle.
   */
  public ToolbarLayout(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
