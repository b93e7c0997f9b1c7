/*
 * Exposes an SMS-confirmation layout as typed fields: bind finds the app bar and a text-label
 * view, wraps each in its own nested binding, then finds the NumboardView. It throws a
 * NullPointerException naming the first id it could not find.
 */
package com.valvinex.android.openApp.databinding;

import ui.binding.TextLabelBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding2.AppBarBinding;
import com.valvinex.components.views.NumboardView;
import com.valvinex.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSmsConfirmationBinding implements ViewBinding {
    public final AppBarBinding appBarLayout;
    public final NumboardView numboard;
    private final ConstraintLayout root;
    public final TextLabelBinding form;

    /**
     * The nested TextLabelBinding built from the R.id.textLabel view is stored in form.
     */
    private FragmentSmsConfirmationBinding(ConstraintLayout root, AppBarBinding appBar, TextLabelBinding textLabel, NumboardView numboard) {
        this.root = root;
        this.appBarLayout = appBar;
        this.form = textLabel;
        this.numboard = numboard;
    }

    /**
     * Each nested binding is created as soon as its view is found, before the next lookup, so a
     * missing numboard leaves id at R.id.numboard after both nested binds have already run.
     */
    public static FragmentSmsConfirmationBinding bind(View view) {
        int id = R.id.appBar;
        View appBarView = ViewBindings.findChildViewById(view, id);
        if (appBarView != null) {
            AppBarBinding appBar = AppBarBinding.bind(appBarView);
            id = R.id.textLabel;
            View textLabelView = ViewBindings.findChildViewById(view, id);
            if (textLabelView != null) {
                TextLabelBinding textLabel = TextLabelBinding.bind(textLabelView);
                id = R.id.numboard;
                NumboardView numboard = (NumboardView) ViewBindings.findChildViewById(view, id);
                if (numboard != null) {
                    return new FragmentSmsConfirmationBinding((ConstraintLayout) view, appBar, textLabel, numboard);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
