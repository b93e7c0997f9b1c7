/*
 * Binds a LinearLayout root holding one MaterialButton, which is exposed through the field named
 * fine. bind throws with the button's resource name when the button is missing.
 */
package binding2;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import com.valvinex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleButtonBinding implements ViewBinding {
    public final MaterialButton fine;
    private final LinearLayout rootView;

    private SingleButtonBinding(LinearLayout rootView, MaterialButton actionButton) {
        super();
        this.rootView = rootView;
        this.fine = actionButton;
    }

    public static SingleButtonBinding bind(View view) {
        int id = R.id.singleButton;
        // findChildViewById checks the root's children and their descendants, not the root itself,
        // so a root that carries this id does not match.
        MaterialButton actionButton = (MaterialButton)ViewBindings.findChildViewById(view, id);
        if(actionButton != null) {
            return new SingleButtonBinding(((LinearLayout)view), actionButton);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
