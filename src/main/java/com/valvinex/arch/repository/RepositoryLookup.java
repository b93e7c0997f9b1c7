/*
 * Declares one suspending fetch by string id that completes with Unit and returns no data.
 */
package com.valvinex.arch.repository;

public interface RepositoryLookup {
   public abstract java.lang.Object fetch(java.lang.String id, kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);
}
