package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvinex.R;

public final class DialogBinding implements ViewBinding {

    private final LinearLayout rootLayout;

    public final TextView titleView;
    public final MaterialButton actionButton;
    public final TextView subtitleView;

    private DialogBinding(
            LinearLayout rootLayout,
            TextView titleView,
            MaterialButton actionButton,
            TextView subtitleView
    ) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.subtitleView = subtitleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Looks up the three required children in order; the first one missing throws an NPE naming
     * its resource.
     */
    public static DialogBinding bind(View root) {
        int id = R.id.titleId;
        TextView titleView = ViewBindings.findChildViewById(root, id);
        if (titleView == null) {
            // getResourceName throws Resources.NotFoundException if the id is not a known
            // resource, replacing the intended message.
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        id = R.id.actionButtonId;
        MaterialButton actionButton = ViewBindings.findChildViewById(root, id);
        if (actionButton == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        id = R.id.subtitleId;
        TextView subtitleView = ViewBindings.findChildViewById(root, id);
        if (subtitleView == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // The cast throws ClassCastException unless the layout root is a LinearLayout.
        return new DialogBinding(
                (LinearLayout) root,
                titleView,
                actionButton,
                subtitleView
        );
    }
}
