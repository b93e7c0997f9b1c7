/*
 * Wraps a single ComposeView that is both the root of R.layout.patient_item and its only bound
 * view. inflate creates the view, optionally adds it to parent and hands it to bind, which casts
 * it.
 */
package databinding;

import com.valvinex.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/** Binding for patient_item: the one compose view that shows a patient's row. */
public final class PatientItemBinding implements ViewBinding {
    @NonNull
    private final ComposeView rootView;

    @NonNull
    public final ComposeView composeView;

    private PatientItemBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public ComposeView getRoot() {
        return rootView;
    }

    @NonNull
    public static PatientItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.patient_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PatientItemBinding bind(@NonNull View rootView) {
        // Both fields get the same object, so getRoot() and composeView can be used in place of
        // each other. No child lookup runs. A root of another type throws ClassCastException, and
        // a null root passes both casts and is stored as null.
        return new PatientItemBinding((ComposeView) rootView, (ComposeView) rootView);
    }
}
