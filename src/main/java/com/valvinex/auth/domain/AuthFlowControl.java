/*
 * Declares two commands with no arguments and no results: finishFlow and close.
 */
package com.valvinex.auth.domain;

public interface AuthFlowControl {
   public abstract void finishFlow();

   public abstract void close();
}
