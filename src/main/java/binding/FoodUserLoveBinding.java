package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.ProgressItemBinding;

public final class FoodUserLoveBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatButton btnAccept;

    @NonNull
    public final ProgressItemBinding sideBar;

    @NonNull
    public final RecyclerView rvCooking;

    @NonNull
    public final RecyclerView rvCuisinesType;

    @NonNull
    public final RecyclerView rvDiet;

    public FoodUserLoveBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton btnAccept,
            @NonNull ProgressItemBinding sideBar, @NonNull RecyclerView rvCooking,
            @NonNull RecyclerView rvCuisinesType, @NonNull RecyclerView rvDiet) {
        this.rootView = rootView;
        this.btnAccept = btnAccept;
        this.sideBar = sideBar;
        this.rvCooking = rvCooking;
        this.rvCuisinesType = rvCuisinesType;
        this.rvDiet = rvDiet;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
