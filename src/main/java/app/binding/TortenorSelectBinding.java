package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenor.dating.R;

public final class TortenorSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout freezeLayout;

    @NonNull
    public final LinearLayout homeScreen;

    @NonNull
    public final LinearLayout tortenorMainLayout;

    @NonNull
    public final ProgressBar selectiveProgress;

    @NonNull
    public final LinearLayout selectScreen;

    @NonNull
    public final TextView mtErrorTv;

    @NonNull
    public final TextView freezeSubText1;

    public TortenorSelectBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull LinearLayout freezeLayout,
            @NonNull LinearLayout homeScreen, @NonNull LinearLayout tortenorMainLayout,
            @NonNull ProgressBar selectiveProgress, @NonNull LinearLayout selectScreen,
            @NonNull TextView mtErrorTv, @NonNull TextView freezeSubText1) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.freezeLayout = freezeLayout;
        this.homeScreen = homeScreen;
        this.tortenorMainLayout = tortenorMainLayout;
        this.selectiveProgress = selectiveProgress;
        this.selectScreen = selectScreen;
        this.mtErrorTv = mtErrorTv;
        this.freezeSubText1 = freezeSubText1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TortenorSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.tortenor_select, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.freezeLayout;
            LinearLayout freezeLayout = ViewBindings.findChildViewById(rootView, id);
            if (freezeLayout == null) {
                break missingId;
            }

            id = R.id.homeScreen;
            LinearLayout homeScreen = ViewBindings.findChildViewById(rootView, id);
            if (homeScreen == null) {
                break missingId;
            }

            id = R.id.tortenorMainLayout;
            LinearLayout tortenorMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (tortenorMainLayout == null) {
                break missingId;
            }

            id = R.id.selectiveProgress;
            ProgressBar selectiveProgress = ViewBindings.findChildViewById(rootView, id);
            if (selectiveProgress == null) {
                break missingId;
            }

            id = R.id.selectScreen;
            LinearLayout selectScreen = ViewBindings.findChildViewById(rootView, id);
            if (selectScreen == null) {
                break missingId;
            }

            id = R.id.mtErrorTv;
            TextView mtErrorTv = ViewBindings.findChildViewById(rootView, id);
            if (mtErrorTv == null) {
                break missingId;
            }

            id = R.id.freezeSubText1;
            TextView freezeSubText1 = ViewBindings.findChildViewById(rootView, id);
            if (freezeSubText1 == null) {
                break missingId;
            }

            return new TortenorSelectBinding((LinearLayout) rootView, recyclerView, freezeLayout,
                    homeScreen, tortenorMainLayout, selectiveProgress, selectScreen, mtErrorTv,
                    freezeSubText1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
