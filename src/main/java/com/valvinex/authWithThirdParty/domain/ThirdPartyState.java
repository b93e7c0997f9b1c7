/*
 * Holds a Deeplink as observable state: read it via getState, replace it via update.
 */
package com.valvinex.authWithThirdParty.domain;

public interface ThirdPartyState {
   public abstract kotlinx.coroutines.flow.StateFlow<deeplink.Deeplink> getState();

   public abstract void update(
   deeplink.Deeplink deeplink);
}
