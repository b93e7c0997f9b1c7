/*
 * Binds a LinearLayout-rooted header. bind finds the TextView under headerTitle and the container
 * under headerText, wraps the container in TextBinding, and returns a binding that holds both; if
 * either is missing it throws, naming that id.
 */
package app.databinding;

import com.valvinex.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Built from the view with id headerText, not from one named header.
     */
    @NonNull
    public final TextBinding header;

    @NonNull
    public final TextView title;

    private HeaderItemBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
            @NonNull TextBinding header) {
        this.rootView = rootView;
        this.title = title;
        this.header = header;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a LinearLayout, because the return casts it. DetailScreenBinding calls this
     * on its statusSection view, so both ids are searched only inside that view.
     */
    @NonNull
    public static HeaderItemBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that the first missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.headerTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.headerText;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            TextBinding binding_header = TextBinding.bind(header);

            return new HeaderItemBinding((LinearLayout) rootView, title, binding_header);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
