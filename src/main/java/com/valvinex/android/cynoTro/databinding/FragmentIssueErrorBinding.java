/*
 * Holds typed references to a ConstraintLayout-rooted screen made of an included app bar, a
 * button, an icon and two text views. The static bind looks up header, cardButton, icon, subtitle
 * and title in that order, wraps the header view in an AppBarBinding, and builds the binding only
 * once all five are found. If any is missing, it throws naming the first id not found, and getRoot
 * returns the root that was passed to bind.
 */
package com.valvinex.android.cynoTro.databinding;

import app.binding2.AppBarBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import com.valvinex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentIssueErrorBinding implements ViewBinding {
    /**
     * Filled from the view with id cardButton.
     */
    public final MaterialButton buyFromPartner;
    public final ImageView icon;
    public final AppBarBinding appBarLayout;
    private final ConstraintLayout rootView;
    public final TextView text;
    public final TextView title;

    private FragmentIssueErrorBinding(ConstraintLayout rootView, AppBarBinding includedHeader, MaterialButton actionButton, ImageView iconImage, TextView subtitleText, TextView titleText) {
        super();
        this.rootView = rootView;
        this.appBarLayout = includedHeader;
        this.buyFromPartner = actionButton;
        this.icon = iconImage;
        this.text = subtitleText;
        this.title = titleText;
    }

    /**
     * The nested checks leave id set to the last id tried, so the throw reports the first missing
     * view. For example, with header present but cardButton absent, the nesting falls through
     * while id still equals R.id.cardButton. The root is cast to ConstraintLayout only on success,
     * so a root of another type fails with ClassCastException.
     */
    public static FragmentIssueErrorBinding bind(View view) {
        int id = R.id.header;
        View headerView = ViewBindings.findChildViewById(view, id);
        if(headerView != null) {
            AppBarBinding includedHeader = AppBarBinding.bind(headerView);
            id = R.id.cardButton;
            MaterialButton actionButton = (MaterialButton)ViewBindings.findChildViewById(view, id);
            if(actionButton != null) {
                id = R.id.icon;
                ImageView iconImage = (ImageView)ViewBindings.findChildViewById(view, id);
                if(iconImage != null) {
                    id = R.id.subtitle;
                    TextView subtitleText = (TextView)ViewBindings.findChildViewById(view, id);
                    if(subtitleText != null) {
                        id = R.id.title;
                        TextView titleText = (TextView)ViewBindings.findChildViewById(view, id);
                        if(titleText != null) {
                            return new FragmentIssueErrorBinding(((ConstraintLayout)view), includedHeader, actionButton, iconImage, subtitleText, titleText);
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
