/*
 * Binds a ConstraintLayout root to a play button, a caption TextView and a VideoView, built only
 * through the constructor, with getRoot returning the layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class VideoViewBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton playButton;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final VideoView videoView;

    public VideoViewBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatButton playButton, @NonNull TextView captionText,
            @NonNull VideoView videoView) {
        this.rootLayout = rootLayout;
        this.playButton = playButton;
        this.captionText = captionText;
        this.videoView = videoView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
