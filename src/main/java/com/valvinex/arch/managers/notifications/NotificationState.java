/*
 * Gives a read-only view of notification status: whether notifications are enabled and permitted,
 * plus an event handler and an untyped StateFlow.
 */
package com.valvinex.arch.managers.notifications;

public interface NotificationState {
   public abstract boolean isEnabled();

   public abstract boolean isPermitted();

   public abstract com.valvinex.arch.managers.handlers.EventHandler getHandler();

   public abstract kotlinx.coroutines.flow.StateFlow getStateFlow();
}
