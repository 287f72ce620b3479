/*
 * Wraps an already inflated LinearLayout that holds a label TextView and a ProgressBar; bind finds
 * both children and fails with a NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tortenor.dating.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressItemBinding implements ViewBinding {
    @NonNull
    public final TextView labelText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout rootLayout;

    public ProgressItemBinding(@NonNull LinearLayout rootLayout, @NonNull TextView labelText,
            @NonNull ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.labelText = labelText;
        this.progressBar = progressBar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * bind does no inflating, so it suits an included view that another binding has already found,
     * as ViewPagerBinding does with progressItem.
     */
    @NonNull
    public static ProgressItemBinding bind(@NonNull View rootView) {
        // If label_text is absent, id still equals R.id.label_text at the break, so the message
        // names it before progress_bar is even searched.
        int id;
        missingId: {
            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The view passed in must itself be a LinearLayout or this cast throws.
            return new ProgressItemBinding((LinearLayout) rootView, labelText, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
