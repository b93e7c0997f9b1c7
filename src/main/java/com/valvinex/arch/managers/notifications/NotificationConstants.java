/*
 * Declares an abstract class with no fields or methods.
 */
package com.valvinex.arch.managers.notifications;

public abstract class NotificationConstants {
}
