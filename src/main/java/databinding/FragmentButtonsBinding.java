/*
 * Wraps the buttons fragment's root view in a binding that exposes only that FrameLayout.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_buttons: the root view alone (ButtonsFragment binds no view of it).
 */
public final class FragmentButtonsBinding implements ViewBinding {
    private final FrameLayout rootView;

    private FragmentButtonsBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentButtonsBinding bind(View rootView) {
        // Null is rejected with the message rootView before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root other than a FrameLayout throws ClassCastException.
        return new FragmentButtonsBinding((FrameLayout) rootView);
    }
}
