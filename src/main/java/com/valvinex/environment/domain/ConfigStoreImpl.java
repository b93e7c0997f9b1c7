/*
 * Keeps EnvironmentResources in one state flow that starts at null, so getConfig returns null
 * until setConfig is called.
 */
package com.valvinex.environment.domain;

import app.offers.EnvironmentResources;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ConfigStoreImpl implements ConfigStore {
   private MutableStateFlow configState = StateFlowKt.MutableStateFlow(null);
   private final Flow configFlow;

   public ConfigStoreImpl() {
      // configFlow is the same state flow exposed under the Flow type. New collectors first get
      // the current value and then each value that setConfig stores.
      this.configFlow = this.configState;
   }

   @Override
   public Flow getConfigFlow() {
      return this.configFlow;
   }

   @Override
   public void setConfig(EnvironmentResources envConfig) {
      this.configState.setValue(envConfig);
   }

   @Override
   public EnvironmentResources getConfig() {
      return (EnvironmentResources)this.configState.getValue();
   }
}
