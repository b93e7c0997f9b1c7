/*
 * Supplies an AppStartRepository through a single invoke call.
 */
package com.valvinex.arch.domain.appStart;

public interface AppStartRepositoryFactory {

    AppStartRepository invoke();
}
