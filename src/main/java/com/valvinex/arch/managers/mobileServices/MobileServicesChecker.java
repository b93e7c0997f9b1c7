/*
 * Exposes three boolean availability queries, one each for GMS, HMS and services.
 */
package com.valvinex.arch.managers.mobileServices;

public interface MobileServicesChecker {
    boolean isGmsAvailable();

    boolean isHmsAvailable();

    boolean isServicesAvailable();
}
