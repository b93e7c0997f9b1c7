/*
 * Contract for a cache of user environment, authorized settings and feature data. Features can
 * also be observed and written through a mutable state flow, and clear empties the cache.
 */
package com.valvinex.environment.domain;

import app.offers.AuthorizedUserResources;
import app.offers.User;
import app.offers.UserResources;

import kotlinx.coroutines.flow.MutableStateFlow;

public interface EnvironmentCache {
   User getFeatures();

   UserResources getEnvironment();

   MutableStateFlow<User> getFeaturesFlow();

   void setEnvironment(UserResources value);

   AuthorizedUserResources getSettings();

   void setSettings(AuthorizedUserResources value);

   void setFeatures(User value);

   void clear();
}
