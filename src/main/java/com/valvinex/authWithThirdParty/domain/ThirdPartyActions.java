/*
 * Declares four callbacks with no arguments: start, success, failure and cancel.
 */
package com.valvinex.authWithThirdParty.domain;

public interface ThirdPartyActions {
   public abstract void onStart();

   public abstract void onSuccess();

   public abstract void onFailure();

   public abstract void onCancel();
}
