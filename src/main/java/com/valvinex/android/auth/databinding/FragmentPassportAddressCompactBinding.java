/*
 * Wraps the compact passport address layout with a ConstraintLayout root, which has one address
 * input in place of the full form's separate fields, plus the accept button, app bar and message
 * text. Only bind creates it, after finding all four views by id.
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

public final class FragmentPassportAddressCompactBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Filled from the view with the actionButton id.
     */
    public final MaterialButton accept;

    public final AppBarBinding appBarLayout;

    /**
     * Filled from the view with the codeInput id.
     */
    public final InputView fullAddress;

    public final TextView messageText;

    private FragmentPassportAddressCompactBinding(
            ConstraintLayout rootView,
            MaterialButton backButton,
            AppBarBinding toolbarBinding,
            InputView codeInput,
            TextView messageText) {
        this.rootView = rootView;
        this.accept = backButton;
        this.appBarLayout = toolbarBinding;
        this.fullAddress = codeInput;
        this.messageText = messageText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Searches run in nested order, and id always holds the id of the current search, so the
     * exception names the first missing view.
     */
    public static FragmentPassportAddressCompactBinding bind(View rootView) {
        int id;
        id = R.id.actionButton;
        MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = R.id.appBar;
            View toolbarBindingView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBindingView != null) {
                // The included app bar gets its own binding, built from the view found under the
                // appBar id.
                AppBarBinding toolbarBinding = AppBarBinding.bind(toolbarBindingView);
                id = R.id.codeInput;
                InputView codeInput = ViewBindings.findChildViewById(rootView, id);
                if (codeInput != null) {
                    id = R.id.messageText;
                    TextView messageText = ViewBindings.findChildViewById(rootView, id);
                    if (messageText != null) {
                        return new FragmentPassportAddressCompactBinding((ConstraintLayout) rootView, backButton, toolbarBinding,
                                codeInput, messageText);
                    }
                }
            }
        }
        // Thrown when any of the four views is absent.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
