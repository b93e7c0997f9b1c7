/*
 * Maps a password-setting layout rooted in a ConstraintLayout onto a MaterialButton, an
 * AppBarBinding, two InputViews and a TextView. bind resolves five children in order and
 * constructs the binding only if all are present. Any missing child ends in a NullPointerException
 * naming its id.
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

public final class FragmentSetPasswordBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * activate holds the button under R.id.mainButton.
     */
    public final MaterialButton activate;

    public final AppBarBinding appBarLayout;

    /**
     * confirmPassword is the view under R.id.loginInput, password is the one under
     * R.id.credentialInput, and title is the TextView under R.id.messageText.
     */
    public final InputView confirmPassword;

    public final InputView password;

    public final TextView title;

    /**
     * The constructor is reachable only through bind, so none of these fields is ever null.
     */
    private FragmentSetPasswordBinding(
            ConstraintLayout rootView,
            MaterialButton continueButton,
            AppBarBinding toolbarBinding,
            InputView loginInput,
            InputView passwordInput,
            TextView hintText) {
        this.rootView = rootView;
        this.activate = continueButton;
        this.appBarLayout = toolbarBinding;
        this.confirmPassword = loginInput;
        this.password = passwordInput;
        this.title = hintText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentSetPasswordBinding bind(View rootView) {
        // Each failed check leaves id pointing at the view that was not found.
        int id;
        id = R.id.mainButton;
        MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
        if (continueButton != null) {
            id = R.id.appBar;
            View toolbarBindingView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBindingView != null) {
                // The included app bar gets its own binding immediately; any view missing inside
                // it makes AppBarBinding.bind fail there.
                AppBarBinding toolbarBinding = AppBarBinding.bind(toolbarBindingView);
                id = R.id.loginInput;
                InputView loginInput = ViewBindings.findChildViewById(rootView, id);
                if (loginInput != null) {
                    id = R.id.credentialInput;
                    InputView passwordInput = ViewBindings.findChildViewById(rootView, id);
                    if (passwordInput != null) {
                        id = R.id.messageText;
                        TextView hintText = ViewBindings.findChildViewById(rootView, id);
                        if (hintText != null) {
                            // The root cast assumes the bound view is a ConstraintLayout and
                            // throws ClassCastException if it is not.
                            return new FragmentSetPasswordBinding((ConstraintLayout) rootView, continueButton, toolbarBinding,
                                    loginInput, passwordInput, hintText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
