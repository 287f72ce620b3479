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
   public final LottieAnimationView activityMeter;
   @NonNull
   public final TextView activityLevelTv;
   @NonNull
   public final TextView ageText;
   @NonNull
   public final TextView cityText;
   @NonNull
   public final TextView heightText;
   @NonNull
   public final RelativeLayout astroProfileCard;
   @NonNull
   public final ConstraintLayout activityCard;
   @NonNull
   public final ConstraintLayout matchedConnectionsCard;
   @NonNull
   public final TextView badgeOneName;
   @NonNull
   public final TextView matchesText;
   @NonNull
   public final RelativeLayout modeSelectorCard;
   @NonNull
   public final CircleImageView profileImage;
   /**
    * This is a nested binding rather than a View; its views are reached through it.
    */
   @NonNull
   public final ProfileDetailsBinding quickCards;
   @NonNull
   public final ConstraintLayout statsLayout;
   @NonNull
   public final TextView viewsText;
   @NonNull
   public final RelativeLayout mtPackCard;
   @NonNull
   public final ConstraintLayout socialLinksCard;
   @NonNull
   public final RelativeLayout optionsBtn;
   @NonNull
   public final TextView badgesCompletedTv;
   @NonNull
   public final ImageView badgeOneIcon;
   @NonNull
   public final TextView badgesTotalTv;
   @NonNull
   public final LinearLayout badgeOneLayout;
   @NonNull
   public final ImageView badgeThreeIcon;
   @NonNull
   public final LinearLayout badgeThreeLayout;
   @NonNull
   public final TextView badgeThreeName;
   @NonNull
   public final ImageView badgeTwoIcon;
   @NonNull
   public final LinearLayout badgeTwoLayout;
   /**
    * badgeTwoName, boostTv and contactTv come from three adjacent TextView
    * parameters in that order. Only position tells them apart.
    */
   @NonNull
   public final TextView badgeTwoName;
   @NonNull
   public final TextView boostTv;
   @NonNull
   public final TextView contactTv;
   @NonNull
   public final ImageView profileBoostIcon;
   @NonNull
   public final ImageView verifiedIcon;
   @NonNull
   public final ProgressBar loadingBar;
   @NonNull
   public final TextView replyText;
   @NonNull
   public final TextView sentText;
   @NonNull
   public final TextView deliveredText;
   @NonNull
   public final TextView displayNameTv;
   @NonNull
   public final RelativeLayout selfieVerifyLayout;
   @NonNull
   public final LinearLayout footerLayout;
   @NonNull
   public final ConstraintLayout tarotCard;
   @NonNull
   public final TextView actionText;
   @NonNull
   public final RelativeLayout settingsBtn;
   @NonNull
   public final GradientTextView quickPreviewTitle;
   @NonNull
   public final TextView exploreSubscriptionTv;
   /**
    * Separate from root. getRoot returns root, not this layout.
    */
   @NonNull
   public final ConstraintLayout verifyProfileCard;
   @NonNull
   public final ConstraintLayout root;
   @NonNull
   public final TextView getVerifiedTv;
   @NonNull
   public final TextView myLikesTv;
   @NonNull
   public final TextView profileProgressTv;
   @NonNull
   public final TextView selfieStatusTv;
   @NonNull
   public final TextView statusText;
   @NonNull
   public final ProgressBar profileProgress;

   public ProfileLayoutBinding(@NonNull final ConstraintLayout root,
         @NonNull final LottieAnimationView activityMeter, @NonNull final TextView activityLevelTv,
         @NonNull final TextView ageText, @NonNull final TextView cityText,
         @NonNull final TextView heightText, @NonNull final RelativeLayout astroProfileCard,
         @NonNull final ConstraintLayout activityCard, @NonNull final ConstraintLayout matchedConnectionsCard,
         @NonNull final TextView badgeOneName, @NonNull final TextView matchesText,
         @NonNull final RelativeLayout modeSelectorCard, @NonNull final CircleImageView profileImage,
         @NonNull final ProfileDetailsBinding quickCards, @NonNull final ConstraintLayout statsLayout,
         @NonNull final TextView viewsText, @NonNull final RelativeLayout mtPackCard,
         @NonNull final ConstraintLayout socialLinksCard, @NonNull final RelativeLayout optionsBtn,
         @NonNull final TextView badgesCompletedTv, @NonNull final ImageView badgeOneIcon,
         @NonNull final TextView badgesTotalTv, @NonNull final LinearLayout badgeOneLayout,
         @NonNull final ImageView badgeThreeIcon, @NonNull final LinearLayout badgeThreeLayout,
         @NonNull final TextView badgeThreeName, @NonNull final ImageView badgeTwoIcon,
         @NonNull final LinearLayout badgeTwoLayout, @NonNull final TextView badgeTwoName,
         @NonNull final TextView boostTv, @NonNull final TextView contactTv,
         @NonNull final ImageView profileBoostIcon, @NonNull final ImageView verifiedIcon,
         @NonNull final ProgressBar loadingBar, @NonNull final TextView replyText,
         @NonNull final TextView sentText, @NonNull final TextView deliveredText,
         @NonNull final TextView displayNameTv, @NonNull final RelativeLayout selfieVerifyLayout,
         @NonNull final LinearLayout footerLayout, @NonNull final ConstraintLayout tarotCard,
         @NonNull final TextView actionText, @NonNull final RelativeLayout settingsBtn,
         @NonNull final GradientTextView quickPreviewTitle, @NonNull final TextView exploreSubscriptionTv,
         @NonNull final ConstraintLayout verifyProfileCard,
         @NonNull final TextView getVerifiedTv, @NonNull final TextView myLikesTv,
         @NonNull final TextView profileProgressTv, @NonNull final TextView selfieStatusTv,
         @NonNull final TextView statusText, @NonNull final ProgressBar profileProgress) {
      // Assignments only: no view is looked up, checked or modified.
      this.root = root;
      this.activityMeter = activityMeter;
      this.activityLevelTv = activityLevelTv;
      this.ageText = ageText;
      this.cityText = cityText;
      this.heightText = heightText;
      this.astroProfileCard = astroProfileCard;
      this.activityCard = activityCard;
      this.matchedConnectionsCard = matchedConnectionsCard;
      this.badgeOneName = badgeOneName;
      this.matchesText = matchesText;
      this.modeSelectorCard = modeSelectorCard;
      this.profileImage = profileImage;
      this.quickCards = quickCards;
      this.statsLayout = statsLayout;
      this.viewsText = viewsText;
      this.mtPackCard = mtPackCard;
      this.socialLinksCard = socialLinksCard;
      this.optionsBtn = optionsBtn;
      this.badgesCompletedTv = badgesCompletedTv;
      this.badgeOneIcon = badgeOneIcon;
      this.badgesTotalTv = badgesTotalTv;
      this.badgeOneLayout = badgeOneLayout;
      this.badgeThreeIcon = badgeThreeIcon;
      this.badgeThreeLayout = badgeThreeLayout;
      this.badgeThreeName = badgeThreeName;
      this.badgeTwoIcon = badgeTwoIcon;
      this.badgeTwoLayout = badgeTwoLayout;
      this.badgeTwoName = badgeTwoName;
      this.boostTv = boostTv;
      this.contactTv = contactTv;
      this.profileBoostIcon = profileBoostIcon;
      this.verifiedIcon = verifiedIcon;
      this.loadingBar = loadingBar;
      this.replyText = replyText;
      this.sentText = sentText;
      this.deliveredText = deliveredText;
      this.displayNameTv = displayNameTv;
      this.selfieVerifyLayout = selfieVerifyLayout;
      this.footerLayout = footerLayout;
      this.tarotCard = tarotCard;
      this.actionText = actionText;
      this.settingsBtn = settingsBtn;
      this.quickPreviewTitle = quickPreviewTitle;
      this.exploreSubscriptionTv = exploreSubscriptionTv;
      this.verifyProfileCard = verifyProfileCard;
      this.getVerifiedTv = getVerifiedTv;
      this.myLikesTv = myLikesTv;
      this.profileProgressTv = profileProgressTv;
      this.selfieStatusTv = selfieStatusTv;
      this.statusText = statusText;
      this.profileProgress = profileProgress;
   }

   @Override
   @NonNull
   public View getRoot() {
      // Returns root, not verifyProfileCard, although both are ConstraintLayouts.
      return root;
   }
}
