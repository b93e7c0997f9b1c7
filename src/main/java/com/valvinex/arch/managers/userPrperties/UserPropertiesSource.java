/*
 * Supplies a Flow whose items are Unit, so each emission carries nothing beyond the fact that it
 * happened.
 */
package com.valvinex.arch.managers.userPrperties;

public interface UserPropertiesSource {
   public abstract kotlinx.coroutines.flow.Flow<kotlin.Unit> getProperties();
}
