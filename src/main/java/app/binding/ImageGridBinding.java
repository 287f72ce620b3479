package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenor.dating.R;

public final class ImageGridBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final ImageView image3;

    @NonNull
    public final ImageView image4;

    @NonNull
    public final ImageView image5;

    @NonNull
    public final ImageView image6;

    @NonNull
    public final ImageView imageAdd1;

    @NonNull
    public final ImageView imageAdd2;

    @NonNull
    public final ImageView imageAdd3;

    @NonNull
    public final ImageView imageAdd4;

    @NonNull
    public final ImageView imageAdd5;

    @NonNull
    public final ImageView imageAdd6;

    @NonNull
    public final FrameLayout imgDelete1;

    @NonNull
    public final FrameLayout imgDelete2;

    @NonNull
    public final FrameLayout imgDelete3;

    @NonNull
    public final FrameLayout imgDelete4;

    @NonNull
    public final FrameLayout imgDelete5;

    @NonNull
    public final FrameLayout imgDelete6;

    public ImageGridBinding(@NonNull LinearLayout rootView, @NonNull ImageView image1,
            @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4,
            @NonNull ImageView image5, @NonNull ImageView image6, @NonNull ImageView imageAdd1,
            @NonNull ImageView imageAdd2, @NonNull ImageView imageAdd3,
            @NonNull ImageView imageAdd4, @NonNull ImageView imageAdd5,
            @NonNull ImageView imageAdd6, @NonNull FrameLayout imgDelete1,
            @NonNull FrameLayout imgDelete2, @NonNull FrameLayout imgDelete3,
            @NonNull FrameLayout imgDelete4, @NonNull FrameLayout imgDelete5,
            @NonNull FrameLayout imgDelete6) {
        this.rootView = rootView;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.image6 = image6;
        this.imageAdd1 = imageAdd1;
        this.imageAdd2 = imageAdd2;
        this.imageAdd3 = imageAdd3;
        this.imageAdd4 = imageAdd4;
        this.imageAdd5 = imageAdd5;
        this.imageAdd6 = imageAdd6;
        this.imgDelete1 = imgDelete1;
        this.imgDelete2 = imgDelete2;
        this.imgDelete3 = imgDelete3;
        this.imgDelete4 = imgDelete4;
        this.imgDelete5 = imgDelete5;
        this.imgDelete6 = imgDelete6;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageGridBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.image1;
            ImageView image1 = ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            id = R.id.image2;
            ImageView image2 = ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            id = R.id.image3;
            ImageView image3 = ViewBindings.findChildViewById(rootView, id);
            if (image3 == null) {
                break missingId;
            }

            id = R.id.image4;
            ImageView image4 = ViewBindings.findChildViewById(rootView, id);
            if (image4 == null) {
                break missingId;
            }

            id = R.id.image5;
            ImageView image5 = ViewBindings.findChildViewById(rootView, id);
            if (image5 == null) {
                break missingId;
            }

            id = R.id.image6;
            ImageView image6 = ViewBindings.findChildViewById(rootView, id);
            if (image6 == null) {
                break missingId;
            }

            id = R.id.imageAdd1;
            ImageView imageAdd1 = ViewBindings.findChildViewById(rootView, id);
            if (imageAdd1 == null) {
                break missingId;
            }

            id = R.id.imageAdd2;
            ImageView imageAdd2 = ViewBindings.findChildViewById(rootView, id);
            if (imageAdd2 == null) {
                break missingId;
            }

            id = R.id.imageAdd3;
            ImageView imageAdd3 = ViewBindings.findChildViewById(rootView, id);
            if (imageAdd3 == null) {
                break missingId;
            }

            id = R.id.imageAdd4;
            ImageView imageAdd4 = ViewBindings.findChildViewById(rootView, id);
            if (imageAdd4 == null) {
                break missingId;
            }

            id = R.id.imageAdd5;
            ImageView imageAdd5 = ViewBindings.findChildViewById(rootView, id);
            if (imageAdd5 == null) {
                break missingId;
            }

            id = R.id.imageAdd6;
            ImageView imageAdd6 = ViewBindings.findChildViewById(rootView, id);
            if (imageAdd6 == null) {
                break missingId;
            }

            id = R.id.imgDelete1;
            FrameLayout imgDelete1 = ViewBindings.findChildViewById(rootView, id);
            if (imgDelete1 == null) {
                break missingId;
            }

            id = R.id.imgDelete2;
            FrameLayout imgDelete2 = ViewBindings.findChildViewById(rootView, id);
            if (imgDelete2 == null) {
                break missingId;
            }

            id = R.id.imgDelete3;
            FrameLayout imgDelete3 = ViewBindings.findChildViewById(rootView, id);
            if (imgDelete3 == null) {
                break missingId;
            }

            id = R.id.imgDelete4;
            FrameLayout imgDelete4 = ViewBindings.findChildViewById(rootView, id);
            if (imgDelete4 == null) {
                break missingId;
            }

            id = R.id.imgDelete5;
            FrameLayout imgDelete5 = ViewBindings.findChildViewById(rootView, id);
            if (imgDelete5 == null) {
                break missingId;
            }

            id = R.id.imgDelete6;
            FrameLayout imgDelete6 = ViewBindings.findChildViewById(rootView, id);
            if (imgDelete6 == null) {
                break missingId;
            }

            return new ImageGridBinding((LinearLayout) rootView, image1, image2, image3, image4,
                    image5, image6, imageAdd1, imageAdd2, imageAdd3, imageAdd4, imageAdd5,
                    imageAdd6, imgDelete1, imgDelete2, imgDelete3, imgDelete4, imgDelete5,
                    imgDelete6);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
