/*
 * Two clinic display modes; ClinicViewTypeHolder falls back to LIST.
 */
package com.valvinex.clinics.managers.clinics

enum class ViewType {
    LIST, MAP
}
