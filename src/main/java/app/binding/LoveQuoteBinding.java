package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class LoveQuoteBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final TextView gifLabel;

    @NonNull
    public final TextView totalLoveQuoteeText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageButton actionButton;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ViewPager2 backgroundPager;

    @NonNull
    public final AppCompatButton gifButton;

    @NonNull
    public final ImageView gifImage;

    public LoveQuoteBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout headerLayout,
            @NonNull TextView gifLabel, @NonNull TextView totalLoveQuoteeText,
            @NonNull TextView nameText, @NonNull ImageButton actionButton,
            @NonNull TextView messageText, @NonNull ViewPager2 backgroundPager,
            @NonNull AppCompatButton gifButton, @NonNull ImageView gifImage) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.gifLabel = gifLabel;
        this.totalLoveQuoteeText = totalLoveQuoteeText;
        this.nameText = nameText;
        this.actionButton = actionButton;
        this.messageText = messageText;
        this.backgroundPager = backgroundPager;
        this.gifButton = gifButton;
        this.gifImage = gifImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
