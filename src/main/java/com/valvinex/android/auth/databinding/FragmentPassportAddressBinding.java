/*
 * Wraps an inflated passport address form with a ConstraintLayout root, keeping references to its
 * accept button, app bar, seven address inputs and title. The static bind method searches for nine
 * views by id, in the order of its nested checks, and builds the binding only when all of them are
 * present. If any view is missing it throws, naming that view's resource, so a caller never gets a
 * binding with a null field.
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

public final class FragmentPassportAddressBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Filled from the view with the actionButton id.
     */
    public final MaterialButton accept;

    public final AppBarBinding appBarLayout;

    /**
     * Filled from the nameInput id.
     */
    public final InputView appartment;

    /**
     * Filled from the surnameInput id.
     */
    public final InputView city;

    /**
     * Filled from the phoneInput id.
     */
    public final InputView district;

    /**
     * Filled from the contactEmailInput id.
     */
    public final InputView house;

    /**
     * Filled from the cityInput id.
     */
    public final InputView housing;

    /**
     * Filled from the streetInput id.
     */
    public final InputView region;

    /**
     * Filled from the houseInput id; title below comes from messageText.
     */
    public final InputView street;

    public final TextView title;

    /**
     * Private, so only bind creates instances; the parameter names follow the ids searched for,
     * and the assignments below place each view in its field.
     */
    private FragmentPassportAddressBinding(
            ConstraintLayout rootView,
            MaterialButton submitButton,
            AppBarBinding sectionBinding,
            InputView nameInput,
            InputView surnameInput,
            InputView phoneInput,
            InputView emailInput,
            InputView cityInput,
            InputView streetInput,
            InputView houseInput,
            TextView titleText) {
        this.rootView = rootView;
        this.accept = submitButton;
        this.appBarLayout = sectionBinding;
        this.appartment = nameInput;
        this.city = surnameInput;
        this.district = phoneInput;
        this.house = emailInput;
        this.housing = cityInput;
        this.region = streetInput;
        this.street = houseInput;
        this.title = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * id is reassigned before every search, so after a failed search it holds the id of the
     * missing view, not of the last one found. For example, if cityInput is absent, the exception
     * names cityInput, and the street, house and message lookups never run.
     */
    public static FragmentPassportAddressBinding bind(View rootView) {
        int id;
        id = R.id.actionButton;
        MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton != null) {
            id = R.id.appBar;
            View sectionBindingView = ViewBindings.findChildViewById(rootView, id);
            if (sectionBindingView != null) {
                // The nested app bar is bound from its own root view, so its children are looked
                // up inside the included layout.
                AppBarBinding sectionBinding = AppBarBinding.bind(sectionBindingView);
                id = R.id.nameInput;
                InputView nameInput = ViewBindings.findChildViewById(rootView, id);
                if (nameInput != null) {
                    id = R.id.surnameInput;
                    InputView surnameInput = ViewBindings.findChildViewById(rootView, id);
                    if (surnameInput != null) {
                        id = R.id.phoneInput;
                        InputView phoneInput = ViewBindings.findChildViewById(rootView, id);
                        if (phoneInput != null) {
                            id = R.id.contactEmailInput;
                            InputView emailInput = ViewBindings.findChildViewById(rootView, id);
                            if (emailInput != null) {
                                id = R.id.cityInput;
                                InputView cityInput = ViewBindings.findChildViewById(rootView, id);
                                if (cityInput != null) {
                                    id = R.id.streetInput;
                                    InputView streetInput = ViewBindings.findChildViewById(rootView, id);
                                    if (streetInput != null) {
                                        id = R.id.houseInput;
                                        InputView houseInput = ViewBindings.findChildViewById(rootView, id);
                                        if (houseInput != null) {
                                            id = R.id.messageText;
                                            TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                            if (titleText != null) {
                                                // Reached only after all ten views are non-null; the
                                                // cast requires the inflated root to be a
                                                // ConstraintLayout.
                                                return new FragmentPassportAddressBinding((ConstraintLayout) rootView, submitButton,
                                                        sectionBinding, nameInput, surnameInput, phoneInput, emailInput,
                                                        cityInput, streetInput, houseInput, titleText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup falls through all the nested ifs to here, so there is a single throw for
        // every missing view.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
