/*
 * Binds a ConstraintLayout screen holding an included app bar, an apply button, an InputView and a
 * title text. bind searches header, actionButton, paymentInput and titleText in that order, with
 * one nested null check each. The first miss falls through to the throw with i still set to that
 * id, and only a full match reaches the constructor with the root cast to ConstraintLayout.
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

public final class FragmentEditPhoneBinding implements ViewBinding {
    public final AppBarBinding appBarLayout;
    public final MaterialButton applyButton;
    /**
     * Set from the view with id paymentInput.
     */
    public final InputView phoneInputView;
    private final ConstraintLayout rootView;
    public final TextView title;

    private FragmentEditPhoneBinding(ConstraintLayout constraintLayout, AppBarBinding appBarBinding, MaterialButton materialButton, InputView inputView, TextView textView) {
        this.rootView = constraintLayout;
        this.appBarLayout = appBarBinding;
        this.applyButton = materialButton;
        this.phoneInputView = inputView;
        this.title = textView;
    }

    /**
     * AppBarBinding.bind runs on the header before the remaining checks, so its result is
     * discarded when any later view is missing. A root that is not a ConstraintLayout fails with
     * ClassCastException only after all four views are found.
     */
    public static FragmentEditPhoneBinding bind(View view) {
        int i = R.id.header;
        View viewFindChildViewById = ViewBindings.findChildViewById(view, i);
        if (viewFindChildViewById != null) {
            AppBarBinding appBarBindingBind = AppBarBinding.bind(viewFindChildViewById);
            i = R.id.actionButton;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, i);
            if (materialButton != null) {
                i = R.id.paymentInput;
                InputView inputView = (InputView) ViewBindings.findChildViewById(view, i);
                if (inputView != null) {
                    i = R.id.titleText;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        return new FragmentEditPhoneBinding((ConstraintLayout) view, appBarBindingBind, materialButton, inputView, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
