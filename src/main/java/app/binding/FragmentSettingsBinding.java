package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenor.dating.R;

public final class FragmentSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwitchCompat freezeAccountSwitch;

    @NonNull
    public final TextView firstOptionText;

    @NonNull
    public final TextView secondOptionText;

    @NonNull
    public final TextView thirdOptionText;

    @NonNull
    public final TextView fourthOptionText;

    @NonNull
    public final TextView fifthOptionText;

    @NonNull
    public final TextView sixthOptionText;

    @NonNull
    public final TextView seventhOptionText;

    @NonNull
    public final TextView eighthOptionText;

    @NonNull
    public final TextView ninthOptionText;

    @NonNull
    public final TextView tenthOptionText;

    @NonNull
    public final AppCompatButton firstButton;

    @NonNull
    public final AppCompatButton secondButton;

    @NonNull
    public final CardView optionCard;

    @NonNull
    public final SwitchCompat suppressToggle;

    public FragmentSettingsBinding(@NonNull LinearLayout rootView,
            @NonNull SwitchCompat freezeAccountSwitch, @NonNull TextView firstOptionText,
            @NonNull TextView secondOptionText, @NonNull TextView thirdOptionText,
            @NonNull TextView fourthOptionText, @NonNull TextView fifthOptionText,
            @NonNull TextView sixthOptionText, @NonNull TextView seventhOptionText,
            @NonNull TextView eighthOptionText, @NonNull TextView ninthOptionText,
            @NonNull TextView tenthOptionText, @NonNull AppCompatButton firstButton,
            @NonNull AppCompatButton secondButton, @NonNull CardView optionCard,
            @NonNull SwitchCompat suppressToggle) {
        this.rootView = rootView;
        this.freezeAccountSwitch = freezeAccountSwitch;
        this.firstOptionText = firstOptionText;
        this.secondOptionText = secondOptionText;
        this.thirdOptionText = thirdOptionText;
        this.fourthOptionText = fourthOptionText;
        this.fifthOptionText = fifthOptionText;
        this.sixthOptionText = sixthOptionText;
        this.seventhOptionText = seventhOptionText;
        this.eighthOptionText = eighthOptionText;
        this.ninthOptionText = ninthOptionText;
        this.tenthOptionText = tenthOptionText;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.optionCard = optionCard;
        this.suppressToggle = suppressToggle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        missingId: {
            id = R.id.freezeAccountSwitch;
            SwitchCompat freezeAccountSwitch = ViewBindings.findChildViewById(rootView, id);
            if (freezeAccountSwitch == null) {
                break missingId;
            }

            id = R.id.firstOptionText;
            TextView firstOptionText = ViewBindings.findChildViewById(rootView, id);
            if (firstOptionText == null) {
                break missingId;
            }

            id = R.id.secondOptionText;
            TextView secondOptionText = ViewBindings.findChildViewById(rootView, id);
            if (secondOptionText == null) {
                break missingId;
            }

            id = R.id.thirdOptionText;
            TextView thirdOptionText = ViewBindings.findChildViewById(rootView, id);
            if (thirdOptionText == null) {
                break missingId;
            }

            id = R.id.fourthOptionText;
            TextView fourthOptionText = ViewBindings.findChildViewById(rootView, id);
            if (fourthOptionText == null) {
                break missingId;
            }

            id = R.id.fifthOptionText;
            TextView fifthOptionText = ViewBindings.findChildViewById(rootView, id);
            if (fifthOptionText == null) {
                break missingId;
            }

            id = R.id.sixthOptionText;
            TextView sixthOptionText = ViewBindings.findChildViewById(rootView, id);
            if (sixthOptionText == null) {
                break missingId;
            }

            id = R.id.seventhOptionText;
            TextView seventhOptionText = ViewBindings.findChildViewById(rootView, id);
            if (seventhOptionText == null) {
                break missingId;
            }

            id = R.id.eighthOptionText;
            TextView eighthOptionText = ViewBindings.findChildViewById(rootView, id);
            if (eighthOptionText == null) {
                break missingId;
            }

            id = R.id.ninthOptionText;
            TextView ninthOptionText = ViewBindings.findChildViewById(rootView, id);
            if (ninthOptionText == null) {
                break missingId;
            }

            id = R.id.tenthOptionText;
            TextView tenthOptionText = ViewBindings.findChildViewById(rootView, id);
            if (tenthOptionText == null) {
                break missingId;
            }

            id = R.id.firstButton;
            AppCompatButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.secondButton;
            AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.optionCard;
            CardView optionCard = ViewBindings.findChildViewById(rootView, id);
            if (optionCard == null) {
                break missingId;
            }

            id = R.id.suppressToggle;
            SwitchCompat suppressToggle = ViewBindings.findChildViewById(rootView, id);
            if (suppressToggle == null) {
                break missingId;
            }

            return new FragmentSettingsBinding((LinearLayout) rootView, freezeAccountSwitch,
                    firstOptionText, secondOptionText, thirdOptionText, fourthOptionText,
                    fifthOptionText, sixthOptionText, seventhOptionText, eighthOptionText,
                    ninthOptionText, tenthOptionText, firstButton, secondButton, optionCard,
                    suppressToggle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
