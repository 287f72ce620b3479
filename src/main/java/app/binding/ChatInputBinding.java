package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

public final class ChatInputBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * attachLayout and footerLayout are nested bindings, not views. getRoot() returns only this binding's
   * rootView, never their roots.
   */
  @NonNull
  public final ImageGridBinding attachLayout;

  @NonNull
  public final ImageView btnAttach;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final TextView charCountText;

  @NonNull
  public final EditText editMessage;

  @NonNull
  public final ProgressItemBinding footerLayout;

  @NonNull
  public final ImageView imgEmoji;

  @NonNull
  public final TextView titleText;

  /**
   * charCountText and titleText are both TextView, and btnAttach and imgEmoji are both ImageView.
   * Swapping either pair in a call compiles but crosses the fields.
   */
  public ChatInputBinding(@NonNull FrameLayout rootView, @NonNull TextView charCountText,
      @NonNull EditText editMessage, @NonNull ImageView btnAttach,
      @NonNull ImageView imgEmoji, @NonNull AppCompatButton btnSend,
      @NonNull ImageGridBinding attachLayout, @NonNull ProgressItemBinding footerLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.charCountText = charCountText;
    this.editMessage = editMessage;
    this.btnAttach = btnAttach;
    this.imgEmoji = imgEmoji;
    this.btnSend = btnSend;
    this.attachLayout = attachLayout;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
