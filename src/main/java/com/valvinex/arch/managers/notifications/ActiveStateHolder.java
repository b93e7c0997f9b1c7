/*
 * Exposes an observable Boolean activity flag as a read-only StateFlow.
 */
package com.valvinex.arch.managers.notifications;

public interface ActiveStateHolder {
   public abstract kotlinx.coroutines.flow.StateFlow<Boolean> isActive();
}
