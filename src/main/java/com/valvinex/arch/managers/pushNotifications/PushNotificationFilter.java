/*
 * Subtype of NotificationFilter that adds no methods, so implementers supply only matches.
 */
package com.valvinex.arch.managers.pushNotifications;

public interface PushNotificationFilter extends com.valvinex.arch.managers.notifications.NotificationFilter {
}
