package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.RangeSlider;
import com.tortenor.dating.R;

public final class PreferenceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView b;

    @NonNull
    public final RangeSlider c;

    @NonNull
    public final View d;

    @NonNull
    public final TextView e;

    @NonNull
    public final SeekBar f;

    @NonNull
    public final TextView g;

    @NonNull
    public final TextView h;

    @NonNull
    public final View i;

    @NonNull
    public final ImageView j;

    @NonNull
    public final ImageView k;

    @NonNull
    public final TextView l;

    @NonNull
    public final TextView m;

    @NonNull
    public final TextView n;

    @NonNull
    public final TextView o;

    @NonNull
    public final ScrollView p;

    @NonNull
    public final TextView q;

    @NonNull
    public final SearchView r;

    @NonNull
    public final SwitchCompat s;

    @NonNull
    public final CardView t;

    @NonNull
    public final ListView u;

    @NonNull
    public final TextView v;

    @NonNull
    public final ImageView x;

    @NonNull
    public final TextView y;

    @NonNull
    public final SwitchCompat z;

    @NonNull
    public final EditText passionInput;

    @NonNull
    public final TextView passionLocal1View;

    @NonNull
    public final TextView passionLocal2View;

    @NonNull
    public final SearchView passionSearchView;

    @NonNull
    public final TextView firstPassion;

    @NonNull
    public final TextView secondPassion;

    @NonNull
    public final SeekBar rangeSeekBar;

    @NonNull
    public final TextView rangeValueText;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final TextView menOption;

    @NonNull
    public final TextView womenOption;

    @NonNull
    public final View menIndicator;

    @NonNull
    public final TextView lowCompatibilityOption;

    @NonNull
    public final TextView highCompatibilityOption;

    @NonNull
    public final TextView tvMen;

    @NonNull
    public final TextView tvWomen;

    @NonNull
    public final TextView tvEveryone;

    @NonNull
    public final EditText etDistance;

    public PreferenceBinding(@NonNull LinearLayout rootView, @NonNull TextView b,
            @NonNull RangeSlider c, @NonNull View d, @NonNull TextView e, @NonNull SeekBar f,
            @NonNull TextView g, @NonNull TextView h, @NonNull View i, @NonNull ImageView j,
            @NonNull ImageView k, @NonNull TextView l, @NonNull TextView m, @NonNull TextView n,
            @NonNull TextView o, @NonNull ScrollView p, @NonNull TextView q, @NonNull SearchView r,
            @NonNull SwitchCompat s, @NonNull CardView t, @NonNull ListView u, @NonNull TextView v,
            @NonNull ImageView x, @NonNull TextView y, @NonNull SwitchCompat z,
            @NonNull EditText passionInput, @NonNull TextView passionLocal1View,
            @NonNull TextView passionLocal2View, @NonNull SearchView passionSearchView,
            @NonNull TextView firstPassion, @NonNull TextView secondPassion,
            @NonNull SeekBar rangeSeekBar, @NonNull TextView rangeValueText,
            @NonNull SearchView searchView, @NonNull TextView distanceText,
            @NonNull TextView menOption, @NonNull TextView womenOption, @NonNull View menIndicator,
            @NonNull TextView lowCompatibilityOption, @NonNull TextView highCompatibilityOption,
            @NonNull TextView tvMen, @NonNull TextView tvWomen, @NonNull TextView tvEveryone,
            @NonNull EditText etDistance) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.x = x;
        this.y = y;
        this.z = z;
        this.passionInput = passionInput;
        this.passionLocal1View = passionLocal1View;
        this.passionLocal2View = passionLocal2View;
        this.passionSearchView = passionSearchView;
        this.firstPassion = firstPassion;
        this.secondPassion = secondPassion;
        this.rangeSeekBar = rangeSeekBar;
        this.rangeValueText = rangeValueText;
        this.searchView = searchView;
        this.distanceText = distanceText;
        this.menOption = menOption;
        this.womenOption = womenOption;
        this.menIndicator = menIndicator;
        this.lowCompatibilityOption = lowCompatibilityOption;
        this.highCompatibilityOption = highCompatibilityOption;
        this.tvMen = tvMen;
        this.tvWomen = tvWomen;
        this.tvEveryone = tvEveryone;
        this.etDistance = etDistance;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreferenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.preference, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        missingId: {
            id = R.id.b;
            TextView b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }

            id = R.id.c;
            RangeSlider c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }

            id = R.id.d;
            View d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }

            id = R.id.e;
            TextView e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }

            id = R.id.f;
            SeekBar f = ViewBindings.findChildViewById(rootView, id);
            if (f == null) {
                break missingId;
            }

            id = R.id.g;
            TextView g = ViewBindings.findChildViewById(rootView, id);
            if (g == null) {
                break missingId;
            }

            id = R.id.h;
            TextView h = ViewBindings.findChildViewById(rootView, id);
            if (h == null) {
                break missingId;
            }

            id = R.id.i;
            View i = ViewBindings.findChildViewById(rootView, id);
            if (i == null) {
                break missingId;
            }

            id = R.id.j;
            ImageView j = ViewBindings.findChildViewById(rootView, id);
            if (j == null) {
                break missingId;
            }

            id = R.id.k;
            ImageView k = ViewBindings.findChildViewById(rootView, id);
            if (k == null) {
                break missingId;
            }

            id = R.id.l;
            TextView l = ViewBindings.findChildViewById(rootView, id);
            if (l == null) {
                break missingId;
            }

            id = R.id.m;
            TextView m = ViewBindings.findChildViewById(rootView, id);
            if (m == null) {
                break missingId;
            }

            id = R.id.n;
            TextView n = ViewBindings.findChildViewById(rootView, id);
            if (n == null) {
                break missingId;
            }

            id = R.id.o;
            TextView o = ViewBindings.findChildViewById(rootView, id);
            if (o == null) {
                break missingId;
            }

            id = R.id.p;
            ScrollView p = ViewBindings.findChildViewById(rootView, id);
            if (p == null) {
                break missingId;
            }

            id = R.id.q;
            TextView q = ViewBindings.findChildViewById(rootView, id);
            if (q == null) {
                break missingId;
            }

            id = R.id.r;
            SearchView r = ViewBindings.findChildViewById(rootView, id);
            if (r == null) {
                break missingId;
            }

            id = R.id.s;
            SwitchCompat s = ViewBindings.findChildViewById(rootView, id);
            if (s == null) {
                break missingId;
            }

            id = R.id.t;
            CardView t = ViewBindings.findChildViewById(rootView, id);
            if (t == null) {
                break missingId;
            }

            id = R.id.u;
            ListView u = ViewBindings.findChildViewById(rootView, id);
            if (u == null) {
                break missingId;
            }

            id = R.id.v;
            TextView v = ViewBindings.findChildViewById(rootView, id);
            if (v == null) {
                break missingId;
            }

            id = R.id.x;
            ImageView x = ViewBindings.findChildViewById(rootView, id);
            if (x == null) {
                break missingId;
            }

            id = R.id.y;
            TextView y = ViewBindings.findChildViewById(rootView, id);
            if (y == null) {
                break missingId;
            }

            id = R.id.z;
            SwitchCompat z = ViewBindings.findChildViewById(rootView, id);
            if (z == null) {
                break missingId;
            }

            id = R.id.passionInput;
            EditText passionInput = ViewBindings.findChildViewById(rootView, id);
            if (passionInput == null) {
                break missingId;
            }

            id = R.id.passionLocal1View;
            TextView passionLocal1View = ViewBindings.findChildViewById(rootView, id);
            if (passionLocal1View == null) {
                break missingId;
            }

            id = R.id.passionLocal2View;
            TextView passionLocal2View = ViewBindings.findChildViewById(rootView, id);
            if (passionLocal2View == null) {
                break missingId;
            }

            id = R.id.passionSearchView;
            SearchView passionSearchView = ViewBindings.findChildViewById(rootView, id);
            if (passionSearchView == null) {
                break missingId;
            }

            id = R.id.firstPassion;
            TextView firstPassion = ViewBindings.findChildViewById(rootView, id);
            if (firstPassion == null) {
                break missingId;
            }

            id = R.id.secondPassion;
            TextView secondPassion = ViewBindings.findChildViewById(rootView, id);
            if (secondPassion == null) {
                break missingId;
            }

            id = R.id.rangeSeekBar;
            SeekBar rangeSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (rangeSeekBar == null) {
                break missingId;
            }

            id = R.id.rangeValueText;
            TextView rangeValueText = ViewBindings.findChildViewById(rootView, id);
            if (rangeValueText == null) {
                break missingId;
            }

            id = R.id.searchView;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.distanceText;
            TextView distanceText = ViewBindings.findChildViewById(rootView, id);
            if (distanceText == null) {
                break missingId;
            }

            id = R.id.menOption;
            TextView menOption = ViewBindings.findChildViewById(rootView, id);
            if (menOption == null) {
                break missingId;
            }

            id = R.id.womenOption;
            TextView womenOption = ViewBindings.findChildViewById(rootView, id);
            if (womenOption == null) {
                break missingId;
            }

            id = R.id.menIndicator;
            View menIndicator = ViewBindings.findChildViewById(rootView, id);
            if (menIndicator == null) {
                break missingId;
            }

            id = R.id.lowCompatibilityOption;
            TextView lowCompatibilityOption = ViewBindings.findChildViewById(rootView, id);
            if (lowCompatibilityOption == null) {
                break missingId;
            }

            id = R.id.highCompatibilityOption;
            TextView highCompatibilityOption = ViewBindings.findChildViewById(rootView, id);
            if (highCompatibilityOption == null) {
                break missingId;
            }

            id = R.id.tvMen;
            TextView tvMen = ViewBindings.findChildViewById(rootView, id);
            if (tvMen == null) {
                break missingId;
            }

            id = R.id.tvWomen;
            TextView tvWomen = ViewBindings.findChildViewById(rootView, id);
            if (tvWomen == null) {
                break missingId;
            }

            id = R.id.tvEveryone;
            TextView tvEveryone = ViewBindings.findChildViewById(rootView, id);
            if (tvEveryone == null) {
                break missingId;
            }

            id = R.id.etDistance;
            EditText etDistance = ViewBindings.findChildViewById(rootView, id);
            if (etDistance == null) {
                break missingId;
            }

            return new PreferenceBinding((LinearLayout) rootView, b, c, d, e, f, g, h, i, j, k, l,
                    m, n, o, p, q, r, s, t, u, v, x, y, z, passionInput, passionLocal1View,
                    passionLocal2View, passionSearchView, firstPassion, secondPassion,
                    rangeSeekBar, rangeValueText, searchView, distanceText, menOption, womenOption,
                    menIndicator, lowCompatibilityOption, highCompatibilityOption, tvMen, tvWomen,
                    tvEveryone, etDistance);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
