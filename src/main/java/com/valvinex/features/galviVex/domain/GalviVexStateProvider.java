package com.valvinex.features.galviVex.domain;

import kotlinx.coroutines.flow.Flow;

public interface GalviVexStateProvider {
   Flow getState();

   /**
    * Returns nothing, so any effect of invoke can only be seen through getState.
    */
   void invoke();
}
