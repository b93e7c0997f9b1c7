/*
 * Binds a layout that holds a label and a nested code entry section. The nested section is handed
 * to CodeEntryBinding, so its four views are searched for inside the codeEntry child rather than
 * across the outer root.
 */
package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.valvinex.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextLabelBinding implements ViewBinding {
    public final CodeEntryBinding codeContainer;
    public final MaterialTextView verificationTitle;
    private final ConstraintLayout root;

    private TextLabelBinding(ConstraintLayout root, CodeEntryBinding codeEntry, MaterialTextView label) {
        this.root = root;
        this.codeContainer = codeEntry;
        this.verificationTitle = label;
    }

    public static TextLabelBinding bind(View view) {
        int id = R.id.codeEntry;
        View codeEntryView = ViewBindings.findChildViewById(view, id);
        if (codeEntryView != null) {
            // CodeEntryBinding.bind throws its own exception naming the missing inner view, so
            // such a failure never reaches the message below. The label is looked up only after
            // the nested binding has succeeded.
            CodeEntryBinding codeEntry = CodeEntryBinding.bind(codeEntryView);
            id = R.id.label;
            MaterialTextView label = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (label != null) {
                return new TextLabelBinding((ConstraintLayout) view, codeEntry, label);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
