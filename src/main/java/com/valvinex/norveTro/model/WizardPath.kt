/*
 * Three fixed values with no fields or behaviour; callers decide which applies.
 */
package com.valvinex.norveTro.model

enum class WizardPath {
    HAS_SPECIALTY,

    NO_SPECIALTY,

    SLOTS
}
