package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds one reference per view of a screen whose root is a RelativeLayout. Every field is final
 * and set exactly once in the constructor, so a binding never switches to another view later.
 */
public final class LottieScreenBinding implements ViewBinding {
    @NonNull
    public final LinearLayout llEliteUniv1;

    @NonNull
    public final AppCompatButton btnGetBundle;

    @NonNull
    public final ConstraintLayout tabLayout;

    @NonNull
    public final LinearLayout llEliteUniv2;

    @NonNull
    public final TextView tab1;

    @NonNull
    public final TextView tab2;

    @NonNull
    public final TextView tvBadge;

    @NonNull
    public final LinearLayout llEliteUniv3;

    @NonNull
    public final FrameLayout btnClose;

    @NonNull
    public final LinearLayout tabContent;

    @NonNull
    public final LinearLayout llFullAstrology1;

    @NonNull
    public final LottieAnimationView lottieElite;

    @NonNull
    public final LinearLayout llFullAstrology2;

    @NonNull
    public final LinearLayout llFullAstrology3;

    @NonNull
    public final LinearLayout llGemini1;

    @NonNull
    public final LinearLayout llGemini2;

    @NonNull
    public final LinearLayout llGemini3;

    @NonNull
    public final LinearLayout llPlus1;

    @NonNull
    public final LinearLayout llPlus2;

    @NonNull
    public final TextView tvDescription1;

    @NonNull
    public final LinearLayout llPlus3;

    @NonNull
    public final LottieAnimationView lottieOffer;

    @NonNull
    public final TextView tvDescription2;

    @NonNull
    public final LinearLayout llSupercharged1;

    @NonNull
    public final LinearLayout llSupercharged2;

    @NonNull
    public final LinearLayout llSupercharged3;

    @NonNull
    public final LinearLayout llTortenorPin1;

    @NonNull
    public final TextView tvDescription3;

    @NonNull
    public final TextView tvDescription4;

    @NonNull
    public final LinearLayout llTortenorPin2;

    @NonNull
    public final AppCompatButton btnActiveTill;

    @NonNull
    public final LinearLayout llTortenorPin3;

    @NonNull
    public final LinearLayout llUnlimitedGemini1;

    @NonNull
    public final LinearLayout llUnlimitedGemini2;

    @NonNull
    public final LinearLayout llUnlimitedGemini3;

    @NonNull
    public final AppCompatButton btnBuyBundle;

    @NonNull
    public final LinearLayout llUnstuckChat1;

    @NonNull
    public final LinearLayout llUnstuckChat2;

    @NonNull
    public final LinearLayout llUnstuckChat3;

    @NonNull
    public final LinearLayout llVideoChat1;

    @NonNull
    public final LinearLayout llVideoChat2;

    @NonNull
    public final LinearLayout llVideoChat3;

    @NonNull
    public final LinearLayout tab3;

    @NonNull
    public final LinearLayout tabContent1;

    @NonNull
    public final LinearLayout aspireBackground;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout tabContent2;

    @NonNull
    public final LinearLayout tabContent3;

