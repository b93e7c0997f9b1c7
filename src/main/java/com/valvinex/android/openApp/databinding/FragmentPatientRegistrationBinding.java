/*
 * Exposes the views of a patient-registration layout rooted in a ConstraintLayout as typed fields.
 * bind looks up a ComposeView, the app bar, four InputView fields, an action button, a ScrollView
 * and a subtitle in that order. It wraps the app bar with AppBarBinding.bind and constructs the
 * binding only when all nine are found. The first missing view ends the search with a
 * NullPointerException carrying its resource name.
 */
package com.valvinex.android.openApp.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding2.AppBarBinding;
import com.valvinex.components.views.InputView;
import com.google.android.material.button.MaterialButton;
import com.valvinex.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPatientRegistrationBinding implements ViewBinding {
    public final MaterialButton proceed;
    public final AppBarBinding appBarLayout;
    public final ComposeView consentComposeView;
    public final InputView name;
    public final InputView birthDate;
    public final InputView middlename;
    public final InputView lastname;
    private final ConstraintLayout root;
    public final ScrollView scrollView;
    public final TextView title;

    /**
     * Inputs are assigned by position, not by name: scrollInputOne becomes birthDate,
     * scrollInputTwo lastname, scrollInputThree middlename and scrollInputFour name, while the
     * subtitle view is stored in title and the compose view in consentComposeView. Reordering
     * arguments here or at the call in bind silently swaps fields of the same type.
     */
    private FragmentPatientRegistrationBinding(ConstraintLayout root, ComposeView composeView, AppBarBinding appBar, InputView inputOne, InputView inputTwo, InputView inputThree, InputView inputFour, MaterialButton actionButton, ScrollView scrollView, TextView subtitle) {
        this.root = root;
        this.consentComposeView = composeView;
        this.appBarLayout = appBar;
        this.birthDate = inputOne;
        this.lastname = inputTwo;
        this.middlename = inputThree;
        this.name = inputFour;
        this.proceed = actionButton;
        this.scrollView = scrollView;
        this.title = subtitle;
    }

    /**
     * id is overwritten just before each lookup, so on any null the nested ifs fall through to the
     * throw with id already naming the missing view. Example: if composeView and appBar exist but
     * scrollInputThree does not, the exception names R.id.scrollInputThree.
     */
    public static FragmentPatientRegistrationBinding bind(View view) {
        int id = R.id.composeView;
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, id);
        if (composeView != null) {
            id = R.id.appBar;
            View appBarView = ViewBindings.findChildViewById(view, id);
            if (appBarView != null) {
                AppBarBinding appBar = AppBarBinding.bind(appBarView);
                id = R.id.scrollInputOne;
                InputView inputOne = (InputView) ViewBindings.findChildViewById(view, id);
                if (inputOne != null) {
                    id = R.id.scrollInputTwo;
                    InputView inputTwo = (InputView) ViewBindings.findChildViewById(view, id);
                    if (inputTwo != null) {
                        id = R.id.scrollInputThree;
                        InputView inputThree = (InputView) ViewBindings.findChildViewById(view, id);
                        if (inputThree != null) {
                            id = R.id.scrollInputFour;
                            InputView inputFour = (InputView) ViewBindings.findChildViewById(view, id);
                            if (inputFour != null) {
                                id = R.id.actionButton;
                                MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
                                if (actionButton != null) {
                                    id = R.id.scrollView;
                                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, id);
                                    if (scrollView != null) {
                                        id = R.id.subtitle;
                                        TextView subtitle = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (subtitle != null) {
                                            // All arguments are non-null here; the root cast
                                            // requires view to be a ConstraintLayout.
                                            return new FragmentPatientRegistrationBinding((ConstraintLayout) view, composeView, appBar, inputOne, inputTwo, inputThree, inputFour, actionButton, scrollView, subtitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        // Returns the root view passed to bind.
        return this.root;
    }
}
