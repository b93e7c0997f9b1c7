/*
 * Ready-made predicates for ConditionData: notBlank and email cast the value to String and isTrue
 * casts it to Boolean, so a null or differently typed value throws instead of returning false.
 */
package com.valvinex.components.utils.validator

import androidx.core.util.PatternsCompat

val notBlank: (Any?) -> Boolean = { (it as String).isNotBlank() }

private val emailRegex = PatternsCompat.EMAIL_ADDRESS.toRegex()

val email: (Any?) -> Boolean = { (it as String).matches(emailRegex) }

val isTrue: (Any?) -> Boolean = { it as Boolean }

val notNull: (Any?) -> Boolean = { it != null }
