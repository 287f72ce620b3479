package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginFormBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView linkForgotPassword;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final ImageView loginIcon;

  /**
   * This is a nested binding, not a View. Its views are reached through it, and getRoot() here never
   * returns its root.
   */
  @NonNull
  public final ProgressItemBinding loginProgressIndicator1;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final SwitchCompat rememberMeSwitch;

  @NonNull
  public final TextInputEditText usernameInput;

  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ImageView imageView;

  /**
   * Two TextInputEditText arguments (usernameInput, textInputEditText), three TextView and three
   * ImageView arguments share types. Positional mix-ups among them compile unnoticed, so keep
   * every call site in exactly this order. None of these arguments is null-checked here.
   */
  public LoginFormBinding(@NonNull FrameLayout rootView, @NonNull ImageView loginIcon,
      @NonNull ImageView logoImage, @NonNull AppCompatButton loginButton,
      @NonNull TextInputLayout inputLayout, @NonNull TextInputEditText usernameInput,
      @NonNull TextInputEditText textInputEditText, @NonNull TextView linkForgotPassword,
      @NonNull SwitchCompat rememberMeSwitch, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull ProgressItemBinding loginProgressIndicator1,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.loginIcon = loginIcon;
    this.logoImage = logoImage;
    this.loginButton = loginButton;
    this.inputLayout = inputLayout;
    this.usernameInput = usernameInput;
    this.textInputEditText = textInputEditText;
    this.linkForgotPassword = linkForgotPassword;
    this.rememberMeSwitch = rememberMeSwitch;
    this.textView = textView;
    this.textView2 = textView2;
    this.loginProgressIndicator1 = loginProgressIndicator1;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
