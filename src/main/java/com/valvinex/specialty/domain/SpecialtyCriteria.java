package com.valvinex.specialty.domain;

/**
 * Marker type with no members, usable only as a shared type.
 */
public interface SpecialtyCriteria {
}