    /**
     * Parameters come in a different order from the field declarations. Most of them are
     * LinearLayout, and the seven TextViews and three buttons are scattered among them. Swapping
     * two arguments of the same type still compiles and silently wires the wrong view to a field,
     * so callers must keep exactly this order.
     */
    public LottieScreenBinding(@NonNull RelativeLayout rootLayout, @NonNull LinearLayout llEliteUniv1,
            @NonNull LinearLayout llEliteUniv2, @NonNull LinearLayout llEliteUniv3,
            @NonNull LinearLayout tabContent, @NonNull LinearLayout llFullAstrology1,
            @NonNull LinearLayout llFullAstrology2, @NonNull LinearLayout llFullAstrology3,
            @NonNull LinearLayout llGemini1, @NonNull LinearLayout llGemini2,
            @NonNull TextView tab1, @NonNull LinearLayout llGemini3,
            @NonNull LinearLayout llPlus1, @NonNull LinearLayout llPlus2,
            @NonNull LinearLayout llPlus3, @NonNull LinearLayout llSupercharged1,
            @NonNull LinearLayout llSupercharged2, @NonNull LinearLayout llSupercharged3,
            @NonNull TextView tab2, @NonNull LinearLayout llTortenorPin1,
            @NonNull LinearLayout llTortenorPin2, @NonNull LinearLayout llTortenorPin3,
            @NonNull LinearLayout llUnlimitedGemini1, @NonNull LinearLayout llUnlimitedGemini2,
            @NonNull LinearLayout llUnlimitedGemini3, @NonNull LinearLayout llUnstuckChat1,
            @NonNull FrameLayout btnClose, @NonNull AppCompatButton btnGetBundle,
            @NonNull LinearLayout llUnstuckChat2, @NonNull LinearLayout llUnstuckChat3,
            @NonNull LinearLayout llVideoChat1, @NonNull LinearLayout llVideoChat2,
            @NonNull AppCompatButton btnActiveTill, @NonNull LottieAnimationView lottieElite,
            @NonNull LottieAnimationView lottieOffer, @NonNull TextView tvBadge,
            @NonNull LinearLayout llVideoChat3, @NonNull LinearLayout tab3,
            @NonNull LinearLayout tabContent1, @NonNull LinearLayout aspireBackground,
            @NonNull TextView tvDescription1, @NonNull LinearLayout tabContent2,
            @NonNull ConstraintLayout tabLayout, @NonNull TextView tvDescription2,
            @NonNull TextView tvDescription3, @NonNull LinearLayout tabContent3,
            @NonNull TextView tvDescription4, @NonNull AppCompatButton btnBuyBundle) {
        // @NonNull is only an annotation and nothing here checks it. A null argument is stored as
        // given and fails only when the field is first used.
        this.rootLayout = rootLayout;
        this.llEliteUniv1 = llEliteUniv1;
        this.llEliteUniv2 = llEliteUniv2;
        this.llEliteUniv3 = llEliteUniv3;
        this.tabContent = tabContent;
        this.llFullAstrology1 = llFullAstrology1;
        this.llFullAstrology2 = llFullAstrology2;
        this.llFullAstrology3 = llFullAstrology3;
        this.llGemini1 = llGemini1;
        this.llGemini2 = llGemini2;
        this.tab1 = tab1;
        this.llGemini3 = llGemini3;
        this.llPlus1 = llPlus1;
        this.llPlus2 = llPlus2;
        this.llPlus3 = llPlus3;
        this.llSupercharged1 = llSupercharged1;
        this.llSupercharged2 = llSupercharged2;
        this.llSupercharged3 = llSupercharged3;
        this.tab2 = tab2;
        this.llTortenorPin1 = llTortenorPin1;
        this.llTortenorPin2 = llTortenorPin2;
        this.llTortenorPin3 = llTortenorPin3;
        this.llUnlimitedGemini1 = llUnlimitedGemini1;
        this.llUnlimitedGemini2 = llUnlimitedGemini2;
        this.llUnlimitedGemini3 = llUnlimitedGemini3;
        this.llUnstuckChat1 = llUnstuckChat1;
        this.btnClose = btnClose;
        this.btnGetBundle = btnGetBundle;
        this.llUnstuckChat2 = llUnstuckChat2;
        this.llUnstuckChat3 = llUnstuckChat3;
        this.llVideoChat1 = llVideoChat1;
        this.llVideoChat2 = llVideoChat2;
        this.btnActiveTill = btnActiveTill;
        // Both animations are LottieAnimationView, so mixing up lottieElite and
        // lottieOffer would go unnoticed until the wrong one plays.
        this.lottieElite = lottieElite;
        this.lottieOffer = lottieOffer;
        this.tvBadge = tvBadge;
        this.llVideoChat3 = llVideoChat3;
        this.tab3 = tab3;
        this.tabContent1 = tabContent1;
        this.aspireBackground = aspireBackground;
        this.tvDescription1 = tvDescription1;
        this.tabContent2 = tabContent2;
        // tabLayout is the only ConstraintLayout, so its slot is type-checked. The rows
        // around it are not.
        this.tabLayout = tabLayout;
        this.tvDescription2 = tvDescription2;
        this.tvDescription3 = tvDescription3;
        this.tabContent3 = tabContent3;
        this.tvDescription4 = tvDescription4;
        this.btnBuyBundle = btnBuyBundle;
    }

    /**
     * Always returns the rootLayout argument, never one of the inner rows.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
