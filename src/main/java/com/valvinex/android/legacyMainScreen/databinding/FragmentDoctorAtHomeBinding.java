/*
 * Binds a LinearLayout-rooted form of seven InputViews, an included app bar, a Barrier, a submit
 * button, a FranchisesView and a CellTitleSwitchView. bind checks twelve ids in a fixed order
 * inside a labeled block and breaks to one shared throw on the first null, so the exception names
 * the earliest missing view in lookup order. Only when all twelve are found is the root cast and
 * the binding built. The public fields expose the views under names that differ from their ids,
 * with the pairing fixed by the constructor's parameter order.
 */
package com.valvinex.android.legacyMainScreen.databinding;

import app.binding2.AppBarBinding;
import com.valvinex.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvinex.components.views.CellTitleSwitchView;
import com.valvinex.components.views.InputView;
import com.valvinex.franchise.views.FranchisesView;
import com.google.android.material.button.MaterialButton;

public final class FragmentDoctorAtHomeBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final InputView apartment;

    @NonNull
    public final AppBarBinding appbar;

    /**
     * Required like every other child: a missing barrier id fails bind just as a missing input
     * would.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final MaterialButton call;

    @NonNull
    public final InputView city;

    @NonNull
    public final InputView complaints;

    @NonNull
    public final InputView entrance;

    @NonNull
    public final InputView floor;

    @NonNull
    public final FranchisesView franchise;

    @NonNull
    public final InputView intercom;

    @NonNull
    public final CellTitleSwitchView needSickLetter;

    @NonNull
    public final InputView street;

    /**
     * The inputs arrive named by id and are stored by position: firstInput becomes apartment,
     * secondInput city, thirdInput complaints, fourthInput entrance, fifthInput floor, sixthInput
     * intercom and seventhInput street. All seven share the InputView type, so reordering these
     * arguments would still compile while binding fields to the wrong inputs.
     */
    private FragmentDoctorAtHomeBinding(@NonNull LinearLayout rootView, @NonNull InputView firstInput,
                               @NonNull AppBarBinding headerLayout, @NonNull Barrier barrier,
                               @NonNull MaterialButton submitButton, @NonNull InputView secondInput,
                               @NonNull InputView thirdInput, @NonNull InputView fourthInput,
                               @NonNull InputView fifthInput, @NonNull FranchisesView franchises,
                               @NonNull InputView sixthInput, @NonNull CellTitleSwitchView switchView,
                               @NonNull InputView seventhInput) {
        this.rootView = rootView;
        this.apartment = firstInput;
        this.appbar = headerLayout;
        this.barrier = barrier;
        this.call = submitButton;
        this.city = secondInput;
        this.complaints = thirdInput;
        this.entrance = fourthInput;
        this.floor = fifthInput;
        this.franchise = franchises;
        this.intercom = sixthInput;
        this.needSickLetter = switchView;
        this.street = seventhInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDoctorAtHomeBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so that after a break it identifies exactly the view
        // that was null.
        int id;
        missingId: {
            id = R.id.firstInput;
            InputView firstInput = ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            View headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            // Built as soon as the header view exists; if a later id is missing, this binding is
            // dropped with the rest.
            AppBarBinding binding_headerLayout = AppBarBinding.bind(headerLayout);

            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.submitButton;
            MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.secondInput;
            InputView secondInput = ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }

            id = R.id.thirdInput;
            InputView thirdInput = ViewBindings.findChildViewById(rootView, id);
            if (thirdInput == null) {
                break missingId;
            }

            id = R.id.fourthInput;
            InputView fourthInput = ViewBindings.findChildViewById(rootView, id);
            if (fourthInput == null) {
                break missingId;
            }

            id = R.id.fifthInput;
            InputView fifthInput = ViewBindings.findChildViewById(rootView, id);
            if (fifthInput == null) {
                break missingId;
            }

            id = R.id.franchises;
            FranchisesView franchises = ViewBindings.findChildViewById(rootView, id);
            if (franchises == null) {
                break missingId;
            }

            id = R.id.sixthInput;
            InputView sixthInput = ViewBindings.findChildViewById(rootView, id);
            if (sixthInput == null) {
                break missingId;
            }

            id = R.id.switchView;
            CellTitleSwitchView switchView = ViewBindings.findChildViewById(rootView, id);
            if (switchView == null) {
                break missingId;
            }

            id = R.id.seventhInput;
            InputView seventhInput = ViewBindings.findChildViewById(rootView, id);
            if (seventhInput == null) {
                break missingId;
            }

            // The cast happens only after every lookup passes, so a root that is not a
            // LinearLayout throws ClassCastException here instead of the missing-view message.
            return new FragmentDoctorAtHomeBinding((LinearLayout) rootView, firstInput, binding_headerLayout,
                    barrier, submitButton, secondInput, thirdInput, fourthInput, fifthInput,
                    franchises, sixthInput, switchView, seventhInput);
        }
        // Worked case: if firstInput and headerLayout resolve but barrier does not, the break
        // leaves id equal to R.id.barrier. The message is then the fixed prefix followed by that
        // id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
