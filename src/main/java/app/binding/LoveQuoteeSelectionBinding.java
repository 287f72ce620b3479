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

public final class LoveQuoteeSelectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView loveQuoteCount;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final AppCompatButton nextButton;

    public LoveQuoteeSelectionBinding(@NonNull LinearLayout rootView,
            @NonNull TextView loveQuoteCount, @NonNull RecyclerView recyclerList,
            @NonNull ImageView backButton, @NonNull AppCompatButton nextButton) {
        this.rootView = rootView;
        this.loveQuoteCount = loveQuoteCount;
        this.recyclerList = recyclerList;
        this.backButton = backButton;
        this.nextButton = nextButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoveQuoteeSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.love_quotee_selection, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        missingId: {
            id = R.id.loveQuoteCount;
            TextView loveQuoteCount = ViewBindings.findChildViewById(rootView, id);
            if (loveQuoteCount == null) {
                break missingId;
            }

            id = R.id.recyclerList;
            RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break missingId;
            }

            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.nextButton;
            AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            return new LoveQuoteeSelectionBinding((LinearLayout) rootView, loveQuoteCount,
                    recyclerList, backButton, nextButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
