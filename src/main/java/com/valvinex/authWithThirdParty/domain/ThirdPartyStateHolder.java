/*
 * Backs ThirdPartyState with one MutableStateFlow that starts at null. update overwrites the
 * value, and getState returns a read-only view of the same flow, so collectors see each new
 * Deeplink.
 */
package com.valvinex.authWithThirdParty.domain;

public final class ThirdPartyStateHolder implements com.valvinex.authWithThirdParty.domain.ThirdPartyState {
   /**
    * Starts at null, so collectors must handle the case of no deeplink before the first update.
    */
   private final kotlinx.coroutines.flow.MutableStateFlow state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);

   public ThirdPartyStateHolder() {
      super();
   }

   @java.lang.Override()
   public kotlinx.coroutines.flow.StateFlow getState() {
      return kotlinx.coroutines.flow.FlowKt.asStateFlow(state);
   }

   @java.lang.Override()
   public void update(
   deeplink.Deeplink deeplink) {
      // StateFlow ignores a value equal to the current one, so setting the same Deeplink again
      // emits nothing new.
      state.setValue(deeplink);
   }
}
