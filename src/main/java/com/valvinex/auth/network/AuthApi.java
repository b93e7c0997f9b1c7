/*
 * Declares three suspending network calls (config, token refresh and remote logout), each with no
 * arguments and an untyped Continuation.
 */
package com.valvinex.auth.network;

public interface AuthApi {
   public abstract java.lang.Object getConfig(kotlin.coroutines.Continuation $completion);

   public abstract java.lang.Object refreshToken(kotlin.coroutines.Continuation $completion);

   public abstract java.lang.Object logoutRemote(kotlin.coroutines.Continuation $completion);
}
