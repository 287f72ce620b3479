package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenor.dating.R;

public final class MusicHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView tortenorCreationRecycler;

    @NonNull
    public final RecyclerView recommendedRecycler;

    @NonNull
    public final RecyclerView popularRecycler;

    @NonNull
    public final RecyclerView userSongRecycler;

    @NonNull
    public final RecyclerView musicPlayListRecycler;

    @NonNull
    public final TextView musicCountText;

    @NonNull
    public final LinearLayout ownSongSection;

    @NonNull
    public final LinearLayout swipeOptionsLayout;

    @NonNull
    public final LinearLayout bottomSection;

    @NonNull
    public final LinearLayout profileSongsSection;

    @NonNull
    public final ImageView createSongButton;

    @NonNull
    public final ImageView hapticButton;

    @NonNull
    public final ImageView musicTagButton;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView optionsButton;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final TextView tagLabel;

    @NonNull
    public final TextView tagView;

    @NonNull
    public final TextView tagChip;

    public MusicHomeBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView tortenorCreationRecycler,
            @NonNull RecyclerView recommendedRecycler, @NonNull RecyclerView popularRecycler,
            @NonNull RecyclerView userSongRecycler, @NonNull RecyclerView musicPlayListRecycler,
            @NonNull TextView musicCountText, @NonNull LinearLayout ownSongSection,
            @NonNull LinearLayout swipeOptionsLayout, @NonNull LinearLayout bottomSection,
            @NonNull LinearLayout profileSongsSection, @NonNull ImageView createSongButton,
            @NonNull ImageView hapticButton, @NonNull ImageView musicTagButton,
            @NonNull ImageView backButton, @NonNull ImageView optionsButton,
            @NonNull AppCompatButton actionButton, @NonNull TextView tagLabel,
            @NonNull TextView tagView, @NonNull TextView tagChip) {
        this.rootView = rootView;
        this.tortenorCreationRecycler = tortenorCreationRecycler;
        this.recommendedRecycler = recommendedRecycler;
        this.popularRecycler = popularRecycler;
        this.userSongRecycler = userSongRecycler;
        this.musicPlayListRecycler = musicPlayListRecycler;
        this.musicCountText = musicCountText;
        this.ownSongSection = ownSongSection;
        this.swipeOptionsLayout = swipeOptionsLayout;
        this.bottomSection = bottomSection;
        this.profileSongsSection = profileSongsSection;
        this.createSongButton = createSongButton;
        this.hapticButton = hapticButton;
        this.musicTagButton = musicTagButton;
        this.backButton = backButton;
        this.optionsButton = optionsButton;
        this.actionButton = actionButton;
        this.tagLabel = tagLabel;
        this.tagView = tagView;
        this.tagChip = tagChip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MusicHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.music_home, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        missingId: {
            id = R.id.tortenorCreationRecycler;
            RecyclerView tortenorCreationRecycler = ViewBindings.findChildViewById(rootView, id);
            if (tortenorCreationRecycler == null) {
                break missingId;
            }

            id = R.id.recommendedRecycler;
            RecyclerView recommendedRecycler = ViewBindings.findChildViewById(rootView, id);
            if (recommendedRecycler == null) {
                break missingId;
            }

            id = R.id.popularRecycler;
            RecyclerView popularRecycler = ViewBindings.findChildViewById(rootView, id);
            if (popularRecycler == null) {
                break missingId;
            }

            id = R.id.userSongRecycler;
            RecyclerView userSongRecycler = ViewBindings.findChildViewById(rootView, id);
            if (userSongRecycler == null) {
                break missingId;
            }

            id = R.id.musicPlayListRecycler;
            RecyclerView musicPlayListRecycler = ViewBindings.findChildViewById(rootView, id);
            if (musicPlayListRecycler == null) {
                break missingId;
            }

            id = R.id.musicCountText;
            TextView musicCountText = ViewBindings.findChildViewById(rootView, id);
            if (musicCountText == null) {
                break missingId;
            }

            id = R.id.ownSongSection;
            LinearLayout ownSongSection = ViewBindings.findChildViewById(rootView, id);
            if (ownSongSection == null) {
                break missingId;
            }

            id = R.id.swipeOptionsLayout;
            LinearLayout swipeOptionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeOptionsLayout == null) {
                break missingId;
            }

            id = R.id.bottomSection;
            LinearLayout bottomSection = ViewBindings.findChildViewById(rootView, id);
            if (bottomSection == null) {
                break missingId;
            }

            id = R.id.profileSongsSection;
            LinearLayout profileSongsSection = ViewBindings.findChildViewById(rootView, id);
            if (profileSongsSection == null) {
                break missingId;
            }

            id = R.id.createSongButton;
            ImageView createSongButton = ViewBindings.findChildViewById(rootView, id);
            if (createSongButton == null) {
                break missingId;
            }

            id = R.id.hapticButton;
            ImageView hapticButton = ViewBindings.findChildViewById(rootView, id);
            if (hapticButton == null) {
                break missingId;
            }

            id = R.id.musicTagButton;
            ImageView musicTagButton = ViewBindings.findChildViewById(rootView, id);
            if (musicTagButton == null) {
                break missingId;
            }

            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.optionsButton;
            ImageView optionsButton = ViewBindings.findChildViewById(rootView, id);
            if (optionsButton == null) {
                break missingId;
            }

            id = R.id.actionButton;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.tagLabel;
            TextView tagLabel = ViewBindings.findChildViewById(rootView, id);
            if (tagLabel == null) {
                break missingId;
            }

            id = R.id.tagView;
            TextView tagView = ViewBindings.findChildViewById(rootView, id);
            if (tagView == null) {
                break missingId;
            }

            id = R.id.tagChip;
            TextView tagChip = ViewBindings.findChildViewById(rootView, id);
            if (tagChip == null) {
                break missingId;
            }

            return new MusicHomeBinding((LinearLayout) rootView, tortenorCreationRecycler,
                    recommendedRecycler, popularRecycler, userSongRecycler, musicPlayListRecycler,
                    musicCountText, ownSongSection, swipeOptionsLayout, bottomSection,
                    profileSongsSection, createSongButton, hapticButton, musicTagButton,
                    backButton, optionsButton, actionButton, tagLabel, tagView, tagChip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
