/*
 * Builds an Android NotificationChannel from an id, a display name and an importance level,
 * passing all three unchanged to the platform constructor.
 */
package com.valvinex.arch.managers.notifications;

import android.app.NotificationChannel;

public abstract class ChannelFactory {
   public static android.app.NotificationChannel create(java.lang.String channelId, java.lang.CharSequence name, int importance) {
      return new android.app.NotificationChannel(channelId, name, importance);
   }
}
