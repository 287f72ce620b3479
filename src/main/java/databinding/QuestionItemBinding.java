package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenor.dating.R;

public final class QuestionItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView questionText;

    @NonNull
    public final ImageView questionImage;

    @NonNull
    public final LinearLayout option1Row;

    @NonNull
    public final LinearLayout option2Row;

    @NonNull
    public final LinearLayout option3Row;

    @NonNull
    public final TextView option1Name;

    @NonNull
    public final TextView option2Name;

    @NonNull
    public final TextView option3Name;

    @NonNull
    public final TextView option1Description;

    @NonNull
    public final TextView option2Description;

    @NonNull
    public final TextView option3Description;

    public QuestionItemBinding(@NonNull LinearLayout rootLayout, @NonNull TextView questionText,
            @NonNull ImageView questionImage, @NonNull LinearLayout option1Row,
            @NonNull LinearLayout option2Row, @NonNull LinearLayout option3Row,
            @NonNull TextView option1Name, @NonNull TextView option2Name,
            @NonNull TextView option3Name, @NonNull TextView option1Description,
            @NonNull TextView option2Description, @NonNull TextView option3Description) {
        this.rootLayout = rootLayout;
        this.questionText = questionText;
        this.questionImage = questionImage;
        this.option1Row = option1Row;
        this.option2Row = option2Row;
        this.option3Row = option3Row;
        this.option1Name = option1Name;
        this.option2Name = option2Name;
        this.option3Name = option3Name;
        this.option1Description = option1Description;
        this.option2Description = option2Description;
        this.option3Description = option3Description;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static QuestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.question_item, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        missingId: {
            id = R.id.questionText;
            TextView questionText = ViewBindings.findChildViewById(rootView, id);
            if (questionText == null) {
                break missingId;
            }

            id = R.id.questionImage;
            ImageView questionImage = ViewBindings.findChildViewById(rootView, id);
            if (questionImage == null) {
                break missingId;
            }

            id = R.id.option1Row;
            LinearLayout option1Row = ViewBindings.findChildViewById(rootView, id);
            if (option1Row == null) {
                break missingId;
            }

            id = R.id.option2Row;
            LinearLayout option2Row = ViewBindings.findChildViewById(rootView, id);
            if (option2Row == null) {
                break missingId;
            }

            id = R.id.option3Row;
            LinearLayout option3Row = ViewBindings.findChildViewById(rootView, id);
            if (option3Row == null) {
                break missingId;
            }

            id = R.id.option1Name;
            TextView option1Name = ViewBindings.findChildViewById(rootView, id);
            if (option1Name == null) {
                break missingId;
            }

            id = R.id.option2Name;
            TextView option2Name = ViewBindings.findChildViewById(rootView, id);
            if (option2Name == null) {
                break missingId;
            }

            id = R.id.option3Name;
            TextView option3Name = ViewBindings.findChildViewById(rootView, id);
            if (option3Name == null) {
                break missingId;
            }

            id = R.id.option1Description;
            TextView option1Description = ViewBindings.findChildViewById(rootView, id);
            if (option1Description == null) {
                break missingId;
            }

            id = R.id.option2Description;
            TextView option2Description = ViewBindings.findChildViewById(rootView, id);
            if (option2Description == null) {
                break missingId;
            }

            id = R.id.option3Description;
            TextView option3Description = ViewBindings.findChildViewById(rootView, id);
            if (option3Description == null) {
                break missingId;
            }

            return new QuestionItemBinding((LinearLayout) rootView, questionText, questionImage,
                    option1Row, option2Row, option3Row, option1Name, option2Name, option3Name,
                    option1Description, option2Description, option3Description);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
