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
    public final ConstraintLayout controlsLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final ImageView overlayImage;

    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * rootLayout, controlsLayout and footerLayout share a type, so swapping them compiles and
     * moves overlays to the wrong container.
     */
    public CameraPreviewBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView overlayImage, @NonNull ConstraintLayout controlsLayout,
            @NonNull PreviewView previewView, @NonNull ConstraintLayout footerLayout) {
        this.rootLayout = rootLayout;
        this.overlayImage = overlayImage;
        this.controlsLayout = controlsLayout;
        this.previewView = previewView;
        this.footerLayout = footerLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
