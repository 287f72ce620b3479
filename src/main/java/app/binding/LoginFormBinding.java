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
  public final TextView errorText;

  @NonNull
  public final AppCompatButton continueBtn;

  @NonNull
  public final ImageView leadingIcon;

  /**
   * This is a nested binding, not a View. Its views are reached through it, and getRoot() here never
   * returns its root.
   */
  @NonNull
  public final ProgressItemBinding socialLoginBinding;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final SwitchCompat rememberSwitch;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextView forgotText;

  @NonNull
  public final TextView signupText;

  @NonNull
  public final ImageView logoImage;

  /**
   * Two TextInputEditText arguments (emailInput, passwordInput), three TextView and three
   * ImageView arguments share types. Positional mix-ups among them compile unnoticed, so keep
   * every call site in exactly this order. None of these arguments is null-checked here.
   */
  public LoginFormBinding(@NonNull FrameLayout rootView, @NonNull ImageView leadingIcon,
      @NonNull ImageView clearIcon, @NonNull AppCompatButton continueBtn,
      @NonNull TextInputLayout inputLayout, @NonNull TextInputEditText emailInput,
      @NonNull TextInputEditText passwordInput, @NonNull TextView errorText,
      @NonNull SwitchCompat rememberSwitch, @NonNull TextView forgotText,
      @NonNull TextView signupText, @NonNull ProgressItemBinding socialLoginBinding,
      @NonNull ImageView logoImage) {
    this.rootView = rootView;
    this.leadingIcon = leadingIcon;
    this.clearIcon = clearIcon;
    this.continueBtn = continueBtn;
    this.inputLayout = inputLayout;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.errorText = errorText;
    this.rememberSwitch = rememberSwitch;
    this.forgotText = forgotText;
    this.signupText = signupText;
    this.socialLoginBinding = socialLoginBinding;
    this.logoImage = logoImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
