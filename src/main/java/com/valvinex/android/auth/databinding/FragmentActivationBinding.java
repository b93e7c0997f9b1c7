/*
 * Wraps an inflated activation layout with a ConstraintLayout root, keeping direct references to
 * its two buttons, three inputs, title and nested app bar so that callers need no repeated view
 * lookups. Instances come only from bind, which searches for each child by resource id in a fixed
 * order and either returns a fully filled binding or throws.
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

public final class FragmentActivationBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final MaterialButton activate;

    public final AppBarBinding appBarLayout;

    /**
     * Holds the InputView found under the emailInput id.
     */
    public final InputView passport;

    public final MaterialButton noIdValviNex;

    /**
     * Holds the InputView found under the passwordInput id.
     */
    public final InputView phone;

    /**
     * Holds the InputView found under the detailsInput id.
     */
    public final InputView valvinexId;

    public final TextView title;

    /**
     * Private, so every instance comes from bind with each argument already checked for null; each
     * argument is stored in its field in the order listed.
     */
    private FragmentActivationBinding(
            ConstraintLayout rootView,
            MaterialButton primaryButton,
            AppBarBinding headerBinding,
            InputView emailInput,
            MaterialButton secondaryButton,
            InputView passwordInput,
            InputView phoneInput,
            TextView titleText) {
        this.rootView = rootView;
        this.activate = primaryButton;
        this.appBarLayout = headerBinding;
        this.passport = emailInput;
        this.noIdValviNex = secondaryButton;
        this.phone = passwordInput;
        this.valvinexId = phoneInput;
        this.title = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each step sets id before its search, so if a view is missing, id still names that view for
     * the exception message; the nesting stops at the first missing view.
     */
    public static FragmentActivationBinding bind(View rootView) {
        int id;
        id = R.id.mainButton;
        MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
        if (primaryButton != null) {
            id = R.id.appBar;
            // The app bar is an included layout: its root is found as a plain View, then
            // AppBarBinding.bind does the lookups inside it.
            View headerBindingView = ViewBindings.findChildViewById(rootView, id);
            if (headerBindingView != null) {
                AppBarBinding headerBinding = AppBarBinding.bind(headerBindingView);
                id = R.id.emailInput;
                InputView emailInput = ViewBindings.findChildViewById(rootView, id);
                if (emailInput != null) {
                    id = R.id.extraButton;
                    MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
                    if (secondaryButton != null) {
                        id = R.id.passwordInput;
                        InputView passwordInput = ViewBindings.findChildViewById(rootView, id);
                        if (passwordInput != null) {
                            id = R.id.detailsInput;
                            InputView phoneInput = ViewBindings.findChildViewById(rootView, id);
                            if (phoneInput != null) {
                                id = R.id.messageText;
                                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    // The cast requires the inflated root to be a
                                    // ConstraintLayout.
                                    return new FragmentActivationBinding((ConstraintLayout) rootView, primaryButton,
                                            headerBinding, emailInput, secondaryButton, passwordInput, phoneInput,
                                            titleText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so a caller gets either a complete binding or
        // this exception, never a partial one.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
