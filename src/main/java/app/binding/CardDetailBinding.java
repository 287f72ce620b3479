/*
 * Inflates one card-style layout and gathers its child views into final fields so callers reach
 * them without repeated lookups. The static inflate method inflates the layout detached, then
 * looks up each required child by resource ID, one after another in ascending ID order, and builds
 * the binding only when every lookup succeeds. The first missing view aborts with a
 * NullPointerException naming that view's resource. Several children are only checked for presence
 * and never stored. The header child is turned into a nested ProgressItemBinding, and getRoot
 * returns the FrameLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardDetailBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton continueBtn;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final CardView card;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView headerLabel;
    /**
     * Holds the nested binding returned by ProgressItemBinding.bind for the header child, not the
     * header View itself.
     */
    @NonNull
    public final ProgressItemBinding headerPanel;
    @NonNull
    public final ImageView iconBadge;
    @NonNull
    public final ImageView iconEnd;
    @NonNull
    public final ImageView iconStart;
    @NonNull
    public final TextView noteText;
    /**
     * The inflated layout root, cast to FrameLayout inside inflate; getRoot returns it.
     */
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final LinearLayout row1;
    @NonNull
    public final LinearLayout row2;
    @NonNull
    public final LinearLayout row3;
    @NonNull
    public final LinearLayout row4;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;

    /**
     * Arguments follow lookup order, not field order, so the mapping must be read from the
     * assignments. For example, the first ImageView becomes iconStart, the second iconEnd and the
     * third iconBadge, and textView3 becomes captionText while textView5 becomes headerLabel.
     * Swapping two arguments of the same type still compiles but binds the wrong views.
     */
    public CardDetailBinding(@NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull AppCompatButton appCompatButton, @NonNull View view, @NonNull CardView cardView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull LinearLayout linearLayout, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull LinearLayout linearLayout2, @NonNull ProgressItemBinding controlBarBinding, @NonNull TextView textView6, @NonNull LinearLayout linearLayout3, @NonNull TextView textView7, @NonNull LinearLayout linearLayout4, @NonNull TextView textView8, @NonNull View view2, @NonNull ImageView imageView3) {
        this.rootView = frameLayout;
        this.iconStart = imageView;
        this.iconEnd = imageView2;
        this.continueBtn = appCompatButton;
        this.dividerTop = view;
        this.card = cardView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.captionText = textView3;
        this.row1 = linearLayout;
        this.valueText = textView4;
        this.headerLabel = textView5;
        this.row2 = linearLayout2;
        this.headerPanel = controlBarBinding;
        this.detailText = textView6;
        this.row3 = linearLayout3;
        this.noteText = textView7;
        this.row4 = linearLayout4;
        this.footerText = textView8;
        this.dividerBottom = view2;
        this.iconBadge = imageView3;
    }

    /** Inflates the layout and fails if any required child view is missing. */
    @NonNull
    public static CardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so a non-null parent only supplies layout parameters and the
        // returned root is not yet in any hierarchy; a null parent is also accepted.
        View inflate = inflater.inflate(2131558578, parent, false);
        // id is updated before every lookup, so at any failure it holds the ID of the view just
        // searched for. For example, if both ImageViews are found but the AppCompatButton is not,
        // id was last set to 2131362605, and that is the resource named in the exception.
        int id = 2131362544;
        // findChildViewById returns null when no view with the ID is found under the inflated
        // root. Each null check below skips every enclosing block and falls through to the throw
        // at the end.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131362544);
        if (imageView != null) {
            id = 2131362545;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362545);
            if (imageView2 != null) {
                id = 2131362605;
                AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, 2131362605);
                if (appCompatButton != null) {
                    id = 2131362609;
                    // Presence-only check: this CardView must exist, but its reference is
                    // discarded. It is a different view from the CardView stored as card, which is
                    // looked up later under another ID.
                    if (((CardView) ViewBindings.findChildViewById(inflate, 2131362609)) != null) {
                        id = 2131362775;
                        View view = ViewBindings.findChildViewById(inflate, 2131362775);
                        if (view != null) {
                            id = 2131363003;
                            CardView cardView = (CardView) ViewBindings.findChildViewById(inflate, 2131363003);
                            if (cardView != null) {
                                id = 2131363007;
                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131363007);
                                if (textView != null) {
                                    id = 2131363010;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131363010);
                                    if (textView2 != null) {
                                        id = 2131363067;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131363067);
                                        if (textView3 != null) {
                                            id = 2131363068;
                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131363068);
                                            if (linearLayout != null) {
                                                id = 2131363069;
                                                // This TextView is required by the checks but not
                                                // passed to the constructor, so no field exposes it.
                                                if (((TextView) ViewBindings.findChildViewById(inflate, 2131363069)) != null) {
                                                    id = 2131363148;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131363148);
                                                    if (textView4 != null) {
                                                        id = 2131363178;
                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, 2131363178);
                                                        if (textView5 != null) {
                                                        id = 2131363179;
                                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131363179);
                                                        if (linearLayout2 != null) {
                                                        id = 2131363180;
                                                        // Another presence-only TextView; a layout lacking
                                                        // it fails here even though the binding never uses
                                                        // it.
                                                        if (((TextView) ViewBindings.findChildViewById(inflate, 2131363180)) != null) {
                                                        id = 2131363271;
                                                        // The ConstraintLayout is required but not kept. The
                                                        // explicit casts mean a view of the wrong type under
                                                        // any of these IDs throws ClassCastException rather
                                                        // than reaching the null check.
                                                        if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131363271)) != null) {
                                                        // The root is cast only after the preceding lookups
                                                        // pass; a root of another type throws
                                                        // ClassCastException here, not the missing-view
                                                        // error.
                                                        FrameLayout frameLayout = (FrameLayout) inflate;
                                                        id = 2131363333;
                                                        // Presence-only LinearLayout; the four LinearLayouts
                                                        // kept as row1 to row4 are found under other IDs.
                                                        if (((LinearLayout) ViewBindings.findChildViewById(inflate, 2131363333)) != null) {
                                                        id = 2131363835;
                                                        // The header is fetched as a plain View because only
                                                        // ProgressItemBinding.bind needs it; the nested
                                                        // binding, not this View, is what the constructor
                                                        // receives.
                                                        View headerView = ViewBindings.findChildViewById(inflate, 2131363835);
                                                        if (headerView != null) {
                                                        ProgressItemBinding controlBarBinding = ProgressItemBinding.bind(headerView);
                                                        id = 2131364123;
                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, 2131364123);
                                                        if (textView6 != null) {
                                                        id = 2131364124;
                                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131364124);
                                                        if (linearLayout3 != null) {
                                                        id = 2131364125;
                                                        // Verified but not kept, like the TextView checked a
                                                        // few lookups below.
                                                        if (((TextView) ViewBindings.findChildViewById(inflate, 2131364125)) != null) {
                                                        id = 2131364126;
                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, 2131364126);
                                                        if (textView7 != null) {
                                                        id = 2131364127;
                                                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131364127);
                                                        if (linearLayout4 != null) {
                                                        id = 2131364128;
                                                        if (((TextView) ViewBindings.findChildViewById(inflate, 2131364128)) != null) {
                                                        id = 2131364192;
                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, 2131364192);
                                                        if (textView8 != null) {
                                                        id = 2131364461;
                                                        View view2 = ViewBindings.findChildViewById(inflate, 2131364461);
                                                        if (view2 != null) {
                                                        id = 2131364510;
                                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, 2131364510);
                                                        if (imageView3 != null) {
                                                            // Reached only when every lookup, stored or
                                                            // presence-only, returned non-null; the arguments
                                                            // here must keep the constructor's positional order.
                                                            return new CardDetailBinding(frameLayout, imageView, imageView2, appCompatButton, view, cardView, textView, textView2, textView3, linearLayout, textView4, textView5, linearLayout2, controlBarBinding, textView6, linearLayout3, textView7, linearLayout4, textView8, view2, imageView3);
                                                        }
                                                        }
                                                        }
                                                        }
                                                        }
                                                        }
                                                        }
                                                        }
                                                        }
                                                        }
                                                        }
                                                        }
                                                        }
                                                        }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after the first failed lookup. getResourceName turns the recorded id into a
        // resource name so the message names the view rather than a raw number. Because lookups
        // run in ascending ID order, when several views are missing the reported one has the
        // lowest ID among them.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        // Returns the FrameLayout passed as the first constructor argument, which in inflate is
        // the inflated layout root.
        return this.rootView;
    }
}
