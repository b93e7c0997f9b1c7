/*
 * Wraps an inflated dialog_patients_list layout whose root is a FrameLayout and exposes its
 * RecyclerView and ComposeView children. inflate builds the view tree and hands it to bind, which
 * checks both children before the private constructor stores them.
 */
package com.valvinex.android.patients.databinding;

import com.valvinex.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binding for dialog_patients_list: the family list and its loader. */
public final class DialogPatientsListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ComposeView loader;

    private DialogPatientsListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull ComposeView loader) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.loader = loader;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPatientsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build layout params from the
        // parent without adding the view to it. Because addView is called on parent below, parent
        // must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_patients_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPatientsListBinding bind(@NonNull View rootView) {
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        ComposeView loader = ViewBindings.findChildViewById(rootView, R.id.loader);
        // Both lookups run before this check, so the message cannot say which of the two views is
        // missing.
        if (recyclerView == null || loader == null) {
            throw new NullPointerException("Missing required view in dialog_patients_list");
        }
        return new DialogPatientsListBinding((FrameLayout) rootView, recyclerView, loader);
    }
}
