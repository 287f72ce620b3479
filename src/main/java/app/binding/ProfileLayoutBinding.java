/*
 * Inflates the profile screen layout and gathers its cards, badge rows, counters, progress bars,
 * button containers and texts into one binding. inflate may attach the root to parent first, then
 * looks the ids up one by one inside a labeled block. The first null breaks out to a
 * NullPointerException that names that id. One entry, quickCards, is found as a plain View and
 * converted into a nested ProfileDetailsBinding before it is stored. Once every lookup succeeds,
 * the results go to the constructor in its parameter order, and the fields are final from then on.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tortenor.dating.R;
import com.tortenor.dating.ui.GradientTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for a layout rooted at a ConstraintLayout. inflate looks every view up by id; the
 * constructor takes every view from the caller.
 */
public final class ProfileLayoutBinding implements ViewBinding {
   /**
    * This is the first id inflate tries, so a layout without it always fails with a message naming
    * activityMeter.
    */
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
   /**
    * badgeOneName sits between matchedConnectionsCard and matchesText, apart from the other badge
    * fields. The constructor and inflate use the same placement, and moving it in one place alone
    * would misalign the arguments.
    */
   @NonNull
   public final TextView badgeOneName;
   @NonNull
   public final TextView matchesText;
   @NonNull
   public final RelativeLayout modeSelectorCard;
   /**
    * A CircleImageView from a third-party library; the layout must declare that class for this id,
    * or the cast in inflate throws ClassCastException.
    */
   @NonNull
   public final CircleImageView profileImage;
   /**
    * Not a View but a nested binding, built in inflate from the view whose id is quickCards, so
    * its children are reached through it.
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
   /**
    * optionsBtn and settingsBtn are RelativeLayout containers rather than Button widgets.
    */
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
   /**
    * One of two ProgressBar fields; the other is profileProgress near the end of the list, and
    * only position and id tell them apart.
    */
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
   /**
    * Typed as GradientTextView, so the view with this id must be that class or a subclass; a plain
    * TextView would fail the cast in inflate.
    */
   @NonNull
   public final GradientTextView quickPreviewTitle;
   @NonNull
   public final TextView exploreSubscriptionTv;
   @NonNull
   public final ConstraintLayout verifyProfileCard;
   /**
    * Declared among the other fields but passed first to the constructor; inflate fills it with
    * the inflated view cast to ConstraintLayout.
    */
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
   /**
    * This is the last constructor parameter and the last lookup in inflate.
    */
   @NonNull
   public final RelativeLayout rewindCard;

