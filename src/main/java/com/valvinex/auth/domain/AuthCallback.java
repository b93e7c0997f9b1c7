/*
 * Declares a single callback, onComplete, that takes no arguments and returns nothing.
 */
package com.valvinex.auth.domain;

public interface AuthCallback {
   public abstract void onComplete();
}
