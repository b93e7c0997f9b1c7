package com.valvinex.document.view;

import androidx.compose.runtime.S0_2;
import androidx.compose.runtime.d0_2;

public final class VisibilityHolder {
   public static final int $stable = 8;
   /**
    * Starts hidden. As Compose state, readers recompose when show() flips it.
    */
   private d0_2 visibleState = S0_2.i(Boolean.FALSE, null, 2, null);

   public final d0_2 getVisibleState() {
      return this.visibleState;
   }

   /**
    * One-way: nothing in this class sets it back to false.
    */
   public final void show() {
      this.visibleState.setValue(Boolean.TRUE);
   }
}
