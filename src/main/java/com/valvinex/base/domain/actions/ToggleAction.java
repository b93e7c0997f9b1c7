/*
 * Mutable holder of one enabled flag, which stays false until setEnabled changes it.
 */
package com.valvinex.base.domain.actions;

public class ToggleAction {
    private boolean enabled;

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
