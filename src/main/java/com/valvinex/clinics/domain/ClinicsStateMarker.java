/*
 * Empty marker interface with no members; it only tags implementing types.
 */
package com.valvinex.clinics.domain;

public interface ClinicsStateMarker {
}
