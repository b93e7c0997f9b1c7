/*
 * Wraps a LinearLayout root that has no child views to look up, so bind only checks for null and
 * casts.
 */
package binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class EmptyBinding implements ViewBinding {
    private final LinearLayout rootView;

    private EmptyBinding(LinearLayout rootView) {
        super();
        this.rootView = rootView;
    }

    public static EmptyBinding bind(View view) {
        if(view == null) {
            throw new NullPointerException("rootView");
        }

        // A view of any other type fails here with ClassCastException.
        return new EmptyBinding(((LinearLayout)view));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
