package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tortenor.dating.R;

public final class CreateSongBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView moodRecyclerView;

    @NonNull
    public final RecyclerView descriptionRecyclerView;

    @NonNull
    public final EditText moodOfTheSongTxt;

    @NonNull
    public final EditText descriptionOfTheSongTxt;

    @NonNull
    public final TextView creditsActionTxt;

    @NonNull
    public final TextView songCreditsTxt;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView progressPercentTxt;

    @NonNull
    public final TextView descriptionRetryTxt;

    @NonNull
    public final AppCompatButton createSongBtn;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final TextView optionTxt;

    @NonNull
    public final TextView actionTxt;

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout inputLayout;

    @NonNull
    public final LottieAnimationView lottieAnimation;

    @NonNull
    public final LinearLayout songCreditsLayout;

    @NonNull
    public final TextView moodCountTxt;

    @NonNull
    public final TextView descriptionCountTxt;

    @NonNull
    public final TextView redirectTimerTxt;

    @NonNull
    public final TextView progressMessageTxt;

    @NonNull
    public final AppCompatButton englishButton;

    @NonNull
    public final AppCompatButton hinglishButton;

    @NonNull
    public final TextView tvPromptError;

    @NonNull
    public final EditText etPrompt;

    public CreateSongBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView moodRecyclerView, @NonNull RecyclerView descriptionRecyclerView,
            @NonNull EditText moodOfTheSongTxt, @NonNull EditText descriptionOfTheSongTxt,
            @NonNull TextView creditsActionTxt, @NonNull TextView songCreditsTxt,
            @NonNull ProgressBar progressBar, @NonNull TextView progressPercentTxt,
            @NonNull TextView descriptionRetryTxt, @NonNull AppCompatButton createSongBtn,
            @NonNull LinearLayout actionLayout, @NonNull TextView optionTxt,
            @NonNull TextView actionTxt, @NonNull LinearLayout progressLayout,
            @NonNull LinearLayout contentLayout, @NonNull LinearLayout inputLayout,
            @NonNull LottieAnimationView lottieAnimation, @NonNull LinearLayout songCreditsLayout,
            @NonNull TextView moodCountTxt, @NonNull TextView descriptionCountTxt,
            @NonNull TextView redirectTimerTxt, @NonNull TextView progressMessageTxt,
            @NonNull AppCompatButton englishButton, @NonNull AppCompatButton hinglishButton,
            @NonNull TextView tvPromptError, @NonNull EditText etPrompt) {
        this.rootView = rootView;
        this.moodRecyclerView = moodRecyclerView;
        this.descriptionRecyclerView = descriptionRecyclerView;
        this.moodOfTheSongTxt = moodOfTheSongTxt;
        this.descriptionOfTheSongTxt = descriptionOfTheSongTxt;
        this.creditsActionTxt = creditsActionTxt;
        this.songCreditsTxt = songCreditsTxt;
        this.progressBar = progressBar;
        this.progressPercentTxt = progressPercentTxt;
        this.descriptionRetryTxt = descriptionRetryTxt;
        this.createSongBtn = createSongBtn;
        this.actionLayout = actionLayout;
        this.optionTxt = optionTxt;
        this.actionTxt = actionTxt;
        this.progressLayout = progressLayout;
        this.contentLayout = contentLayout;
        this.inputLayout = inputLayout;
        this.lottieAnimation = lottieAnimation;
        this.songCreditsLayout = songCreditsLayout;
        this.moodCountTxt = moodCountTxt;
        this.descriptionCountTxt = descriptionCountTxt;
        this.redirectTimerTxt = redirectTimerTxt;
        this.progressMessageTxt = progressMessageTxt;
        this.englishButton = englishButton;
        this.hinglishButton = hinglishButton;
        this.tvPromptError = tvPromptError;
        this.etPrompt = etPrompt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreateSongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.create_song, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        missingId: {
            id = R.id.moodRecyclerView;
            RecyclerView moodRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (moodRecyclerView == null) {
                break missingId;
            }

            id = R.id.descriptionRecyclerView;
            RecyclerView descriptionRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionRecyclerView == null) {
                break missingId;
            }

            id = R.id.moodOfTheSongTxt;
            EditText moodOfTheSongTxt = ViewBindings.findChildViewById(rootView, id);
            if (moodOfTheSongTxt == null) {
                break missingId;
            }

            id = R.id.descriptionOfTheSongTxt;
            EditText descriptionOfTheSongTxt = ViewBindings.findChildViewById(rootView, id);
            if (descriptionOfTheSongTxt == null) {
                break missingId;
            }

            id = R.id.creditsActionTxt;
            TextView creditsActionTxt = ViewBindings.findChildViewById(rootView, id);
            if (creditsActionTxt == null) {
                break missingId;
            }

            id = R.id.songCreditsTxt;
            TextView songCreditsTxt = ViewBindings.findChildViewById(rootView, id);
            if (songCreditsTxt == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressPercentTxt;
            TextView progressPercentTxt = ViewBindings.findChildViewById(rootView, id);
            if (progressPercentTxt == null) {
                break missingId;
            }

            id = R.id.descriptionRetryTxt;
            TextView descriptionRetryTxt = ViewBindings.findChildViewById(rootView, id);
            if (descriptionRetryTxt == null) {
                break missingId;
            }

            id = R.id.createSongBtn;
            AppCompatButton createSongBtn = ViewBindings.findChildViewById(rootView, id);
            if (createSongBtn == null) {
                break missingId;
            }

            id = R.id.actionLayout;
            LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.optionTxt;
            TextView optionTxt = ViewBindings.findChildViewById(rootView, id);
            if (optionTxt == null) {
                break missingId;
            }

            id = R.id.actionTxt;
            TextView actionTxt = ViewBindings.findChildViewById(rootView, id);
            if (actionTxt == null) {
                break missingId;
            }

            id = R.id.progressLayout;
            LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.inputLayout;
            LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.lottieAnimation;
            LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimation == null) {
                break missingId;
            }

            id = R.id.songCreditsLayout;
            LinearLayout songCreditsLayout = ViewBindings.findChildViewById(rootView, id);
            if (songCreditsLayout == null) {
                break missingId;
            }

            id = R.id.moodCountTxt;
            TextView moodCountTxt = ViewBindings.findChildViewById(rootView, id);
            if (moodCountTxt == null) {
                break missingId;
            }

            id = R.id.descriptionCountTxt;
            TextView descriptionCountTxt = ViewBindings.findChildViewById(rootView, id);
            if (descriptionCountTxt == null) {
                break missingId;
            }

            id = R.id.redirectTimerTxt;
            TextView redirectTimerTxt = ViewBindings.findChildViewById(rootView, id);
            if (redirectTimerTxt == null) {
                break missingId;
            }

            id = R.id.progressMessageTxt;
            TextView progressMessageTxt = ViewBindings.findChildViewById(rootView, id);
            if (progressMessageTxt == null) {
                break missingId;
            }

            id = R.id.englishButton;
            AppCompatButton englishButton = ViewBindings.findChildViewById(rootView, id);
            if (englishButton == null) {
                break missingId;
            }

            id = R.id.hinglishButton;
            AppCompatButton hinglishButton = ViewBindings.findChildViewById(rootView, id);
            if (hinglishButton == null) {
                break missingId;
            }

            id = R.id.tvPromptError;
            TextView tvPromptError = ViewBindings.findChildViewById(rootView, id);
            if (tvPromptError == null) {
                break missingId;
            }

            id = R.id.etPrompt;
            EditText etPrompt = ViewBindings.findChildViewById(rootView, id);
            if (etPrompt == null) {
                break missingId;
            }

            return new CreateSongBinding((LinearLayout) rootView, moodRecyclerView,
                    descriptionRecyclerView, moodOfTheSongTxt, descriptionOfTheSongTxt,
                    creditsActionTxt, songCreditsTxt, progressBar, progressPercentTxt,
                    descriptionRetryTxt, createSongBtn, actionLayout, optionTxt, actionTxt,
                    progressLayout, contentLayout, inputLayout, lottieAnimation, songCreditsLayout,
                    moodCountTxt, descriptionCountTxt, redirectTimerTxt, progressMessageTxt,
                    englishButton, hinglishButton, tvPromptError, etPrompt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
