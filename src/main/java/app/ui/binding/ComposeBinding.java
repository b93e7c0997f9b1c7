/*
 * View binding for a layout whose root is a ComposeView. inflate builds compose_item and then bind
 * wraps the root, which must be a ComposeView, or the cast throws ClassCastException.
 */
package app.ui.binding;

import com.valvinex.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class ComposeBinding implements ViewBinding {

    private final ComposeView composeRoot;

    private ComposeBinding(@NonNull ComposeView compose) {
        this.composeRoot = compose;
    }

    @Override
    public ComposeView getRoot() {
        return composeRoot;
    }

    public static ComposeBinding bind(@NonNull View view) {
        if (view == null) throw new NullPointerException("rootView");
        return new ComposeBinding((ComposeView) view);
    }

    public static ComposeBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            boolean attach
    ) {
        // The view is inflated with attachToRoot false and added by hand only when attach is true,
        // so container may be null only when attach is false; otherwise addView throws
        // NullPointerException.
        View inflated = inflater.inflate(R.layout.compose_item, container, false);
        if (attach) {
            container.addView(inflated);
        }
        return bind(inflated);
    }
}
