/*
 * Inflates the camera preview layout and binds its selfie button, preview surface and two inner
 * ConstraintLayouts to final fields. inflate looks the children up one by one inside a labelled
 * block. The first null lookup breaks out, and the last id tried becomes the NullPointerException
 * message.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenor.dating.R;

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

    @NonNull
    public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the call returns the layout's own root, while a non-null parent
        // still gives it matching layout params.
        View rootView = inflater.inflate(R.layout.camera_preview, parent, false);
        // A true flag needs a non-null parent. The root is added before any lookup, so a missing
        // child throws after it is already attached.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Kept outside the block so the throw can read it: if clickSelfieBtn is found but
        // constraintLayout is not, id still holds R.id.constraintLayout when control leaves.
        int id;
        missingId: {
            id = R.id.clickSelfieBtn;
            // findChildViewById searches the root's children and their subtrees but not the root
            // itself; a view with this id but another class fails with ClassCastException here.
            ImageView clickSelfieBtn = ViewBindings.findChildViewById(rootView, id);
            if (clickSelfieBtn == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.previewView;
            PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            id = R.id.profileBeingVerifiedLayout;
            ConstraintLayout profileBeingVerifiedLayout = ViewBindings.findChildViewById(rootView, id);
            if (profileBeingVerifiedLayout == null) {
                break missingId;
            }

            // The layout's root element has to be a ConstraintLayout or this cast throws.
            return new CameraPreviewBinding((ConstraintLayout) rootView, clickSelfieBtn,
                    constraintLayout, previewView, profileBeingVerifiedLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
