/*
 * Exposes a credentials flow and takes an activity result launcher through a setter.
 */
package com.valvinex.auth.managers.credentialsManager;

public interface CredentialsManager {
   public abstract kotlinx.coroutines.flow.d_2 getCredentials();

   public abstract void setLauncher(
   androidx.activity.result.a_2 launcher);
}
