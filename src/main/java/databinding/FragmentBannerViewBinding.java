/*
 * Wraps the banner fragment's root view in a binding that exposes only that FrameLayout.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_banner_view: the root view alone (BannerViewFragment binds no view of it).
 */
public final class FragmentBannerViewBinding implements ViewBinding {
    private final FrameLayout rootView;

    private FragmentBannerViewBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentBannerViewBinding bind(View rootView) {
        // A null view fails fast with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root other than a FrameLayout throws ClassCastException.
        return new FragmentBannerViewBinding((FrameLayout) rootView);
    }
}
