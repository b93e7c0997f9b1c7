/*
 * Empty marker interface with no members, used only to tag implementing types.
 */
package com.valvinex.clinics.domain;

public interface ClinicsEventMarker {
}
