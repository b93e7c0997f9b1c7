/*
 * Binds a code entry layout whose root must be a ConstraintLayout. bind looks up four required
 * child views by ID and keeps them in public fields for direct access. The field names differ from
 * the IDs: codeTitle goes to timerTextView, codeActionButton to resendCode and codeSubtitle to
 * errorView.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvinex.components.views.CodeView;
import com.google.android.material.button.MaterialButton;
import com.valvinex.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CodeEntryBinding implements ViewBinding {
    public final MaterialButton resendCode;
    public final CodeView code;
    private final ConstraintLayout root;
    public final TextView errorView;
    public final TextView timerTextView;

    private CodeEntryBinding(ConstraintLayout root, CodeView codeView, TextView title, MaterialButton actionButton, TextView subtitle) {
        this.root = root;
        this.code = codeView;
        this.timerTextView = title;
        this.resendCode = actionButton;
        this.errorView = subtitle;
    }

    /**
     * Looks the views up in the order codeView, codeTitle, codeActionButton, codeSubtitle, and id
     * is updated before each lookup so the exception names the first one missing. For example, if
     * codeView and codeTitle exist but codeActionButton does not, the message names
     * codeActionButton's resource. Casting view to ConstraintLayout throws ClassCastException when
     * the root is some other type.
     */
    public static CodeEntryBinding bind(View view) {
        int id = R.id.codeView;
        CodeView codeView = (CodeView) ViewBindings.findChildViewById(view, id);
        if (codeView != null) {
            id = R.id.codeTitle;
            TextView title = (TextView) ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = R.id.codeActionButton;
                MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
                if (actionButton != null) {
                    id = R.id.codeSubtitle;
                    TextView subtitle = (TextView) ViewBindings.findChildViewById(view, id);
                    if (subtitle != null) {
                        return new CodeEntryBinding((ConstraintLayout) view, codeView, title, actionButton, subtitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
