/*
 * Notification contract keyed only by caller name: create, show, update, cancel one, or dismiss
 * all.
 */
package com.valvinex.features.videoCall.managers;

import android.app.Notification;

public interface VideoCallNotifier {
    void cancelNotification();

    Notification createNotification(String callerName);

    void dismissAllNotifications();

    void showNotification(String callerName);

    void updateNotification(String callerName);
}
