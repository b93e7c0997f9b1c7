/*
 * Binds a dialog layout whose LinearLayout root holds a title, a description text and one button.
 * bind resolves titleId, actionButtonId and subtitleId under the root and throws
 * NullPointerException with the resource name of the first missing id; the private constructor
 * then stores the views in the public title, ok and description fields.
 */
package com.valvinex.android.norveTro.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvinex.R;

public final class DialogServicePeriodNotStartedBinding implements ViewBinding {

    private final LinearLayout rootLayout;

    public final TextView description;
    public final MaterialButton ok;
    public final TextView title;

    /**
     * Parameters arrive in title, button, subtitle order, while the fields are declared
     * description, ok, title. The assignments go by name, so subtitleView lands in description and
     * actionButton lands in ok.
     */
    private DialogServicePeriodNotStartedBinding(
            LinearLayout rootLayout,
            TextView titleView,
            MaterialButton actionButton,
            TextView subtitleView
    ) {
        this.rootLayout = rootLayout;
        this.description = subtitleView;
        this.ok = actionButton;
        this.title = titleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static DialogServicePeriodNotStartedBinding bind(View root) {
        // Views are looked up in title, button, subtitle order, so when several are missing, the
        // message names the first of them in that order.
        int id = R.id.titleId;
        TextView titleView = ViewBindings.findChildViewById(root, id);
        if (titleView == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        id = R.id.actionButtonId;
        MaterialButton actionButton = ViewBindings.findChildViewById(root, id);
        if (actionButton == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        id = R.id.subtitleId;
        TextView subtitleView = ViewBindings.findChildViewById(root, id);
        if (subtitleView == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // Arguments must follow the constructor's title, button, subtitle order. Both text views
        // are TextView, so swapping them would still compile and would quietly show the title text
        // in description.
        return new DialogServicePeriodNotStartedBinding(
                (LinearLayout) root,
                titleView,
                actionButton,
                subtitleView
        );
    }
}
