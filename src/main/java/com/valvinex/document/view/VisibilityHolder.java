/*
 * Holds Compose visibility state that starts false, and show sets it true. With structural
 * equality, a repeated show is no change. Only callers holding getVisibleState can set it back.
 */
package com.valvinex.document.view;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class VisibilityHolder {
   public static final int $stable = 8;
   private MutableState<Boolean> visibleState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

   public final MutableState<Boolean> getVisibleState() {
      return this.visibleState;
   }

   public final void show() {
      this.visibleState.setValue(Boolean.TRUE);
   }
}
