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
  public final LinearLayout sendBtn;

  @NonNull
  public final FrameLayout suggestBtn;

  @NonNull
  public final EditText messageEt;

  /**
   * The constructor takes sendBtn, messageEt, suggestBtn, which is not field order.
   * Every argument has a distinct type, so a misordered call fails to compile rather than binding
   * the wrong view.
   */
  public SearchBarLayout(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout sendBtn, @NonNull EditText messageEt,
      @NonNull FrameLayout suggestBtn) {
    this.rootView = rootView;
    this.sendBtn = sendBtn;
    this.messageEt = messageEt;
    this.suggestBtn = suggestBtn;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
