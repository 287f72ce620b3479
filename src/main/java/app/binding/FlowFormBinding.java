/*
 * Inflates a form layout and keeps five of its parts in final fields: three FlowLayout containers,
 * a submit AppCompatButton and a header wrapped as a ProgressItemBinding, plus the FrameLayout
 * root. The two-argument inflate inflates the layout detached and walks a long chain of child IDs
 * in ascending order; most are TextViews, ImageViews or containers that must exist but are never
 * stored. The first failed lookup throws a NullPointerException naming that resource. The
 * three-argument inflate calls it first and only then attaches the root to the parent, so a failed
 * lookup leaves the parent untouched.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.apmem.tools.layouts.FlowLayout;

public final class FlowFormBinding implements ViewBinding {
    /**
     * The inflated layout root, cast to FrameLayout during inflate and returned by getRoot.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * Receives the second FlowLayout found in inflate; the one found earlier becomes tagsFlow.
     */
    @NonNull
    public final FlowLayout chipsFlow;

    /**
     * Receives the third FlowLayout, which is found after the submit button and is therefore the
     * last constructor argument.
     */
    @NonNull
    public final FlowLayout extrasFlow;

    /**
     * Nested binding produced from the header child; holds a ProgressItemBinding rather than a
     * View.
     */
    @NonNull
    public final ProgressItemBinding headerPanel;

    /**
     * The only AppCompatButton the inflate chain looks up.
     */
    @NonNull
    public final AppCompatButton submitButton;

    /**
     * Receives the first FlowLayout found in inflate.
     */
    @NonNull
    public final FlowLayout tagsFlow;

    /**
     * Arguments are positional: root, tagsFlow, chipsFlow, header, button, extrasFlow. The three
     * FlowLayouts share a type, so swapping any two still compiles but binds the wrong container.
     */
    public FlowFormBinding(@NonNull FrameLayout frameLayout, @NonNull FlowLayout flowLayout, @NonNull FlowLayout flowLayout2, @NonNull ProgressItemBinding controlBarBinding, @NonNull AppCompatButton appCompatButton, @NonNull FlowLayout flowLayout3) {
        this.rootView = frameLayout;
        this.tagsFlow = flowLayout;
        this.chipsFlow = flowLayout2;
        this.headerPanel = controlBarBinding;
        this.submitButton = appCompatButton;
        this.extrasFlow = flowLayout3;
    }

    /** Inflates the layout and fails if any required child view is missing. */
    @NonNull
    public static FlowFormBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root) {
        // attachToRoot is false even when root is non-null, so root only supplies layout
        // parameters; attaching is left to the three-argument overload.
        View inflate = layoutInflater.inflate(2131558573, root, false);
        // id is set before each lookup so the final throw can name the one that failed. For
        // example, if every view through the first FlowLayout is found but the next TextView is
        // not, id holds 2131362734 when control reaches the throw.
        int id = 2131361930;
        // Presence-only checks like this reject a layout lacking the TextView, but the reference
        // is dropped; no field exposes it.
        if (((TextView) ViewBindings.findChildViewById(inflate, 2131361930)) != null) {
            id = 2131362357;
            if (((TextView) ViewBindings.findChildViewById(inflate, 2131362357)) != null) {
                id = 2131362358;
                if (((TextView) ViewBindings.findChildViewById(inflate, 2131362358)) != null) {
                    id = 2131362455;
                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131362455)) != null) {
                        id = 2131362461;
                        if (((TextView) ViewBindings.findChildViewById(inflate, 2131362461)) != null) {
                            id = 2131362472;
                            if (((TextView) ViewBindings.findChildViewById(inflate, 2131362472)) != null) {
                                id = 2131362532;
                                if (((TextView) ViewBindings.findChildViewById(inflate, 2131362532)) != null) {
                                    id = 2131362534;
                                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131362534)) != null) {
                                        id = 2131362544;
                                        // These two ImageViews, like the CardView just below, are
                                        // required by the checks but never stored.
                                        if (((ImageView) ViewBindings.findChildViewById(inflate, 2131362544)) != null) {
                                            id = 2131362545;
                                            if (((ImageView) ViewBindings.findChildViewById(inflate, 2131362545)) != null) {
                                                id = 2131362564;
                                                if (((TextView) ViewBindings.findChildViewById(inflate, 2131362564)) != null) {
                                                    id = 2131362609;
                                                    // Required but unused CardView; the binding keeps no
                                                    // card field.
                                                    if (((CardView) ViewBindings.findChildViewById(inflate, 2131362609)) != null) {
                                                        id = 2131362683;
                                                        if (((TextView) ViewBindings.findChildViewById(inflate, 2131362683)) != null) {
                                                            id = 2131362726;
                                                            if (((TextView) ViewBindings.findChildViewById(inflate, 2131362726)) != null) {
                                                                id = 2131362733;
                                                                // First stored view, passed as the constructor's
                                                                // second argument and kept as tagsFlow.
                                                                FlowLayout flowLayout = (FlowLayout) ViewBindings.findChildViewById(inflate, 2131362733);
                                                                if (flowLayout != null) {
                                                                    id = 2131362734;
                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131362734)) != null) {
                                                                    id = 2131362785;
                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131362785)) != null) {
                                                                    id = 2131362788;
                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131362788)) != null) {
                                                                    id = 2131362811;
                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131362811)) != null) {
                                                                    id = 2131362813;
                                                                    // Second stored FlowLayout, passed third to the
                                                                    // constructor and kept as chipsFlow.
                                                                    FlowLayout flowLayout2 = (FlowLayout) ViewBindings.findChildViewById(inflate, 2131362813);
                                                                    if (flowLayout2 != null) {
                                                                    id = 2131362838;
                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131362838)) != null) {
                                                                    id = 2131362907;
                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131362907)) != null) {
                                                                    id = 2131362924;
                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131362924)) != null) {
                                                                    id = 2131362999;
                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131362999)) != null) {
                                                                    id = 2131363028;
                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131363028)) != null) {
                                                                    id = 2131363040;
                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131363040)) != null) {
                                                                    id = 2131363141;
                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131363141)) != null) {
                                                                    id = 2131363148;
                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131363148)) != null) {
                                                                    id = 2131363173;
                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131363173)) != null) {
                                                                    id = 2131363271;
                                                                    // The ConstraintLayout is only checked. Because each
                                                                    // result is cast explicitly, a view of another type
                                                                    // under one of these IDs throws ClassCastException
                                                                    // instead of reaching the null check.
                                                                    if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131363271)) != null) {
                                                                    id = 2131363328;
                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131363328)) != null) {
                                                                    // The root is cast only once every earlier lookup
                                                                    // has passed; a root of another type throws
                                                                    // ClassCastException here, not at the start of the
                                                                    // method.
                                                                    FrameLayout frameLayout = (FrameLayout) inflate;
                                                                    id = 2131363728;
                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131363728)) != null) {
                                                                    id = 2131363840;
                                                                    // The header view is accepted as any View type. It
                                                                    // is wrapped by ProgressItemBinding.bind as soon as it
                                                                    // is found. If a later lookup fails, this binding is
                                                                    // dropped with everything else, and the exception
                                                                    // reports the later ID. Any exception thrown by bind
                                                                    // propagates without the missing-view message.
                                                                    View headerView = ViewBindings.findChildViewById(inflate, 2131363840);
                                                                    if (headerView != null) {
                                                                    // Kept as bind and passed as the constructor's
                                                                    // fourth argument, headerPanel.
                                                                    ProgressItemBinding bind = ProgressItemBinding.bind(headerView);
                                                                    id = 2131363844;
                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131363844)) != null) {
                                                                    id = 2131363893;
                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131363893)) != null) {
                                                                    id = 2131363927;
                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131363927)) != null) {
                                                                    id = 2131363986;
                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131363986)) != null) {
                                                                    id = 2131364006;
                                                                    // The submit button, kept for submitButton; it
                                                                    // precedes extrasFlow in lookup order.
                                                                    AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, 2131364006);
                                                                    if (appCompatButton != null) {
                                                                    id = 2131364020;
                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131364020)) != null) {
                                                                    id = 2131364027;
                                                                    // A ScrollView must exist under this ID, but it is
                                                                    // not kept.
                                                                    if (((ScrollView) ViewBindings.findChildViewById(inflate, 2131364027)) != null) {
                                                                    id = 2131364112;
                                                                    // Third stored FlowLayout, kept as extrasFlow and
                                                                    // passed last to the constructor.
                                                                    FlowLayout flowLayout3 = (FlowLayout) ViewBindings.findChildViewById(inflate, 2131364112);
                                                                    if (flowLayout3 != null) {
                                                                    id = 2131364113;
                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131364113)) != null) {
                                                                    id = 2131364190;
                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131364190)) != null) {
                                                                    id = 2131364200;
                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131364200)) != null) {
                                                                    id = 2131364340;
                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131364340)) != null) {
                                                                    id = 2131364510;
                                                                    // The final check is another presence-only
                                                                    // ImageView; only passing it reaches the return.
                                                                    if (((ImageView) ViewBindings.findChildViewById(inflate, 2131364510)) != null) {
                                                                        // Only the six stored references go to the
                                                                        // constructor; everything checked only for presence
                                                                        // is dropped here.
                                                                        return new FlowFormBinding(
                                                                                frameLayout,
                                                                                flowLayout,
                                                                                flowLayout2, bind,
                                                                                appCompatButton,
                                                                                flowLayout3);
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
        // resource name for the message. Since lookups run in ascending ID order, when several
        // views are missing the reported one has the lowest ID among them.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the inflated FrameLayout root, not the parent, even after the three-argument
        // inflate has attached it.
        return this.rootView;
    }

    /**
     * Attaching variant: parent is dereferenced when attachToParent is true, so a non-null parent
     * is needed in that case; when false it stays optional and only supplies layout parameters.
     */
    @NonNull
    public static FlowFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Every lookup runs before anything is attached, so a missing view throws and the parent
        // is never modified.
        FlowFormBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            // Attaching after inflation keeps getRoot returning the inflated FrameLayout;
            // inflating with attachToRoot true would make LayoutInflater return the parent
            // instead.
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
