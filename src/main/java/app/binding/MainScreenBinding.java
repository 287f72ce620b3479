/*
 * Binds one screen layout to typed fields. inflate builds the view tree from R.layout.main_screen,
 * finds twenty-six required child views by id, and converts two of them through ToolbarLayout.bind
 * and SearchBarLayout.bind. It then passes everything to the constructor, which only stores the
 * references. If any lookup comes back null, inflate stops at that id and throws a
 * NullPointerException naming the resource. Once built, the object is just a set of final
 * references and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.tortenor.dating.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances normally come from inflate; the public constructor is also open to callers that
 * already hold every view.
 */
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

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching. Passing parent still lets the
        // inflater build the root's layout params from it, and the addView below does the
        // attaching itself.
        View rootView = inflater.inflate(R.layout.main_screen, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly. Attaching happens before the child lookups, so if a view is missing, the root
        // is already in parent when the exception is thrown.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // id is set just before each lookup, so after a break it holds the id of the first view
        // not found. Every break follows an assignment, which is why reading id after the block
        // compiles.
        int id;
        // A labeled block used as a forward jump: any null result breaks out to the error path
        // below, while full success returns from inside the block, so the code after it runs only
        // on failure. The label shares its name with the String declared later, but labels and
        // variables live in separate namespaces, so they do not clash.
        missingId: {
            id = R.id.backButton;
            // findChildViewById is generic in its return type, so assigning the result to
            // FrameLayout casts implicitly. A view under this id of another class throws
            // ClassCastException here rather than coming back null.
            FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.editPreview;
            // Read as a plain View because it is not stored directly. The null check comes before
            // ToolbarLayout.bind, so bind only ever receives a view that was found.
            View editPreviewView = ViewBindings.findChildViewById(rootView, id);
            if (editPreviewView == null) {
                break missingId;
            }
            // Only the lookup is covered by the missingId path; anything thrown by bind propagates
            // out of inflate as is.
            ToolbarLayout editPreview = ToolbarLayout.bind(editPreviewView);

            id = R.id.chatRv;
            RecyclerView chatRv = ViewBindings.findChildViewById(rootView, id);
            if (chatRv == null) {
                break missingId;
            }

            id = R.id.contentCl;
            ConstraintLayout contentCl = ViewBindings.findChildViewById(rootView, id);
            if (contentCl == null) {
                break missingId;
            }

            id = R.id.inputLayout;
            // Same pattern as editPreview: the view is found as a plain View and converted through
            // SearchBarLayout.bind only after its null check passes.
            View inputLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutView == null) {
                break missingId;
            }
            SearchBarLayout inputLayout = SearchBarLayout.bind(inputLayoutView);

            id = R.id.backIv;
            ImageView backIv = ViewBindings.findChildViewById(rootView, id);
            if (backIv == null) {
                break missingId;
            }

            id = R.id.headerCl;
            ConstraintLayout headerCl = ViewBindings.findChildViewById(rootView, id);
            if (headerCl == null) {
                break missingId;
            }

            id = R.id.profileIv;
            CircleImageView profileIv = ViewBindings.findChildViewById(rootView, id);
            if (profileIv == null) {
                break missingId;
            }

            id = R.id.modeIcon;
            ImageView modeIcon = ViewBindings.findChildViewById(rootView, id);
            if (modeIcon == null) {
                break missingId;
            }

            id = R.id.nameTv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.statusTv;
            TextView statusTv = ViewBindings.findChildViewById(rootView, id);
            if (statusTv == null) {
                break missingId;
            }

            id = R.id.startTalkTv;
            TextView startTalkTv = ViewBindings.findChildViewById(rootView, id);
            if (startTalkTv == null) {
                break missingId;
            }

            id = R.id.modeTv;
            TextView modeTv = ViewBindings.findChildViewById(rootView, id);
            if (modeTv == null) {
                break missingId;
            }

            id = R.id.chip1Tv;
            TextView chip1Tv = ViewBindings.findChildViewById(rootView, id);
            if (chip1Tv == null) {
                break missingId;
            }

            id = R.id.chip2Tv;
            TextView chip2Tv = ViewBindings.findChildViewById(rootView, id);
            if (chip2Tv == null) {
                break missingId;
            }

            id = R.id.mainCl;
            ConstraintLayout mainCl = ViewBindings.findChildViewById(rootView, id);
            if (mainCl == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.privateChatRv;
            RecyclerView privateChatRv = ViewBindings.findChildViewById(rootView, id);
            if (privateChatRv == null) {
                break missingId;
            }

            id = R.id.respectfulSwitch;
            SwitchCompat respectfulSwitch = ViewBindings.findChildViewById(rootView, id);
            if (respectfulSwitch == null) {
                break missingId;
            }

            id = R.id.femaleLl;
            LinearLayout femaleLl = ViewBindings.findChildViewById(rootView, id);
            if (femaleLl == null) {
                break missingId;
            }

            id = R.id.switchLabelTv;
            TextView switchLabelTv = ViewBindings.findChildViewById(rootView, id);
            if (switchLabelTv == null) {
                break missingId;
            }

            id = R.id.chip3Tv;
            TextView chip3Tv = ViewBindings.findChildViewById(rootView, id);
            if (chip3Tv == null) {
                break missingId;
            }

            id = R.id.respectfulLl;
            LinearLayout respectfulLl = ViewBindings.findChildViewById(rootView, id);
            if (respectfulLl == null) {
                break missingId;
            }

            id = R.id.lottieView;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.chip4Tv;
            TextView chip4Tv = ViewBindings.findChildViewById(rootView, id);
            if (chip4Tv == null) {
                break missingId;
            }

            id = R.id.textChipLl;
            LinearLayout textChipLl = ViewBindings.findChildViewById(rootView, id);
            if (textChipLl == null) {
                break missingId;
            }

            // Reached only when all twenty-six lookups succeeded. The cast requires the layout's
            // root element to be a ConstraintLayout; any other root type throws ClassCastException
            // here, after the children were already found.
            return new MainScreenBinding((ConstraintLayout) rootView, backButton, editPreview,
                    chatRv, contentCl, inputLayout, backIv, headerCl, profileIv, modeIcon, nameTv,
                    statusTv, startTalkTv, modeTv, chip1Tv, chip2Tv, mainCl, progressBar,
                    privateChatRv, respectfulSwitch, femaleLl, switchLabelTv, chip3Tv,
                    respectfulLl, lottieView, chip4Tv, textChipLl);
        }
        // getResourceName turns the saved id into its full package:type/entry name. For example,
        // if chatRv was the first view not found, the message ends with the package name followed
        // by :id/chatRv.
        String missingId = rootView.getResources().getResourceName(id);
        // Views after the first missing one are never looked up, so only one id is reported even
        // if several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
