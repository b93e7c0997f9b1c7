/*
 * Two values distinguishing a patient who is the user from a child.
 */
package com.valvinex.patients.analytics

enum class PatientType {
    myself,
    child,
}
