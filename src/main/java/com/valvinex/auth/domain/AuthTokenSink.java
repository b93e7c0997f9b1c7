/*
 * Receives a message string through its single showMessage method.
 */
package com.valvinex.auth.domain;

public interface AuthTokenSink {
   public abstract void showMessage(
   java.lang.String message);
}
