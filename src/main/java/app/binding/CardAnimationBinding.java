package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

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
     * Six LinearLayouts, two ImageViews, three TextViews and two buttons share types here. Keep
     * each in its slot, since a swapped pair compiles.
     */
    public CardAnimationBinding(@NonNull FrameLayout rootFrame, @NonNull LinearLayout audioBtnsLl,
            @NonNull CardView backCv, @NonNull ImageView mlRecordRipple,
            @NonNull LinearLayout micBtnPlayLl, @NonNull LinearLayout micLl,
            @NonNull LinearLayout micRecordLl, @NonNull ImageView playSecondBtn,
            @NonNull LinearLayout micStopLl, @NonNull TextView audioAction,
            @NonNull AppCompatButton recordAgainBtn, @NonNull TextView mlTimer,
            @NonNull AppCompatButton upload, @NonNull TextView playVoiceTv,
            @NonNull LottieAnimationView voiceRecordAnimation) {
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

    /**
     * Returns the outer frame, not the card.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootFrame;
    }
}
