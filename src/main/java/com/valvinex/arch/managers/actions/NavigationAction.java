/*
 * ToggleAction subtype whose subclasses must navigate using a supplied NavController.
 */
package com.valvinex.arch.managers.actions;

import androidx.navigation.NavController;

import com.valvinex.base.domain.actions.ToggleAction;

public abstract class NavigationAction extends ToggleAction {

    public abstract void navigate(NavController navHost);
}
