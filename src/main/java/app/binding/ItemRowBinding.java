/*
 * Inflates a row layout with a title, a subtitle and an icon and binds them with the LinearLayout
 * root. The two-argument inflate does the lookups without attaching; the three-argument one calls
 * it and then adds the root to parent if asked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortenor.dating.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout contentRow;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * rootLayout and contentRow are both LinearLayout, and subtitleText and titleText are both
     * TextView, so swaps within either pair compile.
     */
    public ItemRowBinding(@NonNull LinearLayout rootLayout, @NonNull TextView subtitleText,
            @NonNull LinearLayout contentRow, @NonNull TextView titleText,
            @NonNull ImageView iconImage) {
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.contentRow = contentRow;
        this.titleText = titleText;
        this.iconImage = iconImage;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // parent only supplies layout params here; this overload never attaches the root.
        View rootView = inflater.inflate(R.layout.card_layout_component, parent, false);
        int id;
        missingId: {
            id = R.id.subtitle_text;
            // This lookup runs before the root cast; if the root is not a ViewGroup,
            // findChildViewById returns null and the error names subtitle_text instead of the cast
            // failing.
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root layout doubles as the content row.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // rootLayout fills both the root and the contentRow slot, so contentRow and rootLayout
            // are the same object and changes through either affect the whole row.
            return new ItemRowBinding(rootLayout, subtitleText, rootLayout, titleText, iconImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching after the lookups means a missing view throws before anything is added to
        // parent.
        ItemRowBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
