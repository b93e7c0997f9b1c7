/*
 * Backs each cached value with its own state flow, all starting at null. Getters return null until
 * the matching setter runs, and again after clear.
 */
package com.valvinex.environment.domain;

import app.offers.AuthorizedUserResources;
import app.offers.User;
import app.offers.UserResources;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class EnvironmentCacheImpl implements EnvironmentCache {
   private final MutableStateFlow environmentState = StateFlowKt.MutableStateFlow(null);
   private final MutableStateFlow settingsState = StateFlowKt.MutableStateFlow(null);
   /**
    * This is the only flow handed out. Writing to it through getFeaturesFlow has the same effect
    * as setFeatures, and its collectors see both kinds of write.
    */
   private final MutableStateFlow<User> featuresState = StateFlowKt.MutableStateFlow(null);

   @Override
   public UserResources getEnvironment() {
      return (UserResources)this.environmentState.getValue();
   }

   @Override
   public MutableStateFlow<User> getFeaturesFlow() {
      return this.featuresState;
   }

   @Override
   public void setEnvironment(UserResources environment) {
      this.environmentState.setValue(environment);
   }

   @Override
   public void clear() {
      // Resets all three flows, so feature collectors receive a null and every getter returns null
      // until values are set again.
      this.environmentState.setValue(null);
      this.settingsState.setValue(null);
      this.getFeaturesFlow().setValue(null);
   }

   @Override
   public AuthorizedUserResources getSettings() {
      return (AuthorizedUserResources)this.settingsState.getValue();
   }

   @Override
   public void setSettings(AuthorizedUserResources settings) {
      this.settingsState.setValue(settings);
   }

   @Override
   public void setFeatures(User features) {
      this.getFeaturesFlow().setValue(features);
   }

   @Override
   public User getFeatures() {
      return this.getFeaturesFlow().getValue();
   }
}
