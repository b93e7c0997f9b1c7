/*
 * Adds two commands to the notification state contract: handling an incoming remote message, and
 * dismissing a notification by its string id.
 */
package com.valvinex.arch.managers.notifications;

public interface NotificationController extends com.valvinex.arch.managers.notifications.NotificationState {
   public abstract void onNotification(com.valvinex.arch.managers.notifications.RemoteMessage message);

   public abstract void dismiss(java.lang.String id);
}
