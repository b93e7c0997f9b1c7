/*
 * Suspending call that sends an impression status and its result together with a token. Its
 * Continuation is untyped, so the result type is not fixed by this interface.
 */
package com.valvinex.arch.repository.impression;

public interface ImpressionRepository {
   public abstract java.lang.Object sendStatus(java.lang.String token, com.valvinex.environment.network.models.ImpressionStatusNetwork status, com.valvinex.environment.network.models.ImpressionStatusResultNetwork statusResult, kotlin.coroutines.Continuation $completion);
}
