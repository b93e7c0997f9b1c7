/*
 * Binds a ConstraintLayout screen with an included app bar, an apply button, an InputView and a
 * title. bind nests one null check per lookup, and each level sets i before searching. If any view
 * is absent, control falls out of the nesting to a throw that names the last id tried. Only the
 * innermost branch casts the root and builds the binding.
 */
package com.valvinex.android.myData.databinding;


import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import app.binding2.AppBarBinding;

import com.valvinex.R;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvinex.components.views.InputView;
import com.google.android.material.button.MaterialButton;

public final class FragmentEditEmailBinding implements ViewBinding {
    public final AppBarBinding appBarLayout;
    public final MaterialButton applyButton;
    /**
     * Filled from the view with id addressInput.
     */
    public final InputView emailInputView;
    private final ConstraintLayout rootView;
    public final TextView title;

    private FragmentEditEmailBinding(ConstraintLayout constraintLayout, AppBarBinding appBarBinding, MaterialButton materialButton, InputView inputView, TextView textView) {
        this.rootView = constraintLayout;
        this.appBarLayout = appBarBinding;
        this.applyButton = materialButton;
        this.emailInputView = inputView;
        this.title = textView;
    }

    public static FragmentEditEmailBinding bind(View view) {
        int i = R.id.header;
        View viewFindChildViewById = ViewBindings.findChildViewById(view, i);
        if (viewFindChildViewById != null) {
            AppBarBinding appBarBindingBind = AppBarBinding.bind(viewFindChildViewById);
            i = R.id.actionButton;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, i);
            if (materialButton != null) {
                i = R.id.addressInput;
                InputView inputView = (InputView) ViewBindings.findChildViewById(view, i);
                if (inputView != null) {
                    i = R.id.titleText;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        return new FragmentEditEmailBinding((ConstraintLayout) view, appBarBindingBind, materialButton, inputView, textView);
                    }
                }
            }
        }
        // For example, with header and actionButton present but addressInput absent, i equals
        // R.id.addressInput here and its full resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
