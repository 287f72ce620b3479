/*
 * Holds a single-input form as final fields set once in the constructor: a FrameLayout root, a
 * continue button, one TextInputEditText and a nested binding. getRoot returns the FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

public final class InputFormBinding implements ViewBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final AppCompatButton continueBtn;
    @NonNull public final TextInputEditText inputField;
    /**
     * Holds another binding object, not a view, so its views are reached through that object's
     * members.
     */
    @NonNull public final ProgressItemBinding includedBar;

    public InputFormBinding(
            @NonNull FrameLayout root,
            @NonNull AppCompatButton continueBtn,
            @NonNull TextInputEditText inputField,
            @NonNull ProgressItemBinding includedBar) {
        this.root = root;
        this.continueBtn = continueBtn;
        this.inputField = inputField;
        this.includedBar = includedBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
