/*
 * Defines a single predicate that decides whether a given remote message matches.
 */
package com.valvinex.arch.managers.notifications;

public interface NotificationFilter {
   public abstract boolean matches(com.valvinex.arch.managers.notifications.RemoteMessage message);
}
