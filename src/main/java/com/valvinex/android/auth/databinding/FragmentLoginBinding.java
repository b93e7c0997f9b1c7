/*
 * Wraps an inflated login layout with a ConstraintLayout root, keeping references to its app bar,
 * two buttons, two inputs and two text views. The static bind method is the only way to build one:
 * it finds each child by id, starting with the app bar, and returns the binding only when every
 * view was found.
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

public final class FragmentLoginBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppBarBinding appBarLayout;

    /**
     * Filled from the view with the primaryButton id.
     */
    public final MaterialButton forgotPassword;

    /**
     * Filled from the view with the secondaryButton id.
     */
    public final MaterialButton login;

    /**
     * Filled from the TextView with the headerText id.
     */
    public final TextView otherErrorsTextView;

    /**
     * Filled from the credentialInput id; the field below comes from detailsInput, and title from
     * messageText.
     */
    public final InputView password;

    public final InputView phone;

    public final TextView title;

    /**
     * Private: bind is the only caller, and it passes each view in the order these fields are
     * assigned.
     */
    private FragmentLoginBinding(
            ConstraintLayout rootView,
            AppBarBinding headerBinding,
            MaterialButton primaryButton,
            MaterialButton secondaryButton,
            TextView titleText,
            InputView emailInput,
            InputView passwordInput,
            TextView footerText) {
        this.rootView = rootView;
        this.appBarLayout = headerBinding;
        this.forgotPassword = primaryButton;
        this.login = secondaryButton;
        this.otherErrorsTextView = titleText;
        this.password = emailInput;
        this.phone = passwordInput;
        this.title = footerText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The lookups are nested, so the first null ends the search, and id keeps the id of the view
     * that was missing.
     */
    public static FragmentLoginBinding bind(View rootView) {
        int id;
        id = R.id.appBar;
        View headerBindingView = ViewBindings.findChildViewById(rootView, id);
        if (headerBindingView != null) {
            // The included app bar is bound through its own binding, which searches only inside
            // headerBindingView.
            AppBarBinding headerBinding = AppBarBinding.bind(headerBindingView);
            id = R.id.primaryButton;
            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton != null) {
                id = R.id.secondaryButton;
                MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
                if (secondaryButton != null) {
                    id = R.id.headerText;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = R.id.credentialInput;
                        InputView emailInput = ViewBindings.findChildViewById(rootView, id);
                        if (emailInput != null) {
                            id = R.id.detailsInput;
                            InputView passwordInput = ViewBindings.findChildViewById(rootView, id);
                            if (passwordInput != null) {
                                id = R.id.messageText;
                                TextView footerText = ViewBindings.findChildViewById(rootView, id);
                                if (footerText != null) {
                                    // All seven views were found here; the root must be a
                                    // ConstraintLayout for the cast to succeed.
                                    return new FragmentLoginBinding((ConstraintLayout) rootView, headerBinding,
                                            primaryButton, secondaryButton, titleText, emailInput, passwordInput,
                                            footerText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the missing view's id into its resource name for the message, and
        // the NullPointerException reaches whoever called bind.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
