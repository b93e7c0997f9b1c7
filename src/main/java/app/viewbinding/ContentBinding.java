/*
 * Binds a ConstraintLayout that nests a code-entry block under codeLayout and also holds two text
 * views. It reuses CodeBinding for the nested block, and each missing view makes bind throw with
 * that view's resource name.
 */
package app.viewbinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvinex.R;

import com.google.android.material.textview.MaterialTextView;

public final class ContentBinding
implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final CodeBinding codeContainer;
    public final MaterialTextView subTitle;
    public final MaterialTextView title;

    /**
     * firstTextView is exposed as subTitle and secondTextView as title.
     */
    private ContentBinding(ConstraintLayout rootLayout, CodeBinding headerBinding, MaterialTextView firstTextView, MaterialTextView secondTextView) {
        this.rootLayout = rootLayout;
        this.codeContainer = headerBinding;
        this.subTitle = firstTextView;
        this.title = secondTextView;
    }

    public static ContentBinding bind(View view) {
        int id = R.id.codeLayout;
        View headerView = ViewBindings.findChildViewById(view, id);
        if (headerView != null) {
            MaterialTextView secondTextView;
            // The nested bind runs before the text views are looked up. A view missing inside the
            // code block therefore throws from CodeBinding with its own id, not from here.
            CodeBinding headerBinding = CodeBinding.bind(headerView);
            id = R.id.firstTextView;
            MaterialTextView firstTextView = (MaterialTextView)ViewBindings.findChildViewById(view, id);
            // id is updated inside the condition, so the exception names secondTextView when that
            // view is absent.
            if (firstTextView != null && (secondTextView = ViewBindings.findChildViewById(view, id = R.id.secondTextView)) != null) {
                return new ContentBinding((ConstraintLayout)view, headerBinding, firstTextView, (MaterialTextView)secondTextView);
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
