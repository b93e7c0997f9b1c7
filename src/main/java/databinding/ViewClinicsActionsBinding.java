/*
 * Binds a LinearLayout that holds a MaterialButton and two ComposeViews. inflate creates it from
 * R.layout.view_clinics_actions, attaches it only on request and hands it to bind. bind nests the
 * three lookups, so each runs only after the one before it succeeds, and every failure shares one
 * throw.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvinex.R;

/**
 * View binding of layout/view_clinics_actions.xml: the list/map switch and the two action
 * containers.
 */
public final class ViewClinicsActionsBinding implements ViewBinding {
    public final MaterialButton viewTypeSwitch;
    public final ComposeView middleActionButton;
    public final ComposeView bottomAction;
    private final LinearLayout rootView;

    private ViewClinicsActionsBinding(LinearLayout rootView, MaterialButton viewTypeSwitch, ComposeView middleActionButton,
            ComposeView bottomAction) {
        this.rootView = rootView;
        this.viewTypeSwitch = viewTypeSwitch;
        this.middleActionButton = middleActionButton;
        this.bottomAction = bottomAction;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewClinicsActionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent may supply layout params even though the inflater does not attach. addView below
        // attaches the view only when attachToParent is true.
        View root = inflater.inflate(R.layout.view_clinics_actions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewClinicsActionsBinding bind(View view) {
        // id follows the lookup in progress. If viewTypeSwitch is missing, the error names
        // viewTypeSwitch; if it is found but middleActionButton is not, id has moved on and names
        // that view.
        int id = R.id.viewTypeSwitch;
        MaterialButton viewTypeSwitch = ViewBindings.findChildViewById(view, id);
        if (viewTypeSwitch != null) {
            id = R.id.middleActionButton;
            ComposeView middleActionButton = ViewBindings.findChildViewById(view, id);
            if (middleActionButton != null) {
                id = R.id.bottomAction;
                ComposeView bottomAction = ViewBindings.findChildViewById(view, id);
                if (bottomAction != null) {
                    // The root is cast to LinearLayout only after all three children are found.
                    return new ViewClinicsActionsBinding((LinearLayout) view, viewTypeSwitch, middleActionButton, bottomAction);
                }
            }
        }
        // When only bottomAction is absent, the message reads "Missing required view with ID:
        // <package>:id/bottomAction".
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
