/*
 * Binds a FrameLayout root and its one ComposeView child. bind looks the child up by id and fails
 * if it is absent, then casts the root and keeps both views for callers.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import com.valvinex.R;

/**
 * Binding of fragment_text_styles_compose: the composeView that the Compose ui-kit pages fill.
 */
public final class FragmentTextStylesComposeBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ComposeView composeView;

    private FragmentTextStylesComposeBinding(FrameLayout rootView, ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentTextStylesComposeBinding bind(View rootView) {
        // View.findViewById also tests the root itself, so a root that carries R.id.composeView
        // would be returned here.
        ComposeView composeView = rootView.findViewById(R.id.composeView);
        if (composeView == null) {
            // The message names the view by fixed text, so no Resources lookup runs on failure.
            throw new NullPointerException("Missing required view with ID: composeView");
        }
        // The cast runs after the lookup, so a root of another type with the child present throws
        // ClassCastException here.
        return new FragmentTextStylesComposeBinding((FrameLayout) rootView, composeView);
    }
}
