/*
 * Hands out a MutableStateFlow of T, so callers can both read and write the shared value.
 */
package com.valvinex.arch.repository;

public interface RepositoryFlowProvider<T> {
   public abstract kotlinx.coroutines.flow.MutableStateFlow<T> observe();
}
