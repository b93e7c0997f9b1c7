/*
 * Holds the ComposeView that R.layout.slots_doctor inflates to. inflate builds the view, adds it
 * to parent when asked and casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.valvinex.R;

/** A doctor's card with its slot times, drawn in Compose (layout slots_doctor). */
public final class SlotsDoctorBinding implements ViewBinding {

    private final ComposeView rootView;

    private SlotsDoctorBinding(ComposeView rootView) {
        this.rootView = rootView;
    }

    @Override
    public ComposeView getRoot() {
        return rootView;
    }

    public static SlotsDoctorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.slots_doctor, parent, false);
        // With attachToParent true and a null parent, addView throws NullPointerException.
        if (attachToParent) parent.addView(root);
        // This is the only place a binding is made. A layout root that is not a ComposeView throws
        // ClassCastException.
        return new SlotsDoctorBinding((ComposeView) root);
    }
}
