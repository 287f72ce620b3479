package app.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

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

    public EditProfileBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout contentContainer, @NonNull EditText inputField,
            @NonNull ImageView videoThumbnail, @NonNull EditText musicLinkEdittext,
            @NonNull TextView editDeleteMusicTv) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.inputField = inputField;
        this.videoThumbnail = videoThumbnail;
        this.musicLinkEdittext = musicLinkEdittext;
        this.editDeleteMusicTv = editDeleteMusicTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
