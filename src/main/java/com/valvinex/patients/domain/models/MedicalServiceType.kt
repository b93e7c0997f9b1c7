/*
 * Lists the four kinds of medical service the domain distinguishes.
 */
package com.valvinex.patients.domain.models

public enum class MedicalServiceType {
    Polyclinic, Stomatology, HomeDoctor, Ambulance
}
