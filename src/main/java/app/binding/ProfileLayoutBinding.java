package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.tortenor.dating.ui.GradientTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for a layout rooted at a ConstraintLayout. No inflate or bind method is defined, so the
 * constructor is the only way to build one. The caller must supply every view.
 */
public final class ProfileLayoutBinding implements ViewBinding {
   @NonNull
   public final LottieAnimationView animationView;
   @NonNull
   public final TextView nameText;
   @NonNull
   public final TextView ageText;
   @NonNull
   public final TextView cityText;
   @NonNull
   public final TextView heightText;
   @NonNull
   public final RelativeLayout verifiedLayout;
   @NonNull
   public final ConstraintLayout detailsLayout;
   @NonNull
   public final ConstraintLayout bottomLayout;
   @NonNull
   public final TextView likesText;
   @NonNull
   public final TextView matchesText;
   @NonNull
   public final RelativeLayout avatarLayout;
   @NonNull
   public final CircleImageView avatarImage;
   /**
    * This is a nested binding rather than a View; its views are reached through it.
    */
   @NonNull
   public final ProfileDetailsBinding profileHeader;
   @NonNull
   public final ConstraintLayout statsLayout;
   @NonNull
   public final TextView viewsText;
   @NonNull
   public final RelativeLayout premiumLayout;
   @NonNull
   public final ConstraintLayout tagsLayout;
   @NonNull
   public final RelativeLayout moreLayout;
   @NonNull
   public final TextView moreText;
   @NonNull
   public final ImageView photoIcon;
   @NonNull
   public final TextView ratingText;
   @NonNull
   public final LinearLayout chipsLayout;
   @NonNull
   public final ImageView heartIcon;
   @NonNull
   public final LinearLayout locationLayout;
   @NonNull
   public final TextView locationText;
   @NonNull
   public final ImageView starIcon;
   @NonNull
   public final LinearLayout interestsLayout;
   /**
    * interestText, interestTextTwo and interestTextThree come from three adjacent TextView
    * parameters in that order. Only position tells them apart.
    */
   @NonNull
   public final TextView interestText;
   @NonNull
   public final TextView interestTextTwo;
   @NonNull
   public final TextView interestTextThree;
   @NonNull
   public final ImageView photoBadgeIcon;
   @NonNull
   public final ImageView flagIcon;
   @NonNull
   public final ProgressBar loadingBar;
   @NonNull
   public final TextView replyText;
   @NonNull
   public final TextView sentText;
   @NonNull
   public final TextView deliveredText;
   @NonNull
   public final TextView seenText;
   @NonNull
   public final RelativeLayout bannerLayout;
   @NonNull
   public final LinearLayout footerLayout;
   @NonNull
   public final ConstraintLayout actionLayout;
   @NonNull
   public final TextView actionText;
   @NonNull
   public final RelativeLayout overlayLayout;
   @NonNull
   public final GradientTextView gradientText;
   @NonNull
   public final TextView subtitleText;
   /**
    * Separate from root. getRoot returns root, not this layout.
    */
   @NonNull
   public final ConstraintLayout rootContentLayout;
   @NonNull
   public final ConstraintLayout root;

   public ProfileLayoutBinding(@NonNull final ConstraintLayout root,
         @NonNull final LottieAnimationView animationView, @NonNull final TextView nameText,
         @NonNull final TextView ageText, @NonNull final TextView cityText,
         @NonNull final TextView heightText, @NonNull final RelativeLayout verifiedLayout,
         @NonNull final ConstraintLayout detailsLayout, @NonNull final ConstraintLayout bottomLayout,
         @NonNull final TextView likesText, @NonNull final TextView matchesText,
         @NonNull final RelativeLayout avatarLayout, @NonNull final CircleImageView avatarImage,
         @NonNull final ProfileDetailsBinding profileHeader, @NonNull final ConstraintLayout statsLayout,
         @NonNull final TextView viewsText, @NonNull final RelativeLayout premiumLayout,
         @NonNull final ConstraintLayout tagsLayout, @NonNull final RelativeLayout moreLayout,
         @NonNull final TextView moreText, @NonNull final ImageView photoIcon,
         @NonNull final TextView ratingText, @NonNull final LinearLayout chipsLayout,
         @NonNull final ImageView heartIcon, @NonNull final LinearLayout locationLayout,
         @NonNull final TextView locationText, @NonNull final ImageView starIcon,
         @NonNull final LinearLayout interestsLayout, @NonNull final TextView interestText,
         @NonNull final TextView interestTextTwo, @NonNull final TextView interestTextThree,
         @NonNull final ImageView photoBadgeIcon, @NonNull final ImageView flagIcon,
         @NonNull final ProgressBar loadingBar, @NonNull final TextView replyText,
         @NonNull final TextView sentText, @NonNull final TextView deliveredText,
         @NonNull final TextView seenText, @NonNull final RelativeLayout bannerLayout,
         @NonNull final LinearLayout footerLayout, @NonNull final ConstraintLayout actionLayout,
         @NonNull final TextView actionText, @NonNull final RelativeLayout overlayLayout,
         @NonNull final GradientTextView gradientText, @NonNull final TextView subtitleText,
         @NonNull final ConstraintLayout rootContentLayout) {
      // Assignments only: no view is looked up, checked or modified.
      this.root = root;
      this.animationView = animationView;
      this.nameText = nameText;
      this.ageText = ageText;
      this.cityText = cityText;
      this.heightText = heightText;
      this.verifiedLayout = verifiedLayout;
      this.detailsLayout = detailsLayout;
      this.bottomLayout = bottomLayout;
      this.likesText = likesText;
      this.matchesText = matchesText;
      this.avatarLayout = avatarLayout;
      this.avatarImage = avatarImage;
      this.profileHeader = profileHeader;
      this.statsLayout = statsLayout;
      this.viewsText = viewsText;
      this.premiumLayout = premiumLayout;
      this.tagsLayout = tagsLayout;
      this.moreLayout = moreLayout;
      this.moreText = moreText;
      this.photoIcon = photoIcon;
      this.ratingText = ratingText;
      this.chipsLayout = chipsLayout;
      this.heartIcon = heartIcon;
      this.locationLayout = locationLayout;
      this.locationText = locationText;
      this.starIcon = starIcon;
      this.interestsLayout = interestsLayout;
      this.interestText = interestText;
      this.interestTextTwo = interestTextTwo;
      this.interestTextThree = interestTextThree;
      this.photoBadgeIcon = photoBadgeIcon;
      this.flagIcon = flagIcon;
      this.loadingBar = loadingBar;
      this.replyText = replyText;
      this.sentText = sentText;
      this.deliveredText = deliveredText;
      this.seenText = seenText;
      this.bannerLayout = bannerLayout;
      this.footerLayout = footerLayout;
      this.actionLayout = actionLayout;
      this.actionText = actionText;
      this.overlayLayout = overlayLayout;
      this.gradientText = gradientText;
      this.subtitleText = subtitleText;
      this.rootContentLayout = rootContentLayout;
   }

   @Override
   @NonNull
   public View getRoot() {
      // Returns root, not rootContentLayout, although both are ConstraintLayouts.
      return root;
   }
}
