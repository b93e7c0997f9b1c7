/*
 * Exposes a single raw Flow, so the compiler does not check its element type.
 */
package com.valvinex.clinics.domain;

public interface ClinicFilterSource {
    kotlinx.coroutines.flow.Flow observeFilters();
}
