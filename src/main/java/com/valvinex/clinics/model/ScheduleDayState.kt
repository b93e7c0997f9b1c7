/*
 * Per-day schedule status with three values and no attached behaviour.
 */
package com.valvinex.clinics.model

enum class ScheduleDayState {
    Ok, Off, NotSet
}
