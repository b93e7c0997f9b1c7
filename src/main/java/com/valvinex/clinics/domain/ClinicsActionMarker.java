/*
 * Empty marker interface with no members; implementing it only tags a type.
 */
package com.valvinex.clinics.domain;

public interface ClinicsActionMarker {
}
