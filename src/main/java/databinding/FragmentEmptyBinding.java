/*
 * Wraps the empty fragment layout's root in a binding that exposes only that FrameLayout.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_empty: the root view alone.
 */
public final class FragmentEmptyBinding implements ViewBinding {
    private final FrameLayout rootView;

    private FragmentEmptyBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentEmptyBinding bind(View rootView) {
        // Null input throws with the message rootView, and a root of another type throws
        // ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentEmptyBinding((FrameLayout) rootView);
    }
}
