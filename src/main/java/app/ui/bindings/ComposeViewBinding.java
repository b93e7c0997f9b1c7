/*
 * View binding for a layout whose root is itself a ComposeView: inflate loads fragment_compose
 * detached, optionally attaches it, and bind wraps the root. No child lookup happens, so rootView
 * and composeView refer to the same object.
 */
package app.ui.bindings;

import com.valvinex.android.components.compose.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class ComposeViewBinding implements ViewBinding {

    @NonNull
    private final ComposeView rootView;

    @NonNull
    public final ComposeView composeView;

    private ComposeViewBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public ComposeView getRoot() {
        return rootView;
    }

    @NonNull
    public static ComposeViewBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_compose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComposeViewBinding bind(@NonNull View rootView) {
        // The explicit check gives a NullPointerException naming rootView even though the
        // parameter is annotated NonNull.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ComposeView fails here with ClassCastException.
        ComposeView composeView = (ComposeView) rootView;

        return new ComposeViewBinding((ComposeView) rootView, composeView);
    }

}
