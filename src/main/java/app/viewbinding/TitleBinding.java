/*
 * Binds a ConstraintLayout holding a nested code-entry block, bound through CodeBinding, and a
 * subtitle text view exposed as verificationTitle. Any missing view makes bind throw with its
 * resource name.
 */
package app.viewbinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvinex.R;

import com.google.android.material.textview.MaterialTextView;

public final class TitleBinding
implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final CodeBinding codeContainer;
    public final MaterialTextView verificationTitle;

    private TitleBinding(ConstraintLayout rootLayout, CodeBinding titleBinding, MaterialTextView subtitleView) {
        this.rootLayout = rootLayout;
        this.codeContainer = titleBinding;
        this.verificationTitle = subtitleView;
    }

    public static TitleBinding bind(View view) {
        int id = R.id.codeLayout;
        View titleView = ViewBindings.findChildViewById(view, id);
        if (titleView != null) {
            // An error inside the nested block comes from CodeBinding before the subtitle is
            // checked.
            CodeBinding titleBinding = CodeBinding.bind(titleView);
            id = R.id.subtitleView;
            MaterialTextView materialTextView = (MaterialTextView)ViewBindings.findChildViewById(view, id);
            if (materialTextView != null) {
                return new TitleBinding((ConstraintLayout)view, titleBinding, materialTextView);
            }
        }
        // This is reached when codeLayout or subtitleView is missing, and id still holds whichever
        // lookup failed.
        String string2 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(string2));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
