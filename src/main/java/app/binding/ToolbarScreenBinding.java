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

/**
 * Holds one final reference per view passed to the constructor and nothing else: it does no
 * lookup, inflation or null check itself. Once built, no field can be pointed at another view.
 */
public final class ToolbarScreenBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Only this field is returned by getRoot(). Nothing here ties the other fields to it, so they are used
   * directly.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout actionBarExtraLayout;

  @NonNull
  public final LinearLayout actionBarLayout;

  /**
   * The numbered suffixes on linearLayout, textView, imageView, shapeableImageView and
   * lottieAnimationView rise in declaration order. That order is the only thing telling same-typed
   * fields apart.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final ShapeableImageView shapeableImageView;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LottieAnimationView lottieAnimationView2;

  @NonNull
  public final ImageButton imageButton;

  /**
   * This is the second ConstraintLayout next to actionBarExtraLayout. Since both share a type,
   * only the argument position decides which view lands where.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final ShapeableImageView shapeableImageView2;

  @NonNull
  public final ShapeableImageView shapeableImageView3;

  @NonNull
  public final ShapeableImageView shapeableImageView4;

  @NonNull
  public final ShapeableImageView shapeableImageView5;

  @NonNull
  public final ShapeableImageView shapeableImageView6;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LottieAnimationView lottieAnimationView3;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final TextView textView44;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  /**
   * This is typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final LinearLayout linearLayout13;

  @NonNull
  public final TextView textView46;

  public ToolbarScreenBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout actionBarExtraLayout, @NonNull LinearLayout actionBarLayout,
      @NonNull LinearLayout linearLayout, @NonNull ImageView imageView,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull LinearLayout linearLayout2, @NonNull TextView textView7,
      @NonNull ShapeableImageView shapeableImageView, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14,
      @NonNull TextView textView15, @NonNull TextView textView16, @NonNull TextView textView17,
      @NonNull TextView textView18, @NonNull TextView textView19, @NonNull TextView textView20,
      @NonNull TextView textView21, @NonNull TextView textView22, @NonNull TextView textView23,
      @NonNull TextView textView24, @NonNull TextView textView25,
      @NonNull LinearLayout linearLayout3, @NonNull TextView textView26,
      @NonNull LinearLayout linearLayout4, @NonNull TextView textView27,
      @NonNull TextView textView28, @NonNull LinearLayout linearLayout5,
      @NonNull TextView textView29, @NonNull TextView textView30,
      @NonNull LinearLayout linearLayout6, @NonNull RelativeLayout relativeLayout,
      @NonNull LinearLayout linearLayout7, @NonNull ImageView imageView2,
      @NonNull LottieAnimationView lottieAnimationView2, @NonNull ImageButton imageButton,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView3,
      @NonNull TextView textView31, @NonNull TextView textView32, @NonNull TextView textView33,
      @NonNull TextView textView34, @NonNull ShapeableImageView shapeableImageView2,
      @NonNull ShapeableImageView shapeableImageView3,
      @NonNull ShapeableImageView shapeableImageView4,
      @NonNull ShapeableImageView shapeableImageView5,
      @NonNull ShapeableImageView shapeableImageView6, @NonNull TextView textView35,
      @NonNull LinearLayout linearLayout8, @NonNull LinearLayout linearLayout9,
      @NonNull TextView textView36, @NonNull ImageView imageView4, @NonNull TextView textView37,
      @NonNull ProgressBar progressBar, @NonNull TextView textView38,
      @NonNull ImageView imageView5, @NonNull LottieAnimationView lottieAnimationView3,
      @NonNull ImageView imageView6, @NonNull TextView textView39, @NonNull TextView textView40,
      @NonNull TextView textView41, @NonNull LinearLayout linearLayout10,
      @NonNull TextView textView42, @NonNull TextView textView43,
      @NonNull LinearLayout linearLayout11, @NonNull ImageView imageView7,
      @NonNull ImageView imageView8, @NonNull ImageView imageView9,
      @NonNull ImageView imageView10, @NonNull TextView textView44,
      @NonNull ImageView imageView11, @NonNull ImageView imageView12, @NonNull View view,
      @NonNull TextView textView45, @NonNull LinearLayout linearLayout12,
      @NonNull LinearLayout linearLayout13, @NonNull TextView textView46) {
    // Each final field must be assigned exactly once here. Java rejects a constructor that leaves
    // one out, but it does not catch two same-typed fields that are crossed. The assignments
    // follow parameter order, which matches declaration order, so check a new view against both.
    this.rootView = rootView;
    this.actionBarExtraLayout = actionBarExtraLayout;
    this.actionBarLayout = actionBarLayout;
    this.linearLayout = linearLayout;
    this.imageView = imageView;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.lottieAnimationView = lottieAnimationView;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.linearLayout2 = linearLayout2;
    this.textView7 = textView7;
    this.shapeableImageView = shapeableImageView;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.linearLayout3 = linearLayout3;
    this.textView26 = textView26;
    this.linearLayout4 = linearLayout4;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.linearLayout5 = linearLayout5;
    this.textView29 = textView29;
    this.textView30 = textView30;
    this.linearLayout6 = linearLayout6;
    this.relativeLayout = relativeLayout;
    this.linearLayout7 = linearLayout7;
    this.imageView2 = imageView2;
    this.lottieAnimationView2 = lottieAnimationView2;
    this.imageButton = imageButton;
    this.constraintLayout = constraintLayout;
    this.imageView3 = imageView3;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.textView34 = textView34;
    this.shapeableImageView2 = shapeableImageView2;
    this.shapeableImageView3 = shapeableImageView3;
    this.shapeableImageView4 = shapeableImageView4;
    this.shapeableImageView5 = shapeableImageView5;
    this.shapeableImageView6 = shapeableImageView6;
    this.textView35 = textView35;
    this.linearLayout8 = linearLayout8;
    this.linearLayout9 = linearLayout9;
    this.textView36 = textView36;
    this.imageView4 = imageView4;
    this.textView37 = textView37;
    this.progressBar = progressBar;
    this.textView38 = textView38;
    this.imageView5 = imageView5;
    this.lottieAnimationView3 = lottieAnimationView3;
    this.imageView6 = imageView6;
    this.textView39 = textView39;
    this.textView40 = textView40;
    this.textView41 = textView41;
    this.linearLayout10 = linearLayout10;
    this.textView42 = textView42;
    this.textView43 = textView43;
    this.linearLayout11 = linearLayout11;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.imageView10 = imageView10;
    this.textView44 = textView44;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.view = view;
    this.textView45 = textView45;
    this.linearLayout12 = linearLayout12;
    this.linearLayout13 = linearLayout13;
    this.textView46 = textView46;
  }

  /**
   * Returns rootView unchanged but typed as View. Callers that need FrameLayout methods read the
   * rootView field instead.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
