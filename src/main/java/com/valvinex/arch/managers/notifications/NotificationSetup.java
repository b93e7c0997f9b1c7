/*
 * Offers a static setup method whose body is empty, so calling it has no effect.
 */
package com.valvinex.arch.managers.notifications;

public abstract class NotificationSetup {
   public static void setup() {
   }
}
