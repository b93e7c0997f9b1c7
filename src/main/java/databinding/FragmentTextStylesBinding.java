/*
 * Wraps an inflated view whose root must be a FrameLayout. bind checks the view for null and casts
 * it, and getRoot returns that same object.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_text_styles: the root view alone (TextStylesFragment binds no view of it).
 */
public final class FragmentTextStylesBinding implements ViewBinding {
    private final FrameLayout rootView;

    private FragmentTextStylesBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentTextStylesBinding bind(View rootView) {
        // A cast of null would succeed and leave a null root, so null is refused here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException when the root is another view type.
        return new FragmentTextStylesBinding((FrameLayout) rootView);
    }
}
