/*
 * Resolves a ConstraintLayout-rooted layout into a binding with a MaterialButton, an AppBarBinding
 * for the included app bar, three InputViews and two TextViews. bind walks the ids in a fixed
 * order inside nested null checks. It builds the object only when all seven children exist, and
 * otherwise throws with the name of the first missing id.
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

public final class FragmentPassportDataBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Takes the view under R.id.actionButton, the same id the passport bio binding uses for its
     * button.
     */
    public final MaterialButton accept;

    public final AppBarBinding appBarLayout;

    /**
     * date, issuedby and number are filled from R.id.fullNameInput, phoneNumberInput and cardInput
     * respectively.
     */
    public final InputView date;

    public final InputView issuedby;

    public final InputView number;

    /**
     * labelText comes from R.id.labelText. valueText comes from R.id.messageText.
     */
    public final TextView labelText;

    public final TextView valueText;

    /**
     * The parameter order must match the argument order in bind, because three InputViews and two
     * TextViews share types and a swap would still compile.
     */
    private FragmentPassportDataBinding(
            ConstraintLayout rootView,
            MaterialButton nextButton,
            AppBarBinding headerBinding,
            InputView nameInput,
            InputView phoneInput,
            InputView cardInput,
            TextView labelText,
            TextView valueText) {
        this.rootView = rootView;
        this.accept = nextButton;
        this.appBarLayout = headerBinding;
        this.date = nameInput;
        this.issuedby = phoneInput;
        this.number = cardInput;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentPassportDataBinding bind(View rootView) {
        // The last id tried is kept outside the nested ifs so the single throw at the end can
        // report it.
        int id;
        id = R.id.actionButton;
        MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
        if (nextButton != null) {
            id = R.id.appBar;
            View headerBindingView = ViewBindings.findChildViewById(rootView, id);
            if (headerBindingView != null) {
                AppBarBinding headerBinding = AppBarBinding.bind(headerBindingView);
                id = R.id.fullNameInput;
                InputView nameInput = ViewBindings.findChildViewById(rootView, id);
                if (nameInput != null) {
                    id = R.id.phoneNumberInput;
                    InputView phoneInput = ViewBindings.findChildViewById(rootView, id);
                    if (phoneInput != null) {
                        id = R.id.cardInput;
                        InputView cardInput = ViewBindings.findChildViewById(rootView, id);
                        if (cardInput != null) {
                            id = R.id.labelText;
                            TextView labelText = ViewBindings.findChildViewById(rootView, id);
                            if (labelText != null) {
                                id = R.id.messageText;
                                TextView valueText = ViewBindings.findChildViewById(rootView, id);
                                if (valueText != null) {
                                    // The root is cast without a check, so a root of any other
                                    // type fails here with ClassCastException.
                                    return new FragmentPassportDataBinding((ConstraintLayout) rootView, nextButton, headerBinding,
                                            nameInput, phoneInput, cardInput, labelText, valueText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // On failure this throws NullPointerException rather than returning null. The message
        // gives the resource name of the first id whose lookup came back empty.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
