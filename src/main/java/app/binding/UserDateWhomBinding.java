package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.RangeSlider;
import com.tortenor.dating.R;

public final class UserDateWhomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton continueBtn;

    @NonNull
    public final ProgressItemBinding progressLayout;

    @NonNull
    public final RangeSlider ageRangeSlider;

    @NonNull
    public final TextView femaleBtn;

    @NonNull
    public final TextView maleBtn;

    @NonNull
    public final TextView otherBtn;

    @NonNull
    public final TextView distanceValue;

    @NonNull
    public final SeekBar distanceSeekBar;

    @NonNull
    public final TextView ageRangeText;

    @NonNull
    public final SwitchCompat dynamicDistanceSwitch;

    @NonNull
    public final TextView distanceMessage;

    @NonNull
    public final LinearLayout anonymousBanner;

    @NonNull
    public final ImageView anonymousIconStart;

    @NonNull
    public final ImageView anonymousIconEnd;

    public UserDateWhomBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton continueBtn, @NonNull ProgressItemBinding progressLayout,
            @NonNull RangeSlider ageRangeSlider, @NonNull TextView femaleBtn,
            @NonNull TextView maleBtn, @NonNull TextView otherBtn, @NonNull TextView distanceValue,
            @NonNull SeekBar distanceSeekBar, @NonNull TextView ageRangeText,
            @NonNull SwitchCompat dynamicDistanceSwitch, @NonNull TextView distanceMessage,
            @NonNull LinearLayout anonymousBanner, @NonNull ImageView anonymousIconStart,
            @NonNull ImageView anonymousIconEnd) {
        this.rootView = rootView;
        this.continueBtn = continueBtn;
        this.progressLayout = progressLayout;
        this.ageRangeSlider = ageRangeSlider;
        this.femaleBtn = femaleBtn;
        this.maleBtn = maleBtn;
        this.otherBtn = otherBtn;
        this.distanceValue = distanceValue;
        this.distanceSeekBar = distanceSeekBar;
        this.ageRangeText = ageRangeText;
        this.dynamicDistanceSwitch = dynamicDistanceSwitch;
        this.distanceMessage = distanceMessage;
        this.anonymousBanner = anonymousBanner;
        this.anonymousIconStart = anonymousIconStart;
        this.anonymousIconEnd = anonymousIconEnd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserDateWhomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.user_date_whom, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        missingId: {
            id = R.id.continueBtn;
            AppCompatButton continueBtn = ViewBindings.findChildViewById(rootView, id);
            if (continueBtn == null) {
                break missingId;
            }

            id = R.id.progressLayout;
            View progressLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (progressLayoutView == null) {
                break missingId;
            }
            ProgressItemBinding progressLayout = ProgressItemBinding.bind(progressLayoutView);

            id = R.id.ageRangeSlider;
            RangeSlider ageRangeSlider = ViewBindings.findChildViewById(rootView, id);
            if (ageRangeSlider == null) {
                break missingId;
            }

            id = R.id.femaleBtn;
            TextView femaleBtn = ViewBindings.findChildViewById(rootView, id);
            if (femaleBtn == null) {
                break missingId;
            }

            id = R.id.maleBtn;
            TextView maleBtn = ViewBindings.findChildViewById(rootView, id);
            if (maleBtn == null) {
                break missingId;
            }

            id = R.id.otherBtn;
            TextView otherBtn = ViewBindings.findChildViewById(rootView, id);
            if (otherBtn == null) {
                break missingId;
            }

            id = R.id.distanceValue;
            TextView distanceValue = ViewBindings.findChildViewById(rootView, id);
            if (distanceValue == null) {
                break missingId;
            }

            id = R.id.distanceSeekBar;
            SeekBar distanceSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (distanceSeekBar == null) {
                break missingId;
            }

            id = R.id.ageRangeText;
            TextView ageRangeText = ViewBindings.findChildViewById(rootView, id);
            if (ageRangeText == null) {
                break missingId;
            }

            id = R.id.dynamicDistanceSwitch;
            SwitchCompat dynamicDistanceSwitch = ViewBindings.findChildViewById(rootView, id);
            if (dynamicDistanceSwitch == null) {
                break missingId;
            }

            id = R.id.distanceMessage;
            TextView distanceMessage = ViewBindings.findChildViewById(rootView, id);
            if (distanceMessage == null) {
                break missingId;
            }

            id = R.id.anonymousBanner;
            LinearLayout anonymousBanner = ViewBindings.findChildViewById(rootView, id);
            if (anonymousBanner == null) {
                break missingId;
            }

            id = R.id.anonymousIconStart;
            ImageView anonymousIconStart = ViewBindings.findChildViewById(rootView, id);
            if (anonymousIconStart == null) {
                break missingId;
            }

            id = R.id.anonymousIconEnd;
            ImageView anonymousIconEnd = ViewBindings.findChildViewById(rootView, id);
            if (anonymousIconEnd == null) {
                break missingId;
            }

            return new UserDateWhomBinding((LinearLayout) rootView, continueBtn, progressLayout,
                    ageRangeSlider, femaleBtn, maleBtn, otherBtn, distanceValue, distanceSeekBar,
                    ageRangeText, dynamicDistanceSwitch, distanceMessage, anonymousBanner,
                    anonymousIconStart, anonymousIconEnd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
