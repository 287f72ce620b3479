package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenor.dating.R;

public final class UserLoginRegistrationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout googleLayout;

    @NonNull
    public final LinearLayout facebookLayout;

    @NonNull
    public final LinearLayout emailLayout;

    @NonNull
    public final TextView termsText;

    @NonNull
    public final TextView helpText;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final View divider;

    public UserLoginRegistrationBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout googleLayout, @NonNull LinearLayout facebookLayout,
            @NonNull LinearLayout emailLayout, @NonNull TextView termsText,
            @NonNull TextView helpText, @NonNull ImageView logoImage, @NonNull View divider) {
        this.rootView = rootView;
        this.googleLayout = googleLayout;
        this.facebookLayout = facebookLayout;
        this.emailLayout = emailLayout;
        this.termsText = termsText;
        this.helpText = helpText;
        this.logoImage = logoImage;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserLoginRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.user_login_registration, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        missingId: {
            id = R.id.googleLayout;
            LinearLayout googleLayout = ViewBindings.findChildViewById(rootView, id);
            if (googleLayout == null) {
                break missingId;
            }

            id = R.id.facebookLayout;
            LinearLayout facebookLayout = ViewBindings.findChildViewById(rootView, id);
            if (facebookLayout == null) {
                break missingId;
            }

            id = R.id.emailLayout;
            LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = R.id.termsText;
            TextView termsText = ViewBindings.findChildViewById(rootView, id);
            if (termsText == null) {
                break missingId;
            }

            id = R.id.helpText;
            TextView helpText = ViewBindings.findChildViewById(rootView, id);
            if (helpText == null) {
                break missingId;
            }

            id = R.id.logoImage;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new UserLoginRegistrationBinding((LinearLayout) rootView, googleLayout,
                    facebookLayout, emailLayout, termsText, helpText, logoImage, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
