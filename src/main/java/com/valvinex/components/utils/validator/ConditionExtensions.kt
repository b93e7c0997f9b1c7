/*
 * Wraps a predicate and an error string resource id into a ConditionData.
 */
package com.valvinex.components.utils.validator

import androidx.annotation.StringRes

fun ((Any?) -> Boolean).toConditionData(
    @StringRes errorMessage: Int,
): ConditionData = ConditionData(this, errorMessage)
