/*
 * Declares a single callback that takes no arguments and returns nothing.
 */
package com.valvinex.authWithThirdParty.domain;

public interface ThirdPartyCallback {
   public abstract void invoke();
}
