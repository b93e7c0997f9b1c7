/*
 * Holds the Promotions status in a state flow that starts at null.
 */
package com.valvinex.environment.domain;

import app.offers.Promotions;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StatusStoreImpl implements StatusStore {
   private MutableStateFlow statusState = StateFlowKt.MutableStateFlow(null);

   @Override
   public Promotions getStatus() {
      return (Promotions)this.statusState.getValue();
   }

   @Override
   public void setStatus(Promotions status) {
      // Retries compareAndSet against the value just read until it succeeds. The loop only exits
      // on success, so the new status always ends up stored even if another writer changes it in
      // between.
      while (true) {
         Object oldValue = this.statusState.getValue();
         if (this.statusState.compareAndSet(oldValue, status)) {
            return;
         }
      }
   }
}
