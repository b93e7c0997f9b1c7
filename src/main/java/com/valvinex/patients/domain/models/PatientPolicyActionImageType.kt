/*
 * Lists the image kinds a patient policy action can show, including Default.
 */
package com.valvinex.patients.domain.models

public enum class PatientPolicyActionImageType {
    Clinic, Camera, Chat, Shield,
    Default
}
