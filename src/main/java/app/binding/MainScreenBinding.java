package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class MainScreenBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final FrameLayout backButton;
    /**
     * editPreview is declared as ToolbarLayout, and inputLayout below as SearchBarLayout. What
     * callers can do with them follows these declared types.
     */
    @NonNull public final ToolbarLayout editPreview;
    @NonNull public final RecyclerView chatRv;
    @NonNull public final ConstraintLayout contentCl;
    @NonNull public final SearchBarLayout inputLayout;
    @NonNull public final ImageView backIv;
    @NonNull public final ConstraintLayout headerCl;
    @NonNull public final CircleImageView profileIv;
    @NonNull public final ImageView modeIcon;
    @NonNull public final TextView nameTv;
    @NonNull public final TextView statusTv;
    @NonNull public final TextView startTalkTv;
    @NonNull public final TextView modeTv;
    @NonNull public final TextView chip1Tv;
    @NonNull public final TextView chip2Tv;
    @NonNull public final ConstraintLayout mainCl;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final RecyclerView privateChatRv;
    @NonNull public final SwitchCompat respectfulSwitch;
    @NonNull public final LinearLayout femaleLl;
    @NonNull public final TextView switchLabelTv;
    @NonNull public final TextView chip3Tv;
    @NonNull public final LinearLayout respectfulLl;
    @NonNull public final LottieAnimationView lottieView;
    @NonNull public final TextView chip4Tv;
    @NonNull public final LinearLayout textChipLl;

    /**
     * There are twenty-seven positional parameters with heavy type reuse: nine TextView, four
     * ConstraintLayout, three LinearLayout and two RecyclerView. Call sites must follow this exact
     * order, because a swap within one type compiles and silently binds the wrong view.
     */
    public MainScreenBinding(
            @NonNull ConstraintLayout root,
            @NonNull FrameLayout backButton,
            @NonNull ToolbarLayout editPreview,
            @NonNull RecyclerView chatRv,
            @NonNull ConstraintLayout contentCl,
            @NonNull SearchBarLayout inputLayout,
            @NonNull ImageView backIv,
            @NonNull ConstraintLayout headerCl,
            @NonNull CircleImageView profileIv,
            @NonNull ImageView modeIcon,
            @NonNull TextView nameTv,
            @NonNull TextView statusTv,
            @NonNull TextView startTalkTv,
            @NonNull TextView modeTv,
            @NonNull TextView chip1Tv,
            @NonNull TextView chip2Tv,
            @NonNull ConstraintLayout mainCl,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView privateChatRv,
            @NonNull SwitchCompat respectfulSwitch,
            @NonNull LinearLayout femaleLl,
            @NonNull TextView switchLabelTv,
            @NonNull TextView chip3Tv,
            @NonNull LinearLayout respectfulLl,
            @NonNull LottieAnimationView lottieView,
            @NonNull TextView chip4Tv,
            @NonNull LinearLayout textChipLl) {
        this.root = root;
        this.backButton = backButton;
        this.editPreview = editPreview;
        this.chatRv = chatRv;
        this.contentCl = contentCl;
        this.inputLayout = inputLayout;
        this.backIv = backIv;
        this.headerCl = headerCl;
        this.profileIv = profileIv;
        this.modeIcon = modeIcon;
        this.nameTv = nameTv;
        this.statusTv = statusTv;
        this.startTalkTv = startTalkTv;
        this.modeTv = modeTv;
        this.chip1Tv = chip1Tv;
        this.chip2Tv = chip2Tv;
        this.mainCl = mainCl;
        this.progressBar = progressBar;
        this.privateChatRv = privateChatRv;
        this.respectfulSwitch = respectfulSwitch;
        this.femaleLl = femaleLl;
        this.switchLabelTv = switchLabelTv;
        this.chip3Tv = chip3Tv;
        this.respectfulLl = respectfulLl;
        this.lottieView = lottieView;
        this.chip4Tv = chip4Tv;
        this.textChipLl = textChipLl;
    }

    /**
     * Returns the same ConstraintLayout held in root, widened to View to meet ViewBinding. Use the
     * root field directly when ConstraintLayout methods are needed.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
