package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tortenor.dating.R;

public final class MainProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView profilesRv;

    @NonNull
    public final LinearLayout locationPermissionLl;

    @NonNull
    public final LottieAnimationView notificationLottie;

    @NonNull
    public final LinearLayout scrollToTopLl;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout frozenLayout;

    @NonNull
    public final LinearLayout bannedLayout;

    @NonNull
    public final LinearLayout loadingButterflyLl;

    @NonNull
    public final TextView frozenMessage;

    @NonNull
    public final ImageView loveTarotBtn;

    @NonNull
    public final ImageView inviteBtn;

    @NonNull
    public final LinearLayout noProfilesLl;

    @NonNull
    public final ImageView superLikeBtn;

    @NonNull
    public final LinearLayout freezeAccountLl;

    @NonNull
    public final RecyclerView viewPager;

    public MainProfileBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView profilesRv,
            @NonNull LinearLayout locationPermissionLl,
            @NonNull LottieAnimationView notificationLottie, @NonNull LinearLayout scrollToTopLl,
            @NonNull LinearLayout contentLayout, @NonNull LinearLayout frozenLayout,
            @NonNull LinearLayout bannedLayout, @NonNull LinearLayout loadingButterflyLl,
            @NonNull TextView frozenMessage, @NonNull ImageView loveTarotBtn,
            @NonNull ImageView inviteBtn, @NonNull LinearLayout noProfilesLl,
            @NonNull ImageView superLikeBtn, @NonNull LinearLayout freezeAccountLl,
            @NonNull RecyclerView viewPager) {
        this.rootView = rootView;
        this.profilesRv = profilesRv;
        this.locationPermissionLl = locationPermissionLl;
        this.notificationLottie = notificationLottie;
        this.scrollToTopLl = scrollToTopLl;
        this.contentLayout = contentLayout;
        this.frozenLayout = frozenLayout;
        this.bannedLayout = bannedLayout;
        this.loadingButterflyLl = loadingButterflyLl;
        this.frozenMessage = frozenMessage;
        this.loveTarotBtn = loveTarotBtn;
        this.inviteBtn = inviteBtn;
        this.noProfilesLl = noProfilesLl;
        this.superLikeBtn = superLikeBtn;
        this.freezeAccountLl = freezeAccountLl;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.main_profile, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        missingId: {
            id = R.id.profilesRv;
            RecyclerView profilesRv = ViewBindings.findChildViewById(rootView, id);
            if (profilesRv == null) {
                break missingId;
            }

            id = R.id.locationPermissionLl;
            LinearLayout locationPermissionLl = ViewBindings.findChildViewById(rootView, id);
            if (locationPermissionLl == null) {
                break missingId;
            }

            id = R.id.notificationLottie;
            LottieAnimationView notificationLottie = ViewBindings.findChildViewById(rootView, id);
            if (notificationLottie == null) {
                break missingId;
            }

            id = R.id.scrollToTopLl;
            LinearLayout scrollToTopLl = ViewBindings.findChildViewById(rootView, id);
            if (scrollToTopLl == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.frozenLayout;
            LinearLayout frozenLayout = ViewBindings.findChildViewById(rootView, id);
            if (frozenLayout == null) {
                break missingId;
            }

            id = R.id.bannedLayout;
            LinearLayout bannedLayout = ViewBindings.findChildViewById(rootView, id);
            if (bannedLayout == null) {
                break missingId;
            }

            id = R.id.loadingButterflyLl;
            LinearLayout loadingButterflyLl = ViewBindings.findChildViewById(rootView, id);
            if (loadingButterflyLl == null) {
                break missingId;
            }

            id = R.id.frozenMessage;
            TextView frozenMessage = ViewBindings.findChildViewById(rootView, id);
            if (frozenMessage == null) {
                break missingId;
            }

            id = R.id.loveTarotBtn;
            ImageView loveTarotBtn = ViewBindings.findChildViewById(rootView, id);
            if (loveTarotBtn == null) {
                break missingId;
            }

            id = R.id.inviteBtn;
            ImageView inviteBtn = ViewBindings.findChildViewById(rootView, id);
            if (inviteBtn == null) {
                break missingId;
            }

            id = R.id.noProfilesLl;
            LinearLayout noProfilesLl = ViewBindings.findChildViewById(rootView, id);
            if (noProfilesLl == null) {
                break missingId;
            }

            id = R.id.superLikeBtn;
            ImageView superLikeBtn = ViewBindings.findChildViewById(rootView, id);
            if (superLikeBtn == null) {
                break missingId;
            }

            id = R.id.freezeAccountLl;
            LinearLayout freezeAccountLl = ViewBindings.findChildViewById(rootView, id);
            if (freezeAccountLl == null) {
                break missingId;
            }

            id = R.id.viewPager;
            RecyclerView viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new MainProfileBinding((LinearLayout) rootView, profilesRv,
                    locationPermissionLl, notificationLottie, scrollToTopLl, contentLayout,
                    frozenLayout, bannedLayout, loadingButterflyLl, frozenMessage, loveTarotBtn,
                    inviteBtn, noProfilesLl, superLikeBtn, freezeAccountLl, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
