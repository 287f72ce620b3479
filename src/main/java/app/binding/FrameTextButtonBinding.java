/*
 * Binds a FrameLayout root to two TextViews and an AppCompatButton, built only through the
 * constructor, with getRoot returning the frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBinding;

public final class FrameTextButtonBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * subtitleText and titleText are both TextView, at the second and fourth positions, so
     * swapping them compiles and shows each text in the other's place.
     */
    public FrameTextButtonBinding(@NonNull FrameLayout rootFrame,
            @NonNull TextView subtitleText, @NonNull AppCompatButton actionButton,
            @NonNull TextView titleText) {
        this.rootFrame = rootFrame;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootFrame;
    }
}
