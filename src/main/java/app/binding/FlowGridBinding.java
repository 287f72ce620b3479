/*
 * Groups the views of a layout holding five FlowLayout containers, an AppCompatButton and a nested
 * ProgressItemBinding header under a FrameLayout root. The constructor only stores what it is
 * given, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import org.apmem.tools.layouts.FlowLayout;

public final class FlowGridBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FlowLayout fifthFlow;
    @NonNull
    public final FlowLayout firstFlow;
    @NonNull
    public final FlowLayout fourthFlow;
    @NonNull
    public final ProgressItemBinding headerPanel;
    @NonNull
    public final FlowLayout secondFlow;
    @NonNull
    public final FlowLayout thirdFlow;

    /**
     * The five FlowLayouts are positional: first, second and third come before the header and
     * button, fourth and fifth after them. Since they share a type, a misordered call compiles but
     * swaps containers.
     */
    public FlowGridBinding(@NonNull FrameLayout frameLayout, @NonNull FlowLayout flowLayout, @NonNull FlowLayout flowLayout2, @NonNull FlowLayout flowLayout3, @NonNull ProgressItemBinding controlBarBinding, @NonNull AppCompatButton appCompatButton, @NonNull FlowLayout flowLayout4, @NonNull FlowLayout flowLayout5) {
        this.rootView = frameLayout;
        this.firstFlow = flowLayout;
        this.secondFlow = flowLayout2;
        this.thirdFlow = flowLayout3;
        this.headerPanel = controlBarBinding;
        this.actionButton = appCompatButton;
        this.fourthFlow = flowLayout4;
        this.fifthFlow = flowLayout5;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
