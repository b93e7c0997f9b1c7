/*
 * Declares a single setter that receives a visibility boolean.
 */
package com.valvinex.auth.domain;

public interface AuthLoadingListener {
   public abstract void setVisible(boolean visible);
}
