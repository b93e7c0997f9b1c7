/*
 * Binds an empty-state LinearLayout holding an ImageView, a MaterialButton and a TextView. bind
 * resolves them in order and throws on the first one missing. FragmentCynoTroListBinding calls
 * this bind on the child it finds under R.id.iconButtonRow.
 */
package com.valvinex.android.cynoTro.databinding;


import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import com.valvinex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CynoTroEmptyStateBinding implements ViewBinding {
    /**
     * issuePolicyButton holds the MaterialButton found under R.id.iconButton.
     */
    public final MaterialButton issuePolicyButton;
    public final ImageView icon;
    private final LinearLayout rootView;
    public final TextView title;

    private CynoTroEmptyStateBinding(LinearLayout rootView, ImageView iconImage, MaterialButton actionButton, TextView titleText) {
        super();
        this.rootView = rootView;
        this.icon = iconImage;
        this.issuePolicyButton = actionButton;
        this.title = titleText;
    }

    public static CynoTroEmptyStateBinding bind(View view) {
        // id is reassigned before each lookup so the throw below reports the one that failed.
        int id = R.id.icon;
        ImageView iconImage = (ImageView)ViewBindings.findChildViewById(view, id);
        if(iconImage != null) {
            id = R.id.iconButton;
            MaterialButton actionButton = (MaterialButton)ViewBindings.findChildViewById(view, id);
            if(actionButton != null) {
                id = R.id.title;
                TextView titleText = (TextView)ViewBindings.findChildViewById(view, id);
                if(titleText != null) {
                    // The unchecked cast requires the bound view to be a LinearLayout, otherwise
                    // ClassCastException is thrown.
                    return new CynoTroEmptyStateBinding(((LinearLayout)view), iconImage, actionButton, titleText);
                }
            }
        }

        // This throw is reached only when one of the three lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
