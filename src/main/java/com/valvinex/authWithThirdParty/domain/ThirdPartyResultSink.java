/*
 * Accepts a Deeplink result through its single setter.
 */
package com.valvinex.authWithThirdParty.domain;

public interface ThirdPartyResultSink {
   public abstract void setResult(
   deeplink.Deeplink deeplink);
}
