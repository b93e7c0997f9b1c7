/*
 * Declares one suspending consent call keyed by a case id string, with an untyped result.
 */
package com.valvinex.auth.network;

public interface AuthNetworkSource {
   public abstract java.lang.Object consent(java.lang.String caseId, kotlin.coroutines.Continuation $completion);
}
