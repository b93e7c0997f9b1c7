package app.debug.settings;

import uistate.UiEffects;
import uistate.UiFlow;

import androidx.lifecycle.P_2;

/**
 * Subclasses supply errors, effects, state and a title, and do their lifecycle work in onStart and
 * onStop.
 */
public abstract class BaseCallViewModel extends P_2 {
    public abstract UiFlow getErrors();

    public abstract UiEffects getEffects();

    public abstract UiFlow getStateFlow();

    public abstract String getTitle();

    public abstract void onStart();

    public abstract void onStop();
}
