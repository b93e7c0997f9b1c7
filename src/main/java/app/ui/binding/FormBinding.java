/*
 * Binds a form layout's LinearLayout root and four required children under it: app bar,
 * disclaimer, input and button. bind looks each one up by id in turn and throws
 * NullPointerException naming the resource of the first missing id, so a layout lacking any child
 * fails before a binding exists. The app bar child is wrapped in its own AppBarBinding rather than
 * kept as a plain view.
 */
package app.ui.binding;

import app.binding2.AppBarBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.valvinex.components.views.InputView;
import com.valvinex.slots.ui.DisclaimerView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvinex.R;

public final class FormBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    public final AppBarBinding toolbar;
    public final DisclaimerView disclaimerView;
    public final InputView inputView;
    public final MaterialButton submitButton;

    private FormBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull AppBarBinding toolbar,
            @NonNull DisclaimerView disclaimerView,
            @NonNull InputView inputView,
            @NonNull MaterialButton submitButton
    ) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.disclaimerView = disclaimerView;
        this.inputView = inputView;
        this.submitButton = submitButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FormBinding bind(@NonNull View root) {
        // The one id variable is reassigned before each lookup so that the error message names the
        // id that was just sought.
        int id = R.id.appBarId;
        View toolbarView = ViewBindings.findChildViewById(root, id);
        if (toolbarView == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        // The found view is passed to AppBarBinding.bind, so callers reach the app bar's inner
        // views through a nested binding.
        AppBarBinding toolbar = AppBarBinding.bind(toolbarView);

        id = R.id.disclaimerId;
        DisclaimerView disclaimer = ViewBindings.findChildViewById(root, id);
        if (disclaimer == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        id = R.id.inputId;
        // findChildViewById is generic, so a view with this id but another class fails here with
        // ClassCastException, not at the null check.
        InputView input = ViewBindings.findChildViewById(root, id);
        if (input == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        id = R.id.primaryButtonId;
        MaterialButton submit = ViewBindings.findChildViewById(root, id);
        if (submit == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // The root is cast without a check; a root that is not a LinearLayout throws
        // ClassCastException here, only after all four lookups succeed.
        return new FormBinding(
                (LinearLayout) root,
                toolbar,
                disclaimer,
                input,
                submit
        );
    }
}
