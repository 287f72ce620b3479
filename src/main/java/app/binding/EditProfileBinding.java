package app.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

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

    public EditProfileBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout contentContainer, @NonNull EditText inputField,
            @NonNull ImageView videoThumbnail, @NonNull EditText musicLinkEdittext,
            @NonNull TextView editDeleteMusicTv, @NonNull LinearLayout voiceNoteLayout,
            @NonNull LinearLayout recordVoiceNoteLayout, @NonNull LinearLayout voiceNoteDetails,
            @NonNull ImageView deleteVoiceNoteButton, @NonNull ImageView voiceNotePlayButton,
            @NonNull LottieAnimationView voiceNoteAnimation) {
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
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
