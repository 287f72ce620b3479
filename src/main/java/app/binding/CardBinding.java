/*
 * Holds nine final references to card views: two frame layouts, two buttons, message and
 * empty-state text, a circular avatar image, a recycler list and a Lottie animation view. The
 * class does no lookup of its own. A caller supplies every view to the constructor, and getRoot
 * reports the first frame layout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CardBinding implements ViewBinding {
 @NonNull public final FrameLayout root;
 @NonNull public final FrameLayout backLayout;
 @NonNull public final AppCompatButton primaryButton;
 @NonNull public final AppCompatButton secondaryButton;
 @NonNull public final TextView messageText;
 @NonNull public final CircleImageView avatarImage;
 @NonNull public final RecyclerView itemList;
 @NonNull public final TextView emptyText;
 @NonNull public final LottieAnimationView animationView;
 /**
  * Arguments are stored in order without null checks; the annotations document the requirement but
  * do not enforce it at runtime.
  */
 public CardBinding(@NonNull FrameLayout root, @NonNull FrameLayout backLayout,
     @NonNull AppCompatButton primaryButton, @NonNull AppCompatButton secondaryButton,
     @NonNull TextView messageText, @NonNull CircleImageView avatarImage,
     @NonNull RecyclerView itemList, @NonNull TextView emptyText,
     @NonNull LottieAnimationView animationView) {
    this.root = root;
    this.backLayout = backLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.messageText = messageText;
    this.avatarImage = avatarImage;
    this.itemList = itemList;
    this.emptyText = emptyText;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns root, not backLayout. Callers attaching this binding must use this view.
    return root;
  }
}
