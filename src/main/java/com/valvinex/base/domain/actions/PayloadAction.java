/*
 * ToggleAction that also carries one payload, fixed at construction. enabled starts false, like
 * any Java boolean field.
 */
package com.valvinex.base.domain.actions;

public class PayloadAction extends ToggleAction {
    private final Object payload;

    public PayloadAction(Object payload) {
        this.payload = payload;
    }

    public final Object getPayload() {
        return this.payload;
    }
}
