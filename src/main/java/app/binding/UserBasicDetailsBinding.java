package app.binding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

public final class UserBasicDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView maleButton;

    @NonNull
    public final TextView femaleButton;

    @NonNull
    public final TextView otherButton;

    @NonNull
    public final SwitchCompat genderDisplaySwitch;

    @NonNull
    public final EditText jobInput;

    @NonNull
    public final EditText companyInput;

    @NonNull
    public final EditText schoolInput;

    @NonNull
    public final EditText heightInput;

    @NonNull
    public final EditText zodiac;

    public UserBasicDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView maleButton,
            @NonNull TextView femaleButton, @NonNull TextView otherButton,
            @NonNull SwitchCompat genderDisplaySwitch, @NonNull EditText jobInput,
            @NonNull EditText companyInput, @NonNull EditText schoolInput,
            @NonNull EditText heightInput, @NonNull EditText zodiac) {
        this.rootView = rootView;
        this.maleButton = maleButton;
        this.femaleButton = femaleButton;
        this.otherButton = otherButton;
        this.genderDisplaySwitch = genderDisplaySwitch;
        this.jobInput = jobInput;
        this.companyInput = companyInput;
        this.schoolInput = schoolInput;
        this.heightInput = heightInput;
        this.zodiac = zodiac;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
