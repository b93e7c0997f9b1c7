/*
 * Exposes the views of a password-setup layout rooted in a ConstraintLayout as typed fields. bind
 * searches the given view for the app bar, three InputView fields, a title, an action button and a
 * subtitle, in that order, and builds the binding only when every lookup succeeds. The app bar is
 * wrapped with AppBarBinding.bind as soon as it is found. A failed lookup stops the search and
 * throws a NullPointerException naming that resource.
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

public final class FragmentKmmSetPasswordBinding implements ViewBinding {
    public final MaterialButton proceed;
    public final AppBarBinding appBarLayout;
    public final InputView passport;
    public final InputView confirmPassword;
    public final InputView password;
    private final ConstraintLayout root;
    public final TextView passportHint;
    public final TextView title;

    /**
     * Field names differ from the layout ids: passport takes the view under formInputOne, password
     * formInputTwo, confirmPassword formInputThree, proceed actionButton and passportHint
     * subtitle.
     */
    private FragmentKmmSetPasswordBinding(ConstraintLayout root, AppBarBinding appBar, InputView inputOne, InputView inputTwo, TextView title, InputView inputThree, MaterialButton actionButton, TextView subtitle) {
        this.root = root;
        this.appBarLayout = appBar;
        this.passport = inputOne;
        this.password = inputTwo;
        this.title = title;
        this.confirmPassword = inputThree;
        this.proceed = actionButton;
        this.passportHint = subtitle;
    }

    /**
     * Each found view opens the next nested lookup, and each else branch copies the failed
     * lookup's id into id for the message. Example: the app bar and formInputOne are present but
     * formInputTwo is absent, so id becomes inputTwoId and the exception names that resource.
     */
    public static FragmentKmmSetPasswordBinding bind(View view) {
        int id = R.id.appBar;
        View appBarView = ViewBindings.findChildViewById(view, id);
        // If the app bar is missing, id still holds R.id.appBar from its first assignment.
        if (appBarView != null) {
            AppBarBinding appBar = AppBarBinding.bind(appBarView);
            int inputOneId = R.id.formInputOne;
            InputView inputOne = (InputView) ViewBindings.findChildViewById(view, inputOneId);
            if (inputOne != null) {
                int inputTwoId = R.id.formInputTwo;
                InputView inputTwo = (InputView) ViewBindings.findChildViewById(view, inputTwoId);
                if (inputTwo != null) {
                    int titleId = R.id.formTitle;
                    TextView title = (TextView) ViewBindings.findChildViewById(view, titleId);
                    if (title != null) {
                        int inputThreeId = R.id.formInputThree;
                        InputView inputThree = (InputView) ViewBindings.findChildViewById(view, inputThreeId);
                        if (inputThree != null) {
                            int actionButtonId = R.id.actionButton;
                            MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(view, actionButtonId);
                            if (actionButton != null) {
                                int subtitleId = R.id.subtitle;
                                TextView subtitle = (TextView) ViewBindings.findChildViewById(view, subtitleId);
                                if (subtitle != null) {
                                    // The cast assumes view is the layout's root ConstraintLayout;
                                    // any other view type fails here with ClassCastException.
                                    return new FragmentKmmSetPasswordBinding((ConstraintLayout) view, appBar, inputOne, inputTwo, title, inputThree, actionButton, subtitle);
                                }
                                id = subtitleId;
                            } else {
                                id = actionButtonId;
                            }
                        } else {
                            id = inputThreeId;
                        }
                    } else {
                        id = titleId;
                    }
                } else {
                    id = inputTwoId;
                }
            } else {
                id = inputOneId;
            }
        }
        // getResourceName turns the int id into the package:type/entry name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        // Returns the same view that was passed to bind.
        return this.root;
    }
}
