package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class FragmentLifestyleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView petOption6;

    @NonNull
    public final ImageView extraIcon1;

    @NonNull
    public final ImageView extraIcon2;

    @NonNull
    public final TextView sleepingOption3;

    @NonNull
    public final TextView drinkingOption1;

    @NonNull
    public final TextView drinkingOption4;

    @NonNull
    public final TextView drinkingOption5;

    @NonNull
    public final TextView drinkingOption3;

    @NonNull
    public final TextView drinkingOption2;

    @NonNull
    public final TextView sleepingOption1;

    @NonNull
    public final TextView exerciseOption1;

    @NonNull
    public final TextView exerciseOption3;

    @NonNull
    public final TextView exerciseOption2;

    @NonNull
    public final TextView exerciseOption4;

    @NonNull
    public final CardView actionCard;

    @NonNull
    public final TextView sleepingOption4;

    @NonNull
    public final TextView sleepingOption2;

    @NonNull
    public final TextView petOption1;

    @NonNull
    public final TextView petOption2;

    @NonNull
    public final TextView petOption3;

    @NonNull
    public final TextView petOption4;

    @NonNull
    public final TextView petOption8;

    @NonNull
    public final TextView petOption7;

    @NonNull
    public final TextView petOption5;

    @NonNull
    public final AppCompatButton secondaryActionButton;

    @NonNull
    public final TextView smokingOption2;

    @NonNull
    public final TextView smokingOption5;

    @NonNull
    public final TextView smokingOption1;

    @NonNull
    public final TextView smokingOption3;

    @NonNull
    public final TextView smokingOption4;

    public FragmentLifestyleBinding(@NonNull FrameLayout rootView, @NonNull TextView petOption6,
            @NonNull ImageView extraIcon1, @NonNull ImageView extraIcon2,
            @NonNull TextView sleepingOption3, @NonNull TextView drinkingOption1,
            @NonNull TextView drinkingOption4, @NonNull TextView drinkingOption5,
            @NonNull TextView drinkingOption3, @NonNull TextView drinkingOption2,
            @NonNull TextView sleepingOption1, @NonNull TextView exerciseOption1,
            @NonNull TextView exerciseOption3, @NonNull TextView exerciseOption2,
            @NonNull TextView exerciseOption4, @NonNull CardView actionCard,
            @NonNull TextView sleepingOption4, @NonNull TextView sleepingOption2,
            @NonNull TextView petOption1, @NonNull TextView petOption2,
            @NonNull TextView petOption3, @NonNull TextView petOption4,
            @NonNull TextView petOption8, @NonNull TextView petOption7,
            @NonNull TextView petOption5, @NonNull AppCompatButton secondaryActionButton,
            @NonNull TextView smokingOption2, @NonNull TextView smokingOption5,
            @NonNull TextView smokingOption1, @NonNull TextView smokingOption3,
            @NonNull TextView smokingOption4) {
        this.rootView = rootView;
        this.petOption6 = petOption6;
        this.extraIcon1 = extraIcon1;
        this.extraIcon2 = extraIcon2;
        this.sleepingOption3 = sleepingOption3;
        this.drinkingOption1 = drinkingOption1;
        this.drinkingOption4 = drinkingOption4;
        this.drinkingOption5 = drinkingOption5;
        this.drinkingOption3 = drinkingOption3;
        this.drinkingOption2 = drinkingOption2;
        this.sleepingOption1 = sleepingOption1;
        this.exerciseOption1 = exerciseOption1;
        this.exerciseOption3 = exerciseOption3;
        this.exerciseOption2 = exerciseOption2;
        this.exerciseOption4 = exerciseOption4;
        this.actionCard = actionCard;
        this.sleepingOption4 = sleepingOption4;
        this.sleepingOption2 = sleepingOption2;
        this.petOption1 = petOption1;
        this.petOption2 = petOption2;
        this.petOption3 = petOption3;
        this.petOption4 = petOption4;
        this.petOption8 = petOption8;
        this.petOption7 = petOption7;
        this.petOption5 = petOption5;
        this.secondaryActionButton = secondaryActionButton;
        this.smokingOption2 = smokingOption2;
        this.smokingOption5 = smokingOption5;
        this.smokingOption1 = smokingOption1;
        this.smokingOption3 = smokingOption3;
        this.smokingOption4 = smokingOption4;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
