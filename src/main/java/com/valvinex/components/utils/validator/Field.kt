package com.valvinex.components.utils.validator

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

data class Field(
    val data: StateFlow<Any?>,
    val error: MutableStateFlow<String>,
    val visibility: StateFlow<Boolean>,
    val conditions: List<ConditionData>,
) {
    // First condition the current data fails; hidden fields are not checked
    val failedCondition: ConditionData?
        get() = when {
            // Conditions run in list order and stop at the first failure, so a field shows one
            // error.
            visibility.value -> conditions.firstOrNull { !it.condition.invoke(data.value) }
            else -> null
        }
}
