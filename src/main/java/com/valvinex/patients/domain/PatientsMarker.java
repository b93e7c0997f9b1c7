/*
 * Empty marker interface with no members of its own.
 */
package com.valvinex.patients.domain;

public interface PatientsMarker {
}
