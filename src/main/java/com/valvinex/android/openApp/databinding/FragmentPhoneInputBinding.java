/*
 * Exposes a phone-entry layout's views as typed fields: bind looks up the app bar, one InputView,
 * an action button and a subtitle in that order. It builds the binding only when all are present,
 * and otherwise throws a NullPointerException with the missing view's resource name.
 */
package com.valvinex.android.openApp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding2.AppBarBinding;
import com.valvinex.components.views.InputView;
import com.google.android.material.button.MaterialButton;
import com.valvinex.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPhoneInputBinding implements ViewBinding {
    public final MaterialButton proceed;
    public final AppBarBinding appBarLayout;
    public final InputView phoneInputView;
    private final ConstraintLayout root;
    public final TextView title;

    /**
     * phoneInputView holds the view under shortInput, proceed the actionButton view and title the
     * subtitle view.
     */
    private FragmentPhoneInputBinding(ConstraintLayout root, AppBarBinding appBar, InputView input, MaterialButton actionButton, TextView subtitle) {
        this.root = root;
        this.appBarLayout = appBar;
        this.phoneInputView = input;
        this.proceed = actionButton;
        this.title = subtitle;
    }

    /**
     * id is reset before each lookup, so a failure at any depth reaches the throw with the right
     * id; for example, a missing actionButton leaves id at R.id.actionButton.
     */
    public static FragmentPhoneInputBinding bind(View view) {
        int id = R.id.appBar;
        View appBarView = ViewBindings.findChildViewById(view, id);
        if (appBarView != null) {
            AppBarBinding appBar = AppBarBinding.bind(appBarView);
            id = R.id.shortInput;
            InputView input = (InputView) ViewBindings.findChildViewById(view, id);
            if (input != null) {
                id = R.id.actionButton;
                MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
                if (actionButton != null) {
                    id = R.id.subtitle;
                    TextView subtitle = (TextView) ViewBindings.findChildViewById(view, id);
                    if (subtitle != null) {
                        // The root must be a ConstraintLayout or this cast throws.
                        return new FragmentPhoneInputBinding((ConstraintLayout) view, appBar, input, actionButton, subtitle);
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
