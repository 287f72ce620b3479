/*
 * Inflates the lottie_screen layout under a RelativeLayout root and binds forty-seven child views
 * to public final fields. They are twenty-seven numbered LinearLayout rows in nine groups of
 * three, three tabs, four tab-content layouts, a background layout, four description texts, a
 * badge text, three AppCompatButtons, a FrameLayout close control, two LottieAnimationViews and
 * one ConstraintLayout. inflate looks the children up in the same order as the constructor's
 * parameters. The first lookup that returns null aborts with a NullPointerException naming that
 * resource, so a returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.tortenor.dating.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LottieScreenBinding implements ViewBinding {
    /**
     * llEliteUniv1 to 3 are the first of nine groups of three numbered LinearLayout rows; all
     * twenty-seven share one type, so the compiler cannot tell them apart.
     */
    @NonNull
    public final LinearLayout llEliteUniv1;

    @NonNull
    public final AppCompatButton btnGetBundle;

    @NonNull
    public final ConstraintLayout tabLayout;

    @NonNull
    public final LinearLayout llEliteUniv2;

    /**
     * tab1 and tab2 are TextView but tab3 is a LinearLayout, so code that treats the three tabs
     * alike can only use View methods on them.
     */
    @NonNull
    public final TextView tab1;

    @NonNull
    public final TextView tab2;

    /**
     * tvBadge is one of seven TextViews here, with tab1, tab2 and tvDescription1 to 4.
     */
    @NonNull
    public final TextView tvBadge;

    @NonNull
    public final LinearLayout llEliteUniv3;

    /**
     * btnClose is a FrameLayout, not a button class; a click listener set on it still fires, since
     * every View accepts one.
     */
    @NonNull
    public final FrameLayout btnClose;

    /**
     * tabContent has no number and is a separate LinearLayout from tabContent1 to 3; the four are
     * looked up under four distinct ids.
     */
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

    /**
     * tvDescription1 is read right after aspireBackground, and tvDescription2 to 4 after
     * tabLayout, so the four texts are spread across the end of the lookup order.
     */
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

    /**
     * btnActiveTill, btnGetBundle and btnBuyBundle are the three AppCompatButtons, so a swap among
     * them compiles.
     */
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

    /**
     * aspireBackground is another LinearLayout, bound and required just like the numbered rows.
     */
    @NonNull
    public final LinearLayout aspireBackground;

    /**
     * The root is a RelativeLayout and is not among the forty-seven views looked up; it comes from
     * the cast in inflate.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout tabContent2;

    @NonNull
    public final LinearLayout tabContent3;

    /**
     * Forty-eight parameters: thirty-three LinearLayout, seven TextView, three AppCompatButton,
     * two LottieAnimationView and one each of RelativeLayout, FrameLayout and ConstraintLayout.
     * Apart from rootLayout, btnClose and tabLayout, every slot shares its type with another, so
     * any order within a type compiles; keep the argument list in step with the lookups in
     * inflate.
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
        // Assignments run in parameter order, which interleaves the groups (tab1 sits between
        // llGemini2 and llGemini3), not in field declaration order.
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

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LottieScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the RelativeLayout root itself; a non-null
        // parent still provides its layout params.
        View rootView = inflater.inflate(R.layout.lottie_screen, parent, false);
        // A true flag requires a non-null parent, and the root is added before the forty-seven
        // lookups, so a missing child throws with the root already attached.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Updated before each lookup so the throw can name the step that failed; e.g. with tvBadge
        // and btnBuyBundle both absent, id stops at R.id.tvBadge, the thirty-fifth lookup, and
        // btnBuyBundle is reported only after tvBadge is present.
        int id;
        // The labelled block lets any of the forty-seven null checks jump straight to the throw
        // below, skipping the constructor call.
        missingId: {
            id = R.id.llEliteUniv1;
            // findChildViewById scans the root's children and their subtrees, not the root itself,
            // and returns the first match by child order.
            LinearLayout llEliteUniv1 = ViewBindings.findChildViewById(rootView, id);
            if (llEliteUniv1 == null) {
                break missingId;
            }

            id = R.id.llEliteUniv2;
            LinearLayout llEliteUniv2 = ViewBindings.findChildViewById(rootView, id);
            if (llEliteUniv2 == null) {
                break missingId;
            }

            id = R.id.llEliteUniv3;
            LinearLayout llEliteUniv3 = ViewBindings.findChildViewById(rootView, id);
            if (llEliteUniv3 == null) {
                break missingId;
            }

            id = R.id.tabContent;
            LinearLayout tabContent = ViewBindings.findChildViewById(rootView, id);
            if (tabContent == null) {
                break missingId;
            }

            id = R.id.llFullAstrology1;
            // Each numbered row is required; no lookup here is optional, so a layout variant
            // without one of these ids cannot be inflated through this binding.
            LinearLayout llFullAstrology1 = ViewBindings.findChildViewById(rootView, id);
            if (llFullAstrology1 == null) {
                break missingId;
            }

            id = R.id.llFullAstrology2;
            LinearLayout llFullAstrology2 = ViewBindings.findChildViewById(rootView, id);
            if (llFullAstrology2 == null) {
                break missingId;
            }

            id = R.id.llFullAstrology3;
            LinearLayout llFullAstrology3 = ViewBindings.findChildViewById(rootView, id);
            if (llFullAstrology3 == null) {
                break missingId;
            }

            id = R.id.llGemini1;
            LinearLayout llGemini1 = ViewBindings.findChildViewById(rootView, id);
            if (llGemini1 == null) {
                break missingId;
            }

            id = R.id.llGemini2;
            LinearLayout llGemini2 = ViewBindings.findChildViewById(rootView, id);
            if (llGemini2 == null) {
                break missingId;
            }

            id = R.id.tab1;
            // Assigning to TextView inserts a cast, so if the layout gives tab1 another view class
            // this line throws ClassCastException rather than returning null.
            TextView tab1 = ViewBindings.findChildViewById(rootView, id);
            if (tab1 == null) {
                break missingId;
            }

            id = R.id.llGemini3;
            LinearLayout llGemini3 = ViewBindings.findChildViewById(rootView, id);
            if (llGemini3 == null) {
                break missingId;
            }

            id = R.id.llPlus1;
            LinearLayout llPlus1 = ViewBindings.findChildViewById(rootView, id);
            if (llPlus1 == null) {
                break missingId;
            }

            id = R.id.llPlus2;
            LinearLayout llPlus2 = ViewBindings.findChildViewById(rootView, id);
            if (llPlus2 == null) {
                break missingId;
            }

            id = R.id.llPlus3;
            LinearLayout llPlus3 = ViewBindings.findChildViewById(rootView, id);
            if (llPlus3 == null) {
                break missingId;
            }

            id = R.id.llSupercharged1;
            LinearLayout llSupercharged1 = ViewBindings.findChildViewById(rootView, id);
            if (llSupercharged1 == null) {
                break missingId;
            }

            id = R.id.llSupercharged2;
            LinearLayout llSupercharged2 = ViewBindings.findChildViewById(rootView, id);
            if (llSupercharged2 == null) {
                break missingId;
            }

            id = R.id.llSupercharged3;
            LinearLayout llSupercharged3 = ViewBindings.findChildViewById(rootView, id);
            if (llSupercharged3 == null) {
                break missingId;
            }

            id = R.id.tab2;
            // tab2 is the eighteenth lookup; like tab1 it must be a TextView in the layout.
            TextView tab2 = ViewBindings.findChildViewById(rootView, id);
            if (tab2 == null) {
                break missingId;
            }

            id = R.id.llTortenorPin1;
            LinearLayout llTortenorPin1 = ViewBindings.findChildViewById(rootView, id);
            if (llTortenorPin1 == null) {
                break missingId;
            }

            id = R.id.llTortenorPin2;
            LinearLayout llTortenorPin2 = ViewBindings.findChildViewById(rootView, id);
            if (llTortenorPin2 == null) {
                break missingId;
            }

            id = R.id.llTortenorPin3;
            LinearLayout llTortenorPin3 = ViewBindings.findChildViewById(rootView, id);
            if (llTortenorPin3 == null) {
                break missingId;
            }

            id = R.id.llUnlimitedGemini1;
            LinearLayout llUnlimitedGemini1 = ViewBindings.findChildViewById(rootView, id);
            if (llUnlimitedGemini1 == null) {
                break missingId;
            }

            id = R.id.llUnlimitedGemini2;
            LinearLayout llUnlimitedGemini2 = ViewBindings.findChildViewById(rootView, id);
            if (llUnlimitedGemini2 == null) {
                break missingId;
            }

            id = R.id.llUnlimitedGemini3;
            LinearLayout llUnlimitedGemini3 = ViewBindings.findChildViewById(rootView, id);
            if (llUnlimitedGemini3 == null) {
                break missingId;
            }

            id = R.id.llUnstuckChat1;
            LinearLayout llUnstuckChat1 = ViewBindings.findChildViewById(rootView, id);
            if (llUnstuckChat1 == null) {
                break missingId;
            }

            id = R.id.btnClose;
            // A FrameLayout is expected under btnClose; a Button under that id would fail the cast
            // on this line.
            FrameLayout btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnGetBundle;
            // btnGetBundle follows btnClose; both sit between llUnstuckChat1 and llUnstuckChat2 in
            // the lookup order, matching their constructor positions.
            AppCompatButton btnGetBundle = ViewBindings.findChildViewById(rootView, id);
            if (btnGetBundle == null) {
                break missingId;
            }

            id = R.id.llUnstuckChat2;
            LinearLayout llUnstuckChat2 = ViewBindings.findChildViewById(rootView, id);
            if (llUnstuckChat2 == null) {
                break missingId;
            }

            id = R.id.llUnstuckChat3;
            LinearLayout llUnstuckChat3 = ViewBindings.findChildViewById(rootView, id);
            if (llUnstuckChat3 == null) {
                break missingId;
            }

            id = R.id.llVideoChat1;
            LinearLayout llVideoChat1 = ViewBindings.findChildViewById(rootView, id);
            if (llVideoChat1 == null) {
                break missingId;
            }

            id = R.id.llVideoChat2;
            LinearLayout llVideoChat2 = ViewBindings.findChildViewById(rootView, id);
            if (llVideoChat2 == null) {
                break missingId;
            }

            id = R.id.btnActiveTill;
            // btnActiveTill is the second of three AppCompatButtons fetched; its id alone
            // separates it from btnGetBundle and btnBuyBundle.
            AppCompatButton btnActiveTill = ViewBindings.findChildViewById(rootView, id);
            if (btnActiveTill == null) {
                break missingId;
            }

            id = R.id.lottieElite;
            // lottieElite and lottieOffer are fetched one after the other by their own ids; only
            // the ids keep the two animations apart.
            LottieAnimationView lottieElite = ViewBindings.findChildViewById(rootView, id);
            if (lottieElite == null) {
                break missingId;
            }

            id = R.id.lottieOffer;
            LottieAnimationView lottieOffer = ViewBindings.findChildViewById(rootView, id);
            if (lottieOffer == null) {
                break missingId;
            }

            id = R.id.tvBadge;
            TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvBadge == null) {
                break missingId;
            }

            id = R.id.llVideoChat3;
            LinearLayout llVideoChat3 = ViewBindings.findChildViewById(rootView, id);
            if (llVideoChat3 == null) {
                break missingId;
            }

            id = R.id.tab3;
            // tab3 is read as a LinearLayout while tab1 and tab2 were read as TextView, so the
            // layout must give each tab its matching class.
            LinearLayout tab3 = ViewBindings.findChildViewById(rootView, id);
            if (tab3 == null) {
                break missingId;
            }

            id = R.id.tabContent1;
            // tabContent1, tabContent2 and tabContent3 are fetched at positions thirty-eight,
            // forty-one and forty-five, with the unnumbered tabContent much earlier at position
            // four.
            LinearLayout tabContent1 = ViewBindings.findChildViewById(rootView, id);
            if (tabContent1 == null) {
                break missingId;
            }

            id = R.id.aspireBackground;
            LinearLayout aspireBackground = ViewBindings.findChildViewById(rootView, id);
            if (aspireBackground == null) {
                break missingId;
            }

            id = R.id.tvDescription1;
            TextView tvDescription1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription1 == null) {
                break missingId;
            }

            id = R.id.tabContent2;
            LinearLayout tabContent2 = ViewBindings.findChildViewById(rootView, id);
            if (tabContent2 == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            // A null here leaves id at R.id.tabLayout, so the message names it even though
            // tvDescription2 and later views are never searched.
            ConstraintLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tvDescription2;
            TextView tvDescription2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription2 == null) {
                break missingId;
            }

            id = R.id.tvDescription3;
            TextView tvDescription3 = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription3 == null) {
                break missingId;
            }

            id = R.id.tabContent3;
            // tabContent3 is the forty-fifth lookup; a null here reports tabContent3 and leaves
            // tvDescription4 and btnBuyBundle unchecked.
            LinearLayout tabContent3 = ViewBindings.findChildViewById(rootView, id);
            if (tabContent3 == null) {
                break missingId;
            }

            id = R.id.tvDescription4;
            TextView tvDescription4 = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription4 == null) {
                break missingId;
            }

            id = R.id.btnBuyBundle;
            // btnBuyBundle is the forty-seventh and last lookup; passing it means every field of
            // the binding will be non-null.
            AppCompatButton btnBuyBundle = ViewBindings.findChildViewById(rootView, id);
            if (btnBuyBundle == null) {
                break missingId;
            }

            // The layout's root element must be a RelativeLayout or this cast throws
            // ClassCastException; arguments are passed in the same order as the lookups.
            return new LottieScreenBinding((RelativeLayout) rootView, llEliteUniv1, llEliteUniv2,
                    llEliteUniv3, tabContent, llFullAstrology1, llFullAstrology2, llFullAstrology3,
                    llGemini1, llGemini2, tab1, llGemini3, llPlus1, llPlus2, llPlus3,
                    llSupercharged1, llSupercharged2, llSupercharged3, tab2, llTortenorPin1,
                    llTortenorPin2, llTortenorPin3, llUnlimitedGemini1, llUnlimitedGemini2,
                    llUnlimitedGemini3, llUnstuckChat1, btnClose, btnGetBundle, llUnstuckChat2,
                    llUnstuckChat3, llVideoChat1, llVideoChat2, btnActiveTill, lottieElite,
                    lottieOffer, tvBadge, llVideoChat3, tab3, tabContent1, aspireBackground,
                    tvDescription1, tabContent2, tabLayout, tvDescription2, tvDescription3,
                    tabContent3, tvDescription4, btnBuyBundle);
        }
        // getResourceName turns the failed id into package:type/entry form and throws
        // Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
