/*
 * Bundles ninety view references for one screen under a FrameLayout root. The constructor is the
 * only way in, and it stores every argument in the field of the same name; getRoot() returns the
 * FrameLayout. No inflate or bind method is defined here, so the code that builds it must find the
 * other eighty-nine views itself and pass them in the declared order. Most fields share a handful
 * of types: more than forty are TextViews and fourteen each are ImageView and LinearLayout. That
 * leaves argument order as the only guard against crossed views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ToolbarScreenBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Only this field is returned by getRoot(). Nothing here ties the other fields to it, so they are used
   * directly.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * gifLayout is the first of the two ConstraintLayout fields; the constructor takes it right
   * after rootView, while musicLayout comes much later.
   */
  @NonNull
  public final ConstraintLayout gifLayout;

  @NonNull
  public final LinearLayout bioLayout;

  /**
   * LinearLayout is the most common container type here, with fourteen fields, so a misplaced
   * layout argument compiles into the wrong field without complaint.
   */
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView basicsTitle;

  @NonNull
  public final TextView bioText;

  @NonNull
  public final TextView drinkingText;

  /**
   * One of three LottieAnimationView fields, along with voiceButtonAnimation and actionAnimation;
   * because they share a type, only constructor position tells them apart.
   */
  @NonNull
  public final LottieAnimationView voiceNoteAnimation;

  @NonNull
  public final TextView educationText;

  @NonNull
  public final TextView exerciseText;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final LinearLayout topActionsLayout;

  @NonNull
  public final TextView heightText;

  /**
   * profileImage1 sits apart from profileImage2 to profileImage6, which come much later as a run
   * of five consecutive ShapeableImageView parameters, so the numbering is not contiguous in the
   * argument list.
   */
  @NonNull
  public final ShapeableImageView profileImage1;

  @NonNull
  public final TextView passion1;

  /**
   * passion10 is declared and passed between passion1 and passion2, not after passion9. Passing
   * passion1 to passion10 in numeric order would store the second view in passion10 and the tenth
   * in passion9, leaving only passion1 correct.
   */
  @NonNull
  public final TextView passion10;

  @NonNull
  public final TextView passion2;

  @NonNull
  public final TextView passion3;

  @NonNull
  public final TextView passion4;

  @NonNull
  public final TextView passion5;

  @NonNull
  public final TextView passion6;

  @NonNull
  public final TextView passion7;

  @NonNull
  public final TextView passion8;

  @NonNull
  public final TextView passion9;

  @NonNull
  public final TextView passionsTitle;

  /**
   * language1 to language5 are five consecutive TextView parameters in plain numeric order, unlike
   * the passions.
   */
  @NonNull
  public final TextView language1;

  @NonNull
  public final TextView language2;

  @NonNull
  public final TextView language3;

  @NonNull
  public final TextView language4;

  @NonNull
  public final TextView language5;

  @NonNull
  public final TextView lifestyleTitle;

  /**
   * likeLimitText is passed before likeCountText, with likesLayout between them, while the
   * super-like pair later runs count first and then limit. Following one pattern for the other
   * swaps a count with its limit and still compiles.
   */
  @NonNull
  public final TextView likeLimitText;

  @NonNull
  public final LinearLayout likesLayout;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final LinearLayout countsLayout;

  @NonNull
  public final TextView homeText;

  @NonNull
  public final TextView homeTitle;

  @NonNull
  public final LinearLayout homeLayout;

  @NonNull
  public final TextView loveQuoteText;

  @NonNull
  public final TextView loveQuoteSubtitle;

  @NonNull
  public final LinearLayout loveQuoteLayout;

  /**
   * loveQuoteContainer is the only RelativeLayout field, and progressBar is the only ProgressBar
   * field, so their constructor slots are checked by type.
   */
  @NonNull
  public final RelativeLayout loveQuoteContainer;

  @NonNull
  public final LinearLayout loveQuoteBackground;

  @NonNull
  public final ImageView voiceNoteButton;

  @NonNull
  public final LottieAnimationView voiceButtonAnimation;

  /**
   * voiceButton is the only ImageButton, so unlike voiceNoteButton, a plain ImageView, its slot is
   * type-checked.
   */
  @NonNull
  public final ImageButton voiceButton;

  /**
   * This is the second ConstraintLayout next to gifLayout. Since both share a type,
   * only the argument position decides which view lands where.
   */
  @NonNull
  public final ConstraintLayout musicLayout;

  @NonNull
  public final ImageView musicButton;

  @NonNull
  public final TextView musicTitle;

  @NonNull
  public final TextView petText;

  /**
   * messageButton is declared as a TextView, so it shares a type with the text fields around it
   * and only position separates it from petText and distanceText.
   */
  @NonNull
  public final TextView messageButton;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final ShapeableImageView profileImage2;

  @NonNull
  public final ShapeableImageView profileImage3;

  @NonNull
  public final ShapeableImageView profileImage4;

  @NonNull
  public final ShapeableImageView profileImage5;

  @NonNull
  public final ShapeableImageView profileImage6;

  @NonNull
  public final TextView institutionText;

  @NonNull
  public final LinearLayout swipeActionsLayout;

  @NonNull
  public final LinearLayout personaLayout;

  @NonNull
  public final TextView nameAgeText;

  @NonNull
  public final ImageView verifiedBadge;

  @NonNull
  public final TextView workText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView religionText;

  @NonNull
  public final ImageView popUpButton;

  @NonNull
  public final LottieAnimationView actionAnimation;

  @NonNull
  public final ImageView gifImage;

  @NonNull
  public final TextView sleepingStyleText;

  @NonNull
  public final TextView smokingText;

  @NonNull
  public final TextView languagesTitle;

  @NonNull
  public final LinearLayout superLikesLayout;

  @NonNull
  public final TextView superLikeCountText;

  @NonNull
  public final TextView superLikeLimitText;

  @NonNull
  public final LinearLayout superLikeMessageLayout;

  /**
   * Four ImageView parameters from datIntroButton to fiiRejectButton run back to back, and
   * datChatButton and optionsButton follow after superLikeMessageText; the compiler cannot tell
   * any of them apart.
   */
  @NonNull
  public final ImageView datIntroButton;

  @NonNull
  public final ImageView fiiLikeButton;

  @NonNull
  public final ImageView datCompatibilityButton;

  @NonNull
  public final ImageView fiiRejectButton;

  @NonNull
  public final TextView superLikeMessageText;

  @NonNull
  public final ImageView datChatButton;

  @NonNull
  public final ImageView optionsButton;

  /**
   * superLikeDivider is typed as a plain View, so any view passed in this slot compiles, including
   * one meant for a neighbouring parameter.
   */
  @NonNull
  public final View superLikeDivider;

  @NonNull
  public final TextView voiceNoteTitle;

  @NonNull
  public final LinearLayout voiceNoteHeaderLayout;

  @NonNull
  public final LinearLayout voiceNoteLayout;

  @NonNull
  public final TextView zodiacText;

  /**
   * extraIconTwo and shareIcon close the parameter list as two adjacent ImageViews, so swapping
   * them goes unnoticed.
   */
  @NonNull
  public final ImageView extraIconTwo;

  @NonNull
  public final ImageView shareIcon;

  public ToolbarScreenBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout gifLayout, @NonNull LinearLayout bioLayout,
      @NonNull LinearLayout headerLayout, @NonNull ImageView backButton,
      @NonNull TextView basicsTitle, @NonNull TextView bioText, @NonNull TextView drinkingText,
      @NonNull LottieAnimationView voiceNoteAnimation, @NonNull TextView educationText,
      @NonNull TextView exerciseText, @NonNull TextView genderText,
      @NonNull LinearLayout topActionsLayout, @NonNull TextView heightText,
      @NonNull ShapeableImageView profileImage1, @NonNull TextView passion1,
      @NonNull TextView passion10, @NonNull TextView passion2, @NonNull TextView passion3,
      @NonNull TextView passion4, @NonNull TextView passion5, @NonNull TextView passion6,
      @NonNull TextView passion7, @NonNull TextView passion8, @NonNull TextView passion9,
      @NonNull TextView passionsTitle, @NonNull TextView language1, @NonNull TextView language2,
      @NonNull TextView language3, @NonNull TextView language4, @NonNull TextView language5,
      @NonNull TextView lifestyleTitle, @NonNull TextView likeLimitText,
      @NonNull LinearLayout likesLayout, @NonNull TextView likeCountText,
      @NonNull LinearLayout countsLayout, @NonNull TextView homeText,
      @NonNull TextView homeTitle, @NonNull LinearLayout homeLayout,
      @NonNull TextView loveQuoteText, @NonNull TextView loveQuoteSubtitle,
      @NonNull LinearLayout loveQuoteLayout, @NonNull RelativeLayout loveQuoteContainer,
      @NonNull LinearLayout loveQuoteBackground, @NonNull ImageView voiceNoteButton,
      @NonNull LottieAnimationView voiceButtonAnimation, @NonNull ImageButton voiceButton,
      @NonNull ConstraintLayout musicLayout, @NonNull ImageView musicButton,
      @NonNull TextView musicTitle, @NonNull TextView petText, @NonNull TextView messageButton,
      @NonNull TextView distanceText, @NonNull ShapeableImageView profileImage2,
      @NonNull ShapeableImageView profileImage3,
      @NonNull ShapeableImageView profileImage4,
      @NonNull ShapeableImageView profileImage5,
      @NonNull ShapeableImageView profileImage6, @NonNull TextView institutionText,
      @NonNull LinearLayout swipeActionsLayout, @NonNull LinearLayout personaLayout,
      @NonNull TextView nameAgeText, @NonNull ImageView verifiedBadge, @NonNull TextView workText,
      @NonNull ProgressBar progressBar, @NonNull TextView religionText,
      @NonNull ImageView popUpButton, @NonNull LottieAnimationView actionAnimation,
      @NonNull ImageView gifImage, @NonNull TextView sleepingStyleText, @NonNull TextView smokingText,
      @NonNull TextView languagesTitle, @NonNull LinearLayout superLikesLayout,
      @NonNull TextView superLikeCountText, @NonNull TextView superLikeLimitText,
      @NonNull LinearLayout superLikeMessageLayout, @NonNull ImageView datIntroButton,
      @NonNull ImageView fiiLikeButton, @NonNull ImageView datCompatibilityButton,
      @NonNull ImageView fiiRejectButton, @NonNull TextView superLikeMessageText,
      @NonNull ImageView datChatButton, @NonNull ImageView optionsButton, @NonNull View superLikeDivider,
      @NonNull TextView voiceNoteTitle, @NonNull LinearLayout voiceNoteHeaderLayout,
      @NonNull LinearLayout voiceNoteLayout, @NonNull TextView zodiacText,
      @NonNull ImageView extraIconTwo, @NonNull ImageView shareIcon) {
    // Each assignment copies its same-named parameter. Adding a view needs a declaration, a
    // parameter and an assignment together, since a final field left unassigned fails to compile.
    this.rootView = rootView;
    this.gifLayout = gifLayout;
    this.bioLayout = bioLayout;
    this.headerLayout = headerLayout;
    this.backButton = backButton;
    this.basicsTitle = basicsTitle;
    this.bioText = bioText;
    this.drinkingText = drinkingText;
    this.voiceNoteAnimation = voiceNoteAnimation;
    this.educationText = educationText;
    this.exerciseText = exerciseText;
    this.genderText = genderText;
    this.topActionsLayout = topActionsLayout;
    this.heightText = heightText;
    this.profileImage1 = profileImage1;
    this.passion1 = passion1;
    this.passion10 = passion10;
    this.passion2 = passion2;
    this.passion3 = passion3;
    this.passion4 = passion4;
    this.passion5 = passion5;
    this.passion6 = passion6;
    this.passion7 = passion7;
    this.passion8 = passion8;
    this.passion9 = passion9;
    this.passionsTitle = passionsTitle;
    this.language1 = language1;
    this.language2 = language2;
    this.language3 = language3;
    this.language4 = language4;
    this.language5 = language5;
    this.lifestyleTitle = lifestyleTitle;
    this.likeLimitText = likeLimitText;
    this.likesLayout = likesLayout;
    this.likeCountText = likeCountText;
    this.countsLayout = countsLayout;
    this.homeText = homeText;
    this.homeTitle = homeTitle;
    this.homeLayout = homeLayout;
    this.loveQuoteText = loveQuoteText;
    this.loveQuoteSubtitle = loveQuoteSubtitle;
    this.loveQuoteLayout = loveQuoteLayout;
    this.loveQuoteContainer = loveQuoteContainer;
    this.loveQuoteBackground = loveQuoteBackground;
    this.voiceNoteButton = voiceNoteButton;
    this.voiceButtonAnimation = voiceButtonAnimation;
    this.voiceButton = voiceButton;
    this.musicLayout = musicLayout;
    this.musicButton = musicButton;
    this.musicTitle = musicTitle;
    this.petText = petText;
    this.messageButton = messageButton;
    this.distanceText = distanceText;
    this.profileImage2 = profileImage2;
    this.profileImage3 = profileImage3;
    this.profileImage4 = profileImage4;
    this.profileImage5 = profileImage5;
    this.profileImage6 = profileImage6;
    this.institutionText = institutionText;
    this.swipeActionsLayout = swipeActionsLayout;
    this.personaLayout = personaLayout;
    this.nameAgeText = nameAgeText;
    this.verifiedBadge = verifiedBadge;
    this.workText = workText;
    this.progressBar = progressBar;
    this.religionText = religionText;
    this.popUpButton = popUpButton;
    this.actionAnimation = actionAnimation;
    this.gifImage = gifImage;
    this.sleepingStyleText = sleepingStyleText;
    this.smokingText = smokingText;
    this.languagesTitle = languagesTitle;
    this.superLikesLayout = superLikesLayout;
    this.superLikeCountText = superLikeCountText;
    this.superLikeLimitText = superLikeLimitText;
    this.superLikeMessageLayout = superLikeMessageLayout;
    this.datIntroButton = datIntroButton;
    this.fiiLikeButton = fiiLikeButton;
    this.datCompatibilityButton = datCompatibilityButton;
    this.fiiRejectButton = fiiRejectButton;
    this.superLikeMessageText = superLikeMessageText;
    this.datChatButton = datChatButton;
    this.optionsButton = optionsButton;
    this.superLikeDivider = superLikeDivider;
    this.voiceNoteTitle = voiceNoteTitle;
    this.voiceNoteHeaderLayout = voiceNoteHeaderLayout;
    this.voiceNoteLayout = voiceNoteLayout;
    this.zodiacText = zodiacText;
    this.extraIconTwo = extraIconTwo;
    this.shareIcon = shareIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // getRoot() returns the FrameLayout itself, so adding this screen to a parent or setting it as
    // content uses this view, not any inner layout field.
    return rootView;
  }
}
