/*
 * Holds the two gender values a domain model can carry.
 */
package com.valvinex.environment.domain.models

enum class Gender {
    MALE,
    FEMALE
}
