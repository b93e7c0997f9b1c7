/*
 * Declares a single callback that takes no arguments and returns nothing.
 */
package com.valvinex.auth.managers.userState;

public interface UserStateCallback {
   public abstract void invoke();
}
