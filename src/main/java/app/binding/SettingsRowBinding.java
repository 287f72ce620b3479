/*
 * Inflates the fragment_chat_setting layout and binds twelve child views with the ConstraintLayout
 * root: five LinearLayouts, three SwitchCompats, two ImageViews, a ShapeableImageView and a
 * TextView. inflate only inflates and attaches, then hands the root to bind, which does all the
 * lookups, so bind can also wrap a view inflated elsewhere. A missing child stops bind with a
 * NullPointerException naming its resource.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenor.dating.R;

public final class SettingsRowBinding implements ViewBinding {
    /**
     * ShapeableImageView extends ImageView through AppCompatImageView, but this slot is typed
     * exactly, so a plain ImageView cannot be passed here.
     */
    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final LinearLayout bottomRow;

    @NonNull
    public final LinearLayout dividerRow;

    @NonNull
    public final LinearLayout leftColumn;

    @NonNull
    public final ImageView leftIcon;

    /**
     * leftSwitch, rightSwitch and settingSwitch are all SwitchCompat, so only their ids and names
     * keep them apart.
     */
    @NonNull
    public final SwitchCompat leftSwitch;

    @NonNull
    public final LinearLayout rightColumn;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final SwitchCompat rightSwitch;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final SwitchCompat settingSwitch;

    @NonNull
    public final LinearLayout switchBackground;

    /**
     * Thirteen parameters; the five LinearLayouts, three SwitchCompats and two ImageViews can each
     * be swapped among themselves without a compile error, e.g. leftIcon with rightIcon or
     * leftColumn with rightColumn.
     */
    public SettingsRowBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout bottomRow, @NonNull LinearLayout dividerRow,
            @NonNull ShapeableImageView avatarImage, @NonNull TextView titleText,
            @NonNull ImageView leftIcon, @NonNull SwitchCompat leftSwitch,
            @NonNull ImageView rightIcon, @NonNull SwitchCompat rightSwitch,
            @NonNull LinearLayout leftColumn, @NonNull LinearLayout rightColumn,
            @NonNull SwitchCompat settingSwitch,
            @NonNull LinearLayout switchBackground) {
        this.rootLayout = rootLayout;
        this.bottomRow = bottomRow;
        this.dividerRow = dividerRow;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.leftIcon = leftIcon;
        this.leftSwitch = leftSwitch;
        this.rightIcon = rightIcon;
        this.rightSwitch = rightSwitch;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.settingSwitch = settingSwitch;
        this.switchBackground = switchBackground;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SettingsRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the ConstraintLayout root itself; a non-null parent still
        // supplies its layout params.
        View rootView = inflater.inflate(R.layout.fragment_chat_setting, parent, false);
        // A true flag needs a non-null parent; the root is attached before bind runs, so a missing
        // child throws with the root already added.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // All lookups live in bind, so inflate and bind share one list of required ids.
        return bind(rootView);
    }

    @NonNull
    public static SettingsRowBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up; if leftSwitch is absent, id stays R.id.leftSwitch and
        // rightIcon onward are never searched.
        int id;
        missingId: {
            id = R.id.bottomRow;
            // findChildViewById checks only descendants, so the root's own id is never matched,
            // and a root that is not a ViewGroup makes this first lookup report bottomRow as
            // missing.
            LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
            if (bottomRow == null) {
                break missingId;
            }

            id = R.id.dividerRow;
            LinearLayout dividerRow = ViewBindings.findChildViewById(rootView, id);
            if (dividerRow == null) {
                break missingId;
            }

            id = R.id.avatarImage;
            // The view under avatarImage must be a ShapeableImageView or a subclass; a plain
            // ImageView there fails with ClassCastException.
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.leftIcon;
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.leftSwitch;
            SwitchCompat leftSwitch = ViewBindings.findChildViewById(rootView, id);
            if (leftSwitch == null) {
                break missingId;
            }

            id = R.id.rightIcon;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.rightSwitch;
            SwitchCompat rightSwitch = ViewBindings.findChildViewById(rootView, id);
            if (rightSwitch == null) {
                break missingId;
            }

            id = R.id.leftColumn;
            LinearLayout leftColumn = ViewBindings.findChildViewById(rootView, id);
            if (leftColumn == null) {
                break missingId;
            }

            id = R.id.rightColumn;
            LinearLayout rightColumn = ViewBindings.findChildViewById(rootView, id);
            if (rightColumn == null) {
                break missingId;
            }

            id = R.id.settingSwitch;
            // settingSwitch is the third SwitchCompat; a view of another class under this id
            // throws ClassCastException instead of returning null.
            SwitchCompat settingSwitch = ViewBindings.findChildViewById(rootView, id);
            if (settingSwitch == null) {
                break missingId;
            }

            id = R.id.switchBackground;
            LinearLayout switchBackground = ViewBindings.findChildViewById(rootView, id);
            if (switchBackground == null) {
                break missingId;
            }

            // bind requires the passed view to be a ConstraintLayout for this cast.
            return new SettingsRowBinding((ConstraintLayout) rootView, bottomRow, dividerRow,
                    avatarImage, titleText, leftIcon, leftSwitch, rightIcon, rightSwitch,
                    leftColumn, rightColumn, settingSwitch, switchBackground);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
