/*
 * Contract for reading and replacing the current Promotions status.
 */
package com.valvinex.environment.domain;

import app.offers.Promotions;

public interface StatusStore {
   Promotions getStatus();

   void setStatus(Promotions status);
}
