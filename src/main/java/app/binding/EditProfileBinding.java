package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tortenor.dating.R;

public final class EditProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final ImageView videoThumbnail;

    @NonNull
    public final EditText musicLinkEdittext;

    @NonNull
    public final TextView editDeleteMusicTv;

    @NonNull
    public final LinearLayout voiceNoteLayout;

    @NonNull
    public final LinearLayout recordVoiceNoteLayout;

    @NonNull
    public final LinearLayout voiceNoteDetails;

    @NonNull
    public final ImageView deleteVoiceNoteButton;

    @NonNull
    public final ImageView voiceNotePlayButton;

    @NonNull
    public final LottieAnimationView voiceNoteAnimation;

    @NonNull
    public final ScrollView scrollView;

    public EditProfileBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout contentContainer, @NonNull EditText inputField,
            @NonNull ImageView videoThumbnail, @NonNull EditText musicLinkEdittext,
            @NonNull TextView editDeleteMusicTv, @NonNull LinearLayout voiceNoteLayout,
            @NonNull LinearLayout recordVoiceNoteLayout, @NonNull LinearLayout voiceNoteDetails,
            @NonNull ImageView deleteVoiceNoteButton, @NonNull ImageView voiceNotePlayButton,
            @NonNull LottieAnimationView voiceNoteAnimation, @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.inputField = inputField;
        this.videoThumbnail = videoThumbnail;
        this.musicLinkEdittext = musicLinkEdittext;
        this.editDeleteMusicTv = editDeleteMusicTv;
        this.voiceNoteLayout = voiceNoteLayout;
        this.recordVoiceNoteLayout = recordVoiceNoteLayout;
        this.voiceNoteDetails = voiceNoteDetails;
        this.deleteVoiceNoteButton = deleteVoiceNoteButton;
        this.voiceNotePlayButton = voiceNotePlayButton;
        this.voiceNoteAnimation = voiceNoteAnimation;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        missingId: {
            id = R.id.contentContainer;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.inputField;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.videoThumbnail;
            ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (videoThumbnail == null) {
                break missingId;
            }

            id = R.id.musicLinkEdittext;
            EditText musicLinkEdittext = ViewBindings.findChildViewById(rootView, id);
            if (musicLinkEdittext == null) {
                break missingId;
            }

            id = R.id.editDeleteMusicTv;
            TextView editDeleteMusicTv = ViewBindings.findChildViewById(rootView, id);
            if (editDeleteMusicTv == null) {
                break missingId;
            }

            id = R.id.voiceNoteLayout;
            LinearLayout voiceNoteLayout = ViewBindings.findChildViewById(rootView, id);
            if (voiceNoteLayout == null) {
                break missingId;
            }

            id = R.id.recordVoiceNoteLayout;
            LinearLayout recordVoiceNoteLayout = ViewBindings.findChildViewById(rootView, id);
            if (recordVoiceNoteLayout == null) {
                break missingId;
            }

            id = R.id.voiceNoteDetails;
            LinearLayout voiceNoteDetails = ViewBindings.findChildViewById(rootView, id);
            if (voiceNoteDetails == null) {
                break missingId;
            }

            id = R.id.deleteVoiceNoteButton;
            ImageView deleteVoiceNoteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteVoiceNoteButton == null) {
                break missingId;
            }

            id = R.id.voiceNotePlayButton;
            ImageView voiceNotePlayButton = ViewBindings.findChildViewById(rootView, id);
            if (voiceNotePlayButton == null) {
                break missingId;
            }

            id = R.id.voiceNoteAnimation;
            LottieAnimationView voiceNoteAnimation = ViewBindings.findChildViewById(rootView, id);
            if (voiceNoteAnimation == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            return new EditProfileBinding((LinearLayout) rootView, contentContainer, inputField,
                    videoThumbnail, musicLinkEdittext, editDeleteMusicTv, voiceNoteLayout,
                    recordVoiceNoteLayout, voiceNoteDetails, deleteVoiceNoteButton,
                    voiceNotePlayButton, voiceNoteAnimation, scrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
