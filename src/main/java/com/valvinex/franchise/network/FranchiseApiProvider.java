package com.valvinex.franchise.network;

import H0.a_2;

/**
 * Exposes two separate API handles of the same type, primary and secondary.
 */
public interface FranchiseApiProvider {
    a_2 getPrimaryApi();

    a_2 getSecondaryApi();
}
