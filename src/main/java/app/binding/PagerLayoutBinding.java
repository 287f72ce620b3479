package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of a layout rooted at a FrameLayout. cardLayout is held separately and is not what getRoot
 * returns.
 */
public final class PagerLayoutBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout cardLayout;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final TextView subtitleText;
   @NonNull
   public final ImageButton previousButton;
   @NonNull
   public final TextView counterText;
   @NonNull
   public final ImageButton nextButton;
   @NonNull
   public final AppCompatButton actionButton;
   @NonNull
   public final ImageView imageView;
   @NonNull
   public final TextView pageText;
   @NonNull
   public final ViewPager2 pager;
   @NonNull
   public final LottieAnimationView animationView;
   @NonNull
   public final FrameLayout root;

   /**
    * Four TextView parameters are matched by position only: titleText, subtitleText, counterText
    * and pageText. The same holds for the two ImageButtons, previousButton and nextButton. A swap
    * compiles and leaves the field pointing at the wrong view, and nothing here checks for null.
    */
   public PagerLayoutBinding(@NonNull final FrameLayout root, @NonNull final ConstraintLayout cardLayout,
         @NonNull final TextView titleText, @NonNull final TextView subtitleText,
         @NonNull final ImageButton previousButton, @NonNull final TextView counterText,
         @NonNull final ImageButton nextButton, @NonNull final AppCompatButton actionButton,
         @NonNull final ImageView imageView, @NonNull final TextView pageText,
         @NonNull final ViewPager2 pager, @NonNull final LottieAnimationView animationView) {
      this.root = root;
      this.cardLayout = cardLayout;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.previousButton = previousButton;
      this.counterText = counterText;
      this.nextButton = nextButton;
      this.actionButton = actionButton;
      this.imageView = imageView;
      this.pageText = pageText;
      this.pager = pager;
      this.animationView = animationView;
   }

   @Override
   @NonNull
   public View getRoot() {
      // Returns the FrameLayout root, not cardLayout.
      return root;
   }
}
