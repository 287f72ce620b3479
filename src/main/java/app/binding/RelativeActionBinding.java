/*
 * Pairs a RelativeLayout with its single action button as final fields set once in the
 * constructor. getRoot returns the RelativeLayout so the pair can be attached as one view.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBinding;

public final class RelativeActionBinding implements ViewBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final AppCompatButton actionButton;

    public RelativeActionBinding(
            @NonNull RelativeLayout root,
            @NonNull AppCompatButton actionButton) {
        this.root = root;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
