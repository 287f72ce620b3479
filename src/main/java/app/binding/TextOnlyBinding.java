/*
 * Inflates a layout whose root is a single TextView and stores that view in both fields; getRoot
 * returns it, and the three-argument inflate adds it to parent when asked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortenor.dating.R;

import androidx.viewbinding.ViewBinding;

public final class TextOnlyBinding implements ViewBinding {
    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    public TextOnlyBinding(@NonNull TextView subtitleText,
            @NonNull TextView titleText) {
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return subtitleText;
    }

    @NonNull
    public static TextOnlyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.text_only, parent, false);
        // Stops with a NullPointerException named rootView before the cast if inflate gives back
        // null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView subtitleText = (TextView) rootView;
        // One TextView fills both slots, so titleText and subtitleText are the same object and
        // text set through one replaces text set through the other.
        return new TextOnlyBinding(subtitleText, subtitleText);
    }

    @NonNull
    public static TextOnlyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is added only after inflation, so attachToParent true needs a non-null parent.
        TextOnlyBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
