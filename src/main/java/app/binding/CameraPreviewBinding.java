package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Three fields are ConstraintLayout: root, controls and footer.
 */
public final class CameraPreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ConstraintLayout profileBeingVerifiedLayout;

    @NonNull
    public final ImageView clickSelfieBtn;

    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * rootLayout, constraintLayout and profileBeingVerifiedLayout share a type, so swapping them compiles and
     * moves overlays to the wrong container.
     */
    public CameraPreviewBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView clickSelfieBtn, @NonNull ConstraintLayout constraintLayout,
            @NonNull PreviewView previewView, @NonNull ConstraintLayout profileBeingVerifiedLayout) {
        this.rootLayout = rootLayout;
        this.clickSelfieBtn = clickSelfieBtn;
        this.constraintLayout = constraintLayout;
        this.previewView = previewView;
        this.profileBeingVerifiedLayout = profileBeingVerifiedLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
