/*
 * Inflates the card_animation layout, finds fourteen child views in a fixed order and stores them
 * with the FrameLayout root in public final fields. Any lookup that returns null ends the search
 * and throws a NullPointerException naming that view's resource, so inflate returns a binding only
 * when every field is set.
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

import com.airbnb.lottie.LottieAnimationView;
import com.tortenor.dating.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The root is a FrameLayout that is separate from backCv. Code that needs the card must use
 * backCv, because getRoot() returns the frame.
 */
public final class CardAnimationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout audioBtnsLl;

    @NonNull
    public final LinearLayout micBtnPlayLl;

    @NonNull
    public final AppCompatButton recordAgainBtn;

    @NonNull
    public final CardView backCv;

    @NonNull
    public final ImageView mlRecordRipple;

    @NonNull
    public final LinearLayout micLl;

    @NonNull
    public final LinearLayout micRecordLl;

    @NonNull
    public final ImageView playSecondBtn;

    @NonNull
    public final TextView audioAction;

    @NonNull
    public final TextView mlTimer;

    @NonNull
    public final TextView playVoiceTv;

    @NonNull
    public final AppCompatButton upload;

    @NonNull
    public final LinearLayout micStopLl;

    @NonNull
    public final LottieAnimationView voiceRecordAnimation;

    @NonNull
    public final FrameLayout rootFrame;

    /**
     * Fifteen parameters, and several share a type: five LinearLayout, three TextView, two
     * ImageView and two AppCompatButton. Only backCv, voiceRecordAnimation and rootFrame have
     * unique types, so any other swap within a type compiles and wires a listener or text to the
     * wrong view.
     */
    public CardAnimationBinding(@NonNull FrameLayout rootFrame, @NonNull LinearLayout audioBtnsLl,
            @NonNull CardView backCv, @NonNull ImageView mlRecordRipple,
            @NonNull LinearLayout micBtnPlayLl, @NonNull LinearLayout micLl,
            @NonNull LinearLayout micRecordLl, @NonNull ImageView playSecondBtn,
            @NonNull LinearLayout micStopLl, @NonNull TextView audioAction,
            @NonNull AppCompatButton recordAgainBtn, @NonNull TextView mlTimer,
            @NonNull AppCompatButton upload, @NonNull TextView playVoiceTv,
            @NonNull LottieAnimationView voiceRecordAnimation) {
        // Assignments follow parameter order, which differs from the field declaration order;
        // match new fields by name.
        this.rootFrame = rootFrame;
        this.audioBtnsLl = audioBtnsLl;
        this.backCv = backCv;
        this.mlRecordRipple = mlRecordRipple;
        this.micBtnPlayLl = micBtnPlayLl;
        this.micLl = micLl;
        this.micRecordLl = micRecordLl;
        this.playSecondBtn = playSecondBtn;
        this.micStopLl = micStopLl;
        this.audioAction = audioAction;
        this.recordAgainBtn = recordAgainBtn;
        this.mlTimer = mlTimer;
        this.upload = upload;
        this.playVoiceTv = playVoiceTv;
        this.voiceRecordAnimation = voiceRecordAnimation;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootFrame;
    }

    @NonNull
    public static CardAnimationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout root comes back unattached; attachToRoot false still lets a non-null parent
        // set its layout params.
        View rootView = inflater.inflate(R.layout.card_animation, parent, false);
        // The root joins parent before the lookups, so a true flag with a null parent throws here,
        // and a missing child throws after the root is already in the hierarchy.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Holds the id of the lookup in progress; a break leaves it on the first absent view, e.g.
        // if micLl is absent the message names micLl even when later views are absent too.
        int id;
        missingId: {
            id = R.id.audioBtnsLl;
            // findChildViewById walks the root's children, not the root, and gives null when no
            // descendant has the id.
            LinearLayout audioBtnsLl = ViewBindings.findChildViewById(rootView, id);
            if (audioBtnsLl == null) {
                break missingId;
            }

            id = R.id.backCv;
            // If two descendants share an id, the one under the earlier child of the root is
            // returned.
            CardView backCv = ViewBindings.findChildViewById(rootView, id);
            if (backCv == null) {
                break missingId;
            }

            id = R.id.mlRecordRipple;
            ImageView mlRecordRipple = ViewBindings.findChildViewById(rootView, id);
            if (mlRecordRipple == null) {
                break missingId;
            }

            id = R.id.micBtnPlayLl;
            LinearLayout micBtnPlayLl = ViewBindings.findChildViewById(rootView, id);
            if (micBtnPlayLl == null) {
                break missingId;
            }

            id = R.id.micLl;
            LinearLayout micLl = ViewBindings.findChildViewById(rootView, id);
            if (micLl == null) {
                break missingId;
            }

            id = R.id.micRecordLl;
            LinearLayout micRecordLl = ViewBindings.findChildViewById(rootView, id);
            if (micRecordLl == null) {
                break missingId;
            }

            id = R.id.playSecondBtn;
            ImageView playSecondBtn = ViewBindings.findChildViewById(rootView, id);
            if (playSecondBtn == null) {
                break missingId;
            }

            id = R.id.micStopLl;
            LinearLayout micStopLl = ViewBindings.findChildViewById(rootView, id);
            if (micStopLl == null) {
                break missingId;
            }

            id = R.id.audioAction;
            TextView audioAction = ViewBindings.findChildViewById(rootView, id);
            if (audioAction == null) {
                break missingId;
            }

            id = R.id.recordAgainBtn;
            // recordAgainBtn and upload are both AppCompatButton, so only their ids keep them
            // apart; a view with this id of another class fails with ClassCastException here.
            AppCompatButton recordAgainBtn = ViewBindings.findChildViewById(rootView, id);
            if (recordAgainBtn == null) {
                break missingId;
            }

            id = R.id.mlTimer;
            TextView mlTimer = ViewBindings.findChildViewById(rootView, id);
            if (mlTimer == null) {
                break missingId;
            }

            id = R.id.upload;
            AppCompatButton upload = ViewBindings.findChildViewById(rootView, id);
            if (upload == null) {
                break missingId;
            }

            id = R.id.playVoiceTv;
            TextView playVoiceTv = ViewBindings.findChildViewById(rootView, id);
            if (playVoiceTv == null) {
                break missingId;
            }

            id = R.id.voiceRecordAnimation;
            // voiceRecordAnimation is the last required view; reaching the return means all
            // fourteen lookups succeeded.
            LottieAnimationView voiceRecordAnimation = ViewBindings.findChildViewById(rootView, id);
            if (voiceRecordAnimation == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a FrameLayout.
            return new CardAnimationBinding((FrameLayout) rootView, audioBtnsLl, backCv,
                    mlRecordRipple, micBtnPlayLl, micLl, micRecordLl, playSecondBtn, micStopLl,
                    audioAction, recordAgainBtn, mlTimer, upload, playVoiceTv,
                    voiceRecordAnimation);
        }
        // getResourceName returns the package:type/entry form of the id recorded at the failed
        // step.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