   /**
    * Each argument is stored unchecked. With a nested binding and many views sharing a type,
    * parameter order is the only link between an argument and its field. The call at the end of
    * inflate must follow that order exactly, because a swapped TextView pair compiles and runs
    * with the views exchanged.
    */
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
         @NonNull final TextView statusText, @NonNull final ProgressBar profileProgress,
         @NonNull final RelativeLayout rewindCard) {
      // root is assigned first even though its field is declared near the end; assignment order
      // makes no difference for these final fields.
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
      // The nested binding is stored as given; nothing here configures it further.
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
      this.rewindCard = rewindCard;
   }

   @Override
   @NonNull
   public View getRoot() {
      // Returns root, not verifyProfileCard, although both are ConstraintLayouts.
      return root;
   }

   /**
    * parent may be null only when attachToParent is false, because addView is called on it
    * otherwise.
    */
   @NonNull
   public static ProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // parent supplies layout params for the root, while false stops the inflater from attaching
      // it, leaving that to the next lines.
      View rootView = inflater.inflate(R.layout.profile_layout, parent, false);
      // Attaching happens before any lookup, so a missing id throws after rootView has already
      // been added to parent.
      if (attachToParent) {
         parent.addView(rootView);
      }
      // Declared outside the block so the throw after it can read the id of the failed lookup.
      int id;
      // Lookups run in the same order as the constructor parameters after root. For example, with
      // both heightText and rewindCard absent, the walk stops at heightText, so only that id is
      // reported.
      missingId: {
         id = R.id.activityMeter;
         LottieAnimationView activityMeter = ViewBindings.findChildViewById(rootView, id);
         if (activityMeter == null) {
            break missingId;
         }

         id = R.id.activityLevelTv;
         TextView activityLevelTv = ViewBindings.findChildViewById(rootView, id);
         if (activityLevelTv == null) {
            break missingId;
         }

         id = R.id.ageText;
         TextView ageText = ViewBindings.findChildViewById(rootView, id);
         if (ageText == null) {
            break missingId;
         }

         id = R.id.cityText;
         TextView cityText = ViewBindings.findChildViewById(rootView, id);
         if (cityText == null) {
            break missingId;
         }

         id = R.id.heightText;
         TextView heightText = ViewBindings.findChildViewById(rootView, id);
         if (heightText == null) {
            break missingId;
         }

         // Cards use two container types: RelativeLayout, as for astroProfileCard,
         // modeSelectorCard, mtPackCard and rewindCard, and ConstraintLayout, as for activityCard
         // and tarotCard. The declared type must match the layout, or the assignment cast fails.
         id = R.id.astroProfileCard;
         RelativeLayout astroProfileCard = ViewBindings.findChildViewById(rootView, id);
         if (astroProfileCard == null) {
            break missingId;
         }

         id = R.id.activityCard;
         ConstraintLayout activityCard = ViewBindings.findChildViewById(rootView, id);
         if (activityCard == null) {
            break missingId;
         }

         id = R.id.matchedConnectionsCard;
         ConstraintLayout matchedConnectionsCard = ViewBindings.findChildViewById(rootView, id);
         if (matchedConnectionsCard == null) {
            break missingId;
         }

         id = R.id.badgeOneName;
         TextView badgeOneName = ViewBindings.findChildViewById(rootView, id);
         if (badgeOneName == null) {
            break missingId;
         }

         id = R.id.matchesText;
         TextView matchesText = ViewBindings.findChildViewById(rootView, id);
         if (matchesText == null) {
            break missingId;
         }

         id = R.id.modeSelectorCard;
         RelativeLayout modeSelectorCard = ViewBindings.findChildViewById(rootView, id);
         if (modeSelectorCard == null) {
            break missingId;
         }

         id = R.id.profileImage;
         CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
         if (profileImage == null) {
            break missingId;
         }

         id = R.id.quickCards;
         // quickCards is fetched as a plain View because it is turned into a binding rather than
         // stored directly.
         View quickCardsView = ViewBindings.findChildViewById(rootView, id);
         if (quickCardsView == null) {
            break missingId;
         }
         // This runs only once the view is known to be non-null. Anything thrown by bind is not
         // caught here and leaves inflate directly, without the missing-id message below.
         ProfileDetailsBinding quickCards = ProfileDetailsBinding.bind(quickCardsView);

         id = R.id.statsLayout;
         ConstraintLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
         if (statsLayout == null) {
            break missingId;
         }

         id = R.id.viewsText;
         TextView viewsText = ViewBindings.findChildViewById(rootView, id);
         if (viewsText == null) {
            break missingId;
         }

         id = R.id.mtPackCard;
         RelativeLayout mtPackCard = ViewBindings.findChildViewById(rootView, id);
         if (mtPackCard == null) {
            break missingId;
         }

         id = R.id.socialLinksCard;
         ConstraintLayout socialLinksCard = ViewBindings.findChildViewById(rootView, id);
         if (socialLinksCard == null) {
            break missingId;
         }

         id = R.id.optionsBtn;
         RelativeLayout optionsBtn = ViewBindings.findChildViewById(rootView, id);
         if (optionsBtn == null) {
            break missingId;
         }

         id = R.id.badgesCompletedTv;
         TextView badgesCompletedTv = ViewBindings.findChildViewById(rootView, id);
         if (badgesCompletedTv == null) {
            break missingId;
         }

         // Badge views are checked in an interleaved order of icons, layouts and names; that order
         // fixes which missing badge view is reported first.
         id = R.id.badgeOneIcon;
         ImageView badgeOneIcon = ViewBindings.findChildViewById(rootView, id);
         if (badgeOneIcon == null) {
            break missingId;
         }

         id = R.id.badgesTotalTv;
         TextView badgesTotalTv = ViewBindings.findChildViewById(rootView, id);
         if (badgesTotalTv == null) {
            break missingId;
         }

         id = R.id.badgeOneLayout;
         LinearLayout badgeOneLayout = ViewBindings.findChildViewById(rootView, id);
         if (badgeOneLayout == null) {
            break missingId;
         }

         id = R.id.badgeThreeIcon;
         ImageView badgeThreeIcon = ViewBindings.findChildViewById(rootView, id);
         if (badgeThreeIcon == null) {
            break missingId;
         }

         id = R.id.badgeThreeLayout;
         LinearLayout badgeThreeLayout = ViewBindings.findChildViewById(rootView, id);
         if (badgeThreeLayout == null) {
            break missingId;
         }

         id = R.id.badgeThreeName;
         TextView badgeThreeName = ViewBindings.findChildViewById(rootView, id);
         if (badgeThreeName == null) {
            break missingId;
         }

         id = R.id.badgeTwoIcon;
         ImageView badgeTwoIcon = ViewBindings.findChildViewById(rootView, id);
         if (badgeTwoIcon == null) {
            break missingId;
         }

         id = R.id.badgeTwoLayout;
         LinearLayout badgeTwoLayout = ViewBindings.findChildViewById(rootView, id);
         if (badgeTwoLayout == null) {
            break missingId;
         }

         // badgeTwoName, boostTv and contactTv are looked up in the same order as their
         // constructor slots. Reordering these three blocks changes only which missing id is
         // reported first, not the wiring.
         id = R.id.badgeTwoName;
         TextView badgeTwoName = ViewBindings.findChildViewById(rootView, id);
         if (badgeTwoName == null) {
            break missingId;
         }

         id = R.id.boostTv;
         TextView boostTv = ViewBindings.findChildViewById(rootView, id);
         if (boostTv == null) {
            break missingId;
         }

         id = R.id.contactTv;
         TextView contactTv = ViewBindings.findChildViewById(rootView, id);
         if (contactTv == null) {
            break missingId;
         }

         id = R.id.profileBoostIcon;
         ImageView profileBoostIcon = ViewBindings.findChildViewById(rootView, id);
         if (profileBoostIcon == null) {
            break missingId;
         }

         id = R.id.verifiedIcon;
         ImageView verifiedIcon = ViewBindings.findChildViewById(rootView, id);
         if (verifiedIcon == null) {
            break missingId;
         }

         id = R.id.loadingBar;
         ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
         if (loadingBar == null) {
            break missingId;
         }

         id = R.id.replyText;
         TextView replyText = ViewBindings.findChildViewById(rootView, id);
         if (replyText == null) {
            break missingId;
         }

         id = R.id.sentText;
         TextView sentText = ViewBindings.findChildViewById(rootView, id);
         if (sentText == null) {
            break missingId;
         }

         id = R.id.deliveredText;
         TextView deliveredText = ViewBindings.findChildViewById(rootView, id);
         if (deliveredText == null) {
            break missingId;
         }

         id = R.id.displayNameTv;
         TextView displayNameTv = ViewBindings.findChildViewById(rootView, id);
         if (displayNameTv == null) {
            break missingId;
         }

         id = R.id.selfieVerifyLayout;
         RelativeLayout selfieVerifyLayout = ViewBindings.findChildViewById(rootView, id);
         if (selfieVerifyLayout == null) {
            break missingId;
         }

         // footerLayout is the only LinearLayout outside the three badge rows.
         id = R.id.footerLayout;
         LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
         if (footerLayout == null) {
            break missingId;
         }

         id = R.id.tarotCard;
         ConstraintLayout tarotCard = ViewBindings.findChildViewById(rootView, id);
         if (tarotCard == null) {
            break missingId;
         }

         id = R.id.actionText;
         TextView actionText = ViewBindings.findChildViewById(rootView, id);
         if (actionText == null) {
            break missingId;
         }

         id = R.id.settingsBtn;
         RelativeLayout settingsBtn = ViewBindings.findChildViewById(rootView, id);
         if (settingsBtn == null) {
            break missingId;
         }

         // The cast to GradientTextView happens on assignment, so a view of another class with
         // this id throws ClassCastException here rather than taking the null branch.
         id = R.id.quickPreviewTitle;
         GradientTextView quickPreviewTitle = ViewBindings.findChildViewById(rootView, id);
         if (quickPreviewTitle == null) {
            break missingId;
         }

         id = R.id.exploreSubscriptionTv;
         TextView exploreSubscriptionTv = ViewBindings.findChildViewById(rootView, id);
         if (exploreSubscriptionTv == null) {
            break missingId;
         }

         // Found among the children, so it is a separate object from the ConstraintLayout root
         // cast below.
         id = R.id.verifyProfileCard;
         ConstraintLayout verifyProfileCard = ViewBindings.findChildViewById(rootView, id);
         if (verifyProfileCard == null) {
            break missingId;
         }

         id = R.id.getVerifiedTv;
         TextView getVerifiedTv = ViewBindings.findChildViewById(rootView, id);
         if (getVerifiedTv == null) {
            break missingId;
         }

         id = R.id.myLikesTv;
         TextView myLikesTv = ViewBindings.findChildViewById(rootView, id);
         if (myLikesTv == null) {
            break missingId;
         }

         id = R.id.profileProgressTv;
         TextView profileProgressTv = ViewBindings.findChildViewById(rootView, id);
         if (profileProgressTv == null) {
            break missingId;
         }

         id = R.id.selfieStatusTv;
         TextView selfieStatusTv = ViewBindings.findChildViewById(rootView, id);
         if (selfieStatusTv == null) {
            break missingId;
         }

         id = R.id.statusText;
         TextView statusText = ViewBindings.findChildViewById(rootView, id);
         if (statusText == null) {
            break missingId;
         }

         // profileProgress is found after statusText. It is a ProgressBar like loadingBar, and the
         // two cannot be told apart by type.
         id = R.id.profileProgress;
         ProgressBar profileProgress = ViewBindings.findChildViewById(rootView, id);
         if (profileProgress == null) {
            break missingId;
         }

         // rewindCard is the last lookup; control reaches the return only when it is found.
         id = R.id.rewindCard;
         RelativeLayout rewindCard = ViewBindings.findChildViewById(rootView, id);
         if (rewindCard == null) {
            break missingId;
         }

         // Casts rootView to ConstraintLayout, which fails if the layout's root element is another
         // type, then passes every result in constructor order.
         return new ProfileLayoutBinding((ConstraintLayout) rootView, activityMeter,
                 activityLevelTv, ageText, cityText, heightText, astroProfileCard, activityCard,
                 matchedConnectionsCard, badgeOneName, matchesText, modeSelectorCard, profileImage,
                 quickCards, statsLayout, viewsText, mtPackCard, socialLinksCard, optionsBtn,
                 badgesCompletedTv, badgeOneIcon, badgesTotalTv, badgeOneLayout, badgeThreeIcon,
                 badgeThreeLayout, badgeThreeName, badgeTwoIcon, badgeTwoLayout, badgeTwoName,
                 boostTv, contactTv, profileBoostIcon, verifiedIcon, loadingBar, replyText,
                 sentText, deliveredText, displayNameTv, selfieVerifyLayout, footerLayout,
                 tarotCard, actionText, settingsBtn, quickPreviewTitle, exploreSubscriptionTv,
                 verifyProfileCard, getVerifiedTv, myLikesTv, profileProgressTv, selfieStatusTv,
                 statusText, profileProgress, rewindCard);
      }
      // Reached only through a break. id names the first lookup that returned null, and
      // getResourceName renders it as a package:type/name string.
      String missingId = rootView.getResources().getResourceName(id);
      // The exception type is NullPointerException, so callers that want to handle a missing view
      // must catch that type.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
