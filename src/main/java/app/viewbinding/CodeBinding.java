/*
 * Holds typed references to the views of a ConstraintLayout-rooted code-entry layout: a code view,
 * a title text, an action button and a footer text. bind looks each one up by id in a fixed order
 * and throws, naming the resource of the first view it cannot find.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvinex.R;

import com.valvinex.components.views.CodeView;
import com.google.android.material.button.MaterialButton;

public final class CodeBinding
implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final CodeView code;
    public final TextView timerTextView;
    public final MaterialButton resendCode;
    public final TextView errorView;

    /**
     * The field names differ from the layout ids: titleView is exposed as timerTextView,
     * actionButton as resendCode and footerView as errorView.
     */
    private CodeBinding(ConstraintLayout rootLayout, CodeView codeView, TextView titleView, MaterialButton actionButton, TextView footerView) {
        this.rootLayout = rootLayout;
        this.code = codeView;
        this.timerTextView = titleView;
        this.resendCode = actionButton;
        this.errorView = footerView;
    }

    public static CodeBinding bind(View view) {
        // id is reassigned before each lookup, so a failed lookup leaves it naming that view. If
        // actionButton is absent, for example, the message ends with its resource name.
        int id = R.id.codeView;
        CodeView codeView = (CodeView)ViewBindings.findChildViewById(view, id);
        if (codeView != null) {
            id = R.id.titleView;
            TextView titleView = (TextView)ViewBindings.findChildViewById(view, id);
            if (titleView != null) {
                TextView footerView;
                id = R.id.actionButton;
                MaterialButton actionButton = (MaterialButton)ViewBindings.findChildViewById(view, id);
                // id is assigned inside the condition so the same rule holds for footerView, the
                // last lookup.
                if (actionButton != null && (footerView = ViewBindings.findChildViewById(view, id = R.id.footerView)) != null) {
                    // The root is cast without a check, so a root that is not a ConstraintLayout
                    // throws ClassCastException here.
                    return new CodeBinding((ConstraintLayout)view, codeView, titleView, actionButton, footerView);
                }
            }
        }
        String string2 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(string2));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
