/*
 * Inflates the pager layout and finds its card, texts, navigation buttons, ViewPager2 and Lottie
 * animation by id. It bundles them in a binding of final fields whose getRoot is the FrameLayout
 * root. inflate can attach the root to parent before any lookup, then walks the ids in a fixed
 * order. The first id that yields null ends the walk and is reported by resource name in a
 * NullPointerException. The constructor can also be called directly with views found elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.tortenor.dating.R;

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
    * Declared after root but taken as the constructor's last argument; the order of field
    * declarations plays no part, only the parameter order does.
    */
   @NonNull
   public final ImageView playButton;

   /**
    * The parameter order must match the call at the end of inflate exactly. Several neighbours
    * share a type (TextView, ImageButton), so a swapped pair still compiles.
    */
   public PagerLayoutBinding(@NonNull final FrameLayout root, @NonNull final ConstraintLayout cardLayout,
         @NonNull final TextView titleText, @NonNull final TextView subtitleText,
         @NonNull final ImageButton previousButton, @NonNull final TextView counterText,
         @NonNull final ImageButton nextButton, @NonNull final AppCompatButton actionButton,
         @NonNull final ImageView imageView, @NonNull final TextView pageText,
         @NonNull final ViewPager2 pager, @NonNull final LottieAnimationView animationView,
         @NonNull final ImageView playButton) {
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
      this.playButton = playButton;
   }

   @Override
   @NonNull
   public View getRoot() {
      return root;
   }

   @NonNull
   public static PagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent lets the inflater build layout params from the XML root's layout
      // attributes, while false keeps it from adding the view. Attaching is done by hand on the
      // next lines.
      View rootView = inflater.inflate(R.layout.pager_layout, parent, false);
      // parent must be non-null when attachToParent is true. The view is added before the lookups
      // run, so if one fails the exception leaves rootView already inside parent.
      if (attachToParent) {
         parent.addView(rootView);
      }
      int id;
      // A break jumps past the return to the throw, with id holding the failed lookup. For
      // example, if the first eight lookups succeed but pageText is absent, the message ends in
      // id/pageText.
      missingId: {
         id = R.id.cardLayout;
         ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
         if (cardLayout == null) {
            break missingId;
         }

         id = R.id.titleText;
         TextView titleText = ViewBindings.findChildViewById(rootView, id);
         if (titleText == null) {
            break missingId;
         }

         id = R.id.subtitleText;
         TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
         if (subtitleText == null) {
            break missingId;
         }

         id = R.id.previousButton;
         ImageButton previousButton = ViewBindings.findChildViewById(rootView, id);
         if (previousButton == null) {
            break missingId;
         }

         id = R.id.counterText;
         TextView counterText = ViewBindings.findChildViewById(rootView, id);
         if (counterText == null) {
            break missingId;
         }

         id = R.id.nextButton;
         ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
         if (nextButton == null) {
            break missingId;
         }

         id = R.id.actionButton;
         AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
         if (actionButton == null) {
            break missingId;
         }

         id = R.id.imageView;
         ImageView imageView = ViewBindings.findChildViewById(rootView, id);
         if (imageView == null) {
            break missingId;
         }

         id = R.id.pageText;
         TextView pageText = ViewBindings.findChildViewById(rootView, id);
         if (pageText == null) {
            break missingId;
         }

         id = R.id.pager;
         // No adapter is set on the ViewPager2 here; it is returned exactly as the layout inflates
         // it.
         ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
         if (pager == null) {
            break missingId;
         }

         id = R.id.animationView;
         LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
         if (animationView == null) {
            break missingId;
         }

         id = R.id.playButton;
         ImageView playButton = ViewBindings.findChildViewById(rootView, id);
         if (playButton == null) {
            break missingId;
         }

         // The cast needs the layout's root element to be a FrameLayout; otherwise
         // ClassCastException is thrown instead of the missing-id message.
         return new PagerLayoutBinding((FrameLayout) rootView, cardLayout, titleText, subtitleText,
                 previousButton, counterText, nextButton, actionButton, imageView, pageText, pager,
                 animationView, playButton);
      }
      // getResourceName turns the numeric id into a package:type/name string, so the message names
      // the view rather than a number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
