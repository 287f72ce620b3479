package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a settings row that has mirrored left and right parts: column, icon and switch on
 * each side.
 */
public final class SettingsRowBinding implements ViewBinding {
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
     * The left and right views share types in pairs: ImageView, SwitchCompat and LinearLayout.
     * Passing a right view in a left slot compiles fine and makes listeners act on the opposite
     * side. bottomRow and dividerRow are also both LinearLayout.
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
        // Returns the ConstraintLayout passed first.
        return rootLayout;
    }
}
