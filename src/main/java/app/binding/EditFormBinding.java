/*
 * Holds final references to the ten views of one form screen, so callers reach them as fields
 * instead of looking each up by id. The constructor only stores what it is given, so whoever
 * builds it must already have found every view. getRoot returns the FrameLayout, so the whole form
 * can be attached or shown as one view.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBinding;

public final class EditFormBinding implements ViewBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final AppCompatButton continueBtn;
    @NonNull public final EditText nameField;
    @NonNull public final EditText emailField;
    @NonNull public final EditText phoneField;
    @NonNull public final EditText addressField;
    /**
     * Unlike the other fields, this holds another binding object rather than a view, so its views
     * are reached through that object's own members.
     */
    @NonNull public final ProgressItemBinding headerBar;
    @NonNull public final TextView hintText;
    @NonNull public final TextView errorText;
    @NonNull public final ImageView photoImage;

    public EditFormBinding(
            @NonNull FrameLayout root,
            @NonNull AppCompatButton continueBtn,
            @NonNull EditText nameField,
            @NonNull EditText emailField,
            @NonNull EditText phoneField,
            @NonNull EditText addressField,
            @NonNull ProgressItemBinding headerBar,
            @NonNull TextView hintText,
            @NonNull TextView errorText,
            @NonNull ImageView photoImage) {
        this.root = root;
        this.continueBtn = continueBtn;
        this.nameField = nameField;
        this.emailField = emailField;
        this.phoneField = phoneField;
        this.addressField = addressField;
        this.headerBar = headerBar;
        this.hintText = hintText;
        this.errorText = errorText;
        this.photoImage = photoImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
