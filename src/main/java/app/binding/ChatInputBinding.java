/*
 * Inflates the chat input layout and resolves its child views by ID into final fields, failing at
 * once when any of them is absent. inflate() looks up each view in a fixed order and wraps the two
 * included sub-layouts through ImageGridBinding.bind and ProgressItemBinding.bind. Only after all
 * of that does it call the constructor. A lookup that returns null ends the sequence immediately
 * and is reported by its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.tortenor.dating.R;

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

  @NonNull
  public static ChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned View the layout's own root rather
    // than the parent, which the lookups and the FrameLayout cast below depend on; attaching is
    // then done by hand.
    View rootView = inflater.inflate(R.layout.chat_input, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // id always holds the ID tried last, so after a break it names the missing view; for example,
    // if messageInput is absent, id is R.id.messageInput when control reaches the throw.
    int id;
    // Every break out of this labeled block skips the return and falls through to the throw; only
    // a run in which all eight lookups are non-null reaches the constructor.
    missingId: {
      id = R.id.counterText;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.messageInput;
      EditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.attachIcon;
      ImageView attachIcon = ViewBindings.findChildViewById(rootView, id);
      if (attachIcon == null) {
        break missingId;
      }

      id = R.id.emojiIcon;
      ImageView emojiIcon = ViewBindings.findChildViewById(rootView, id);
      if (emojiIcon == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      AppCompatButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.innerBinding;
      View innerBindingView = ViewBindings.findChildViewById(rootView, id);
      if (innerBindingView == null) {
        break missingId;
      }
      // The included sub-layout is found as a plain View and then handed to ImageGridBinding.bind,
      // which returns the nested binding stored in innerBinding.
      ImageGridBinding innerBinding = ImageGridBinding.bind(innerBindingView);

      id = R.id.footerBinding;
      View footerBindingView = ViewBindings.findChildViewById(rootView, id);
      if (footerBindingView == null) {
        break missingId;
      }
      ProgressItemBinding footerBinding = ProgressItemBinding.bind(footerBindingView);

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; a root of any other type throws
      // ClassCastException here.
      return new ChatInputBinding((FrameLayout) rootView, counterText, messageInput, attachIcon,
              emojiIcon, continueBtn, innerBinding, footerBinding, headerText);
    }
    // getResourceName turns the numeric ID back into its package:type/name form, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
