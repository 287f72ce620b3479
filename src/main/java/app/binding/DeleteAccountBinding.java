package app.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

public final class DeleteAccountBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatButton continueBtn;

    @NonNull
    public final TextView reasonText;

    @NonNull
    public final TextView deleteButton;

    @NonNull
    public final EditText otherReasonInput;

    @NonNull
    public final TextView otherReasonTitle;

    public DeleteAccountBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatButton continueBtn, @NonNull TextView reasonText,
            @NonNull TextView deleteButton, @NonNull EditText otherReasonInput,
            @NonNull TextView otherReasonTitle) {
        this.rootView = rootView;
        this.continueBtn = continueBtn;
        this.reasonText = reasonText;
        this.deleteButton = deleteButton;
        this.otherReasonInput = otherReasonInput;
        this.otherReasonTitle = otherReasonTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
