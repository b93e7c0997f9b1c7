/*
 * Binds a layout whose root is a ConstraintLayout to typed, non-null fields: one MaterialButton,
 * an included app bar wrapped in its own AppBarBinding, four InputViews and a TextView. bind looks
 * up each child by resource id, one after another, and stops at the first one that is absent. It
 * either returns a binding with every field filled or throws, so callers can use the public fields
 * without null checks.
 */
package com.valvinex.android.auth.databinding;

import app.binding2.AppBarBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvinex.R;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvinex.components.views.InputView;
import com.google.android.material.button.MaterialButton;

public final class FragmentPassportBioBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final MaterialButton accept;

    /**
     * Holds the binding for the child found under R.id.appBar. AppBarBinding.bind resolves the
     * views inside that included layout.
     */
    public final AppBarBinding appBarLayout;

    /**
     * The four InputView fields receive the views found under R.id.firstInput, secondInput,
     * thirdInput and fourthInput, in that order. So birthDate holds firstInput and name holds
     * fourthInput.
     */
    public final InputView birthDate;

    public final InputView lastname;

    public final InputView middlename;

    public final InputView name;

    public final TextView title;

    /**
     * The constructor is private, so every instance comes from bind, which has already
     * null-checked each argument.
     */
    private FragmentPassportBioBinding(
            ConstraintLayout rootView,
            MaterialButton saveButton,
            AppBarBinding headerBinding,
            InputView firstInput,
            InputView secondInput,
            InputView thirdInput,
            InputView fourthInput,
            TextView statusText) {
        this.rootView = rootView;
        this.accept = saveButton;
        this.appBarLayout = headerBinding;
        this.birthDate = firstInput;
        this.lastname = secondInput;
        this.middlename = thirdInput;
        this.name = fourthInput;
        this.title = statusText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentPassportBioBinding bind(View rootView) {
        // id always holds the id of the lookup just attempted, so the failure message names the
        // exact view that was missing.
        int id;
        id = R.id.actionButton;
        MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
        if (saveButton != null) {
            id = R.id.appBar;
            View headerBindingView = ViewBindings.findChildViewById(rootView, id);
            if (headerBindingView != null) {
                // The app bar is bound as soon as its view is found. If a view inside it is
                // missing, that inner bind fails before any later lookup runs here.
                AppBarBinding headerBinding = AppBarBinding.bind(headerBindingView);
                id = R.id.firstInput;
                InputView firstInput = ViewBindings.findChildViewById(rootView, id);
                if (firstInput != null) {
                    id = R.id.secondInput;
                    InputView secondInput = ViewBindings.findChildViewById(rootView, id);
                    if (secondInput != null) {
                        id = R.id.thirdInput;
                        InputView thirdInput = ViewBindings.findChildViewById(rootView, id);
                        if (thirdInput != null) {
                            id = R.id.fourthInput;
                            InputView fourthInput = ViewBindings.findChildViewById(rootView, id);
                            if (fourthInput != null) {
                                id = R.id.messageText;
                                TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                if (statusText != null) {
                                    // The cast throws ClassCastException when the view passed in
                                    // is not a ConstraintLayout.
                                    return new FragmentPassportBioBinding((ConstraintLayout) rootView, saveButton,
                                            headerBinding, firstInput, secondInput, thirdInput, fourthInput,
                                            statusText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only after a lookup returned null. For example, if R.id.thirdInput
        // is absent, id still equals R.id.thirdInput and the message carries its resource name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
