/*
 * Binds an already inflated view tree with a ConstraintLayout root to its send, message and
 * suggest views. bind() looks up sendBtn, messageEt and suggestBtn in that order and builds the
 * binding only when all three are found. Otherwise it throws a NullPointerException naming the
 * first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.tortenor.dating.R;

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

  @NonNull
  public static SearchBarLayout bind(@NonNull View rootView) {
    int id;
    // A break skips the return and lands on the throw, with id left on the lookup that failed.
    missingId: {
      id = R.id.sendBtn;
      LinearLayout sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.messageEt;
      EditText messageEt = ViewBindings.findChildViewById(rootView, id);
      if (messageEt == null) {
        break missingId;
      }

      id = R.id.suggestBtn;
      FrameLayout suggestBtn = ViewBindings.findChildViewById(rootView, id);
      if (suggestBtn == null) {
        break missingId;
      }

      // rootView is cast here, so bind() needs a ConstraintLayout root; a view of another type
      // throws ClassCastException instead of the missing-view error.
      return new SearchBarLayout((ConstraintLayout) rootView, sendBtn, messageEt, suggestBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
