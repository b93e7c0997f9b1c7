/*
 * Pairs a value predicate with the string resource id shown when it fails.
 */
package com.valvinex.components.utils.validator

data class ConditionData(val condition: (Any?) -> Boolean, val errorMessage: Int)
