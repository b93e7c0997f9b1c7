/*
 * Contract for holding the current EnvironmentResources, read directly or observed as a Flow.
 */
package com.valvinex.environment.domain;

import app.offers.EnvironmentResources;

import kotlinx.coroutines.flow.Flow;

public interface ConfigStore {
   EnvironmentResources getConfig();

   Flow getConfigFlow();

   void setConfig(EnvironmentResources value);
}
