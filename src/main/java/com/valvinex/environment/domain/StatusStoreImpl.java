package com.valvinex.environment.domain;

import app.offers.Promotions;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StatusStoreImpl implements StatusStore {
   /**
    * Starts null until setStatus is first called.
    */
   private MutableStateFlow statusState = StateFlowKt.MutableStateFlow(null);

   @Override
   public Promotions getStatus() {
      return (Promotions)this.statusState.getValue();
   }

   @Override
   public void setStatus(Promotions status) {
      MutableStateFlow $this$update$iv = this.statusState;

      // Compare-and-set loop. The new value ignores the old one, so it retries only when another
      // write lands in between.
      while (true) {
         Object oldValue$iv;
         Object oldValue = oldValue$iv = $this$update$iv.getValue();
         Promotions it = (Promotions)oldValue$iv;
         if ($this$update$iv.compareAndSet(oldValue, status)) {
            return;
         }
      }
   }
}
