package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenor.dating.R;

public final class LanguageSelectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView skipButton;

    @NonNull
    public final RecyclerView languageRecyclerView;

    @NonNull
    public final ImageView headerBackButton;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final ConstraintLayout toolbarLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final AppCompatButton saveButton;

    @NonNull
    public final ImageView secondaryAction;

    @NonNull
    public final ImageView moreAction;

    @NonNull
    public final ImageView extraAction;

    @NonNull
    public final ImageView featureViewStart;

    @NonNull
    public final ImageView featureViewEnd;

    @NonNull
    public final ImageView backButton;

    public LanguageSelectionBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull TextView skipButton,
            @NonNull RecyclerView languageRecyclerView, @NonNull ImageView headerBackButton,
            @NonNull TextView headerTitle, @NonNull ConstraintLayout toolbarLayout,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull AppCompatButton saveButton, @NonNull ImageView secondaryAction,
            @NonNull ImageView moreAction, @NonNull ImageView extraAction,
            @NonNull ImageView featureViewStart, @NonNull ImageView featureViewEnd,
            @NonNull ImageView backButton) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.skipButton = skipButton;
        this.languageRecyclerView = languageRecyclerView;
        this.headerBackButton = headerBackButton;
        this.headerTitle = headerTitle;
        this.toolbarLayout = toolbarLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.saveButton = saveButton;
        this.secondaryAction = secondaryAction;
        this.moreAction = moreAction;
        this.extraAction = extraAction;
        this.featureViewStart = featureViewStart;
        this.featureViewEnd = featureViewEnd;
        this.backButton = backButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguageSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static LanguageSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.language_selection, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.skipButton;
            TextView skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            id = R.id.languageRecyclerView;
            RecyclerView languageRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (languageRecyclerView == null) {
                break missingId;
            }

            id = R.id.headerBackButton;
            ImageView headerBackButton = ViewBindings.findChildViewById(rootView, id);
            if (headerBackButton == null) {
                break missingId;
            }

            id = R.id.headerTitle;
            TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            id = R.id.toolbarLayout;
            ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.saveButton;
            AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.secondaryAction;
            ImageView secondaryAction = ViewBindings.findChildViewById(rootView, id);
            if (secondaryAction == null) {
                break missingId;
            }

            id = R.id.moreAction;
            ImageView moreAction = ViewBindings.findChildViewById(rootView, id);
            if (moreAction == null) {
                break missingId;
            }

            id = R.id.extraAction;
            ImageView extraAction = ViewBindings.findChildViewById(rootView, id);
            if (extraAction == null) {
                break missingId;
            }

            id = R.id.featureViewStart;
            ImageView featureViewStart = ViewBindings.findChildViewById(rootView, id);
            if (featureViewStart == null) {
                break missingId;
            }

            id = R.id.featureViewEnd;
            ImageView featureViewEnd = ViewBindings.findChildViewById(rootView, id);
            if (featureViewEnd == null) {
                break missingId;
            }

            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            return new LanguageSelectionBinding((LinearLayout) rootView, recyclerView, skipButton,
                    languageRecyclerView, headerBackButton, headerTitle, toolbarLayout, titleText,
                    subtitleText, saveButton, secondaryAction, moreAction, extraAction,
                    featureViewStart, featureViewEnd, backButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
