/*
 * Keeps the root FrameLayout, two TextViews and an AppCompatButton of one layout in final fields
 * set once by the constructor; getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

public final class TwoTextButtonBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * The button sits between the two TextViews in the argument list: the first TextView becomes
     * titleText and the second subtitleText.
     */
    public TwoTextButtonBinding(@NonNull FrameLayout frameLayout, @NonNull TextView textView, @NonNull AppCompatButton appCompatButton, @NonNull TextView textView2) {
        this.rootView = frameLayout;
        this.titleText = textView;
        this.actionButton = appCompatButton;
        this.subtitleText = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
