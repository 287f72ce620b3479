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
   * innerBinding and footerBinding are nested bindings, not views. getRoot() returns only this binding's
   * rootView, never their roots.
   */
  @NonNull
  public final ImageGridBinding innerBinding;

  @NonNull
  public final ImageView attachIcon;

  @NonNull
  public final AppCompatButton continueBtn;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final ProgressItemBinding footerBinding;

  @NonNull
  public final ImageView emojiIcon;

  @NonNull
  public final TextView headerText;

  /**
   * counterText and headerText are both TextView, and attachIcon and emojiIcon are both ImageView.
   * Swapping either pair in a call compiles but crosses the fields.
   */
  public ChatInputBinding(@NonNull FrameLayout rootView, @NonNull TextView counterText,
      @NonNull EditText messageInput, @NonNull ImageView attachIcon,
      @NonNull ImageView emojiIcon, @NonNull AppCompatButton continueBtn,
      @NonNull ImageGridBinding innerBinding, @NonNull ProgressItemBinding footerBinding,
      @NonNull TextView headerText) {
    this.rootView = rootView;
    this.counterText = counterText;
    this.messageInput = messageInput;
    this.attachIcon = attachIcon;
    this.emojiIcon = emojiIcon;
    this.continueBtn = continueBtn;
    this.innerBinding = innerBinding;
    this.footerBinding = footerBinding;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
