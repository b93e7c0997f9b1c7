/*
 * ToggleAction subtype whose click handler ignores the view it gets and calls setEnabled(true).
 */
package com.valvinex.arch.managers.actions;

import android.view.View;

import com.valvinex.base.domain.actions.ToggleAction;

public abstract class ClickAction extends ToggleAction {

    public void onClick(View view) {
        setEnabled(true);
    }
}
