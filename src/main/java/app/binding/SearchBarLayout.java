package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SearchBarLayout implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final EditText searchEditText;

  /**
   * The constructor takes contentLayout, searchEditText, mainContainer, which is not field order.
   * Every argument has a distinct type, so a misordered call fails to compile rather than binding
   * the wrong view.
   */
  public SearchBarLayout(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull EditText searchEditText,
      @NonNull FrameLayout mainContainer) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.searchEditText = searchEditText;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
