/*
 * Binds the four required children of the fragment_api_config layout, either from a newly inflated
 * layout through inflate or from an existing view through bind. inflate always finishes in bind,
 * so both paths share the same checks. Lookups run in a fixed order: app bar, radio group, save
 * button, version. The first missing view throws, so callers get either a full binding or an
 * exception.
 */
package com.valvinex.android.apiConfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding2.AppBarBinding;

import com.google.android.material.button.MaterialButton;
import com.valvinex.android.apiConfig.R;
import com.valvinex.components.views.BDRadioGroup;

/**
 * View binding of layout/fragment_api_config.xml: the app bar, the radio group of backend
 * environments, the version text and the save button.
 */
public final class FragmentApiConfigBinding implements ViewBinding {
    public final AppBarBinding appBarLayout;
    public final BDRadioGroup radioGroup;
    public final MaterialButton saveButton;
    public final TextView version;
    private final LinearLayout rootView;

    private FragmentApiConfigBinding(LinearLayout rootView, AppBarBinding appBarLayout, BDRadioGroup radioGroup,
            MaterialButton saveButton, TextView version) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.radioGroup = radioGroup;
        this.saveButton = saveButton;
        this.version = version;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The layout is inflated unattached and only added by hand afterwards, so bind receives the
     * inflated root rather than parent. When attachToParent is true, parent must not be null.
     */
    public static FragmentApiConfigBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_api_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentApiConfigBinding bind(View view) {
        // Reassigned before each lookup, so after a failure it still holds the ID that returned
        // null, and the message names that view.
        int id = R.id.appBarLayout;
        View appBarView = ViewBindings.findChildViewById(view, id);
        if (appBarView != null) {
            // This runs before the later lookups, so an exception from AppBarBinding.bind
            // propagates unchanged and is not turned into the missing-view message.
            AppBarBinding appBarLayout = AppBarBinding.bind(appBarView);
            id = R.id.radioGroup;
            BDRadioGroup radioGroup = ViewBindings.findChildViewById(view, id);
            if (radioGroup != null) {
                id = R.id.saveButton;
                MaterialButton saveButton = ViewBindings.findChildViewById(view, id);
                if (saveButton != null) {
                    id = R.id.version;
                    TextView version = ViewBindings.findChildViewById(view, id);
                    if (version != null) {
                        // This cast throws ClassCastException when the root is not a LinearLayout,
                        // even after every lookup succeeded.
                        return new FragmentApiConfigBinding((LinearLayout) view, appBarLayout, radioGroup, saveButton, version);
                    }
                }
            }
        }
        // Reached only after a null lookup. getResourceName throws Resources.NotFoundException if
        // the ID has no name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
