/*
 * Collects input fields, each with a value flow, an error flow, a visibility flow and conditions,
 * and checks them on demand. validate clears every error, then writes the first failed condition's
 * message into each visible failing field's error flow. joinErrors reads those messages back
 * afterwards. Fields are kept in registration order, which sets the order of the joined errors.
 */
package com.valvinex.components.utils.validator

import com.valvinex.base.domain.StringResources
import json.DispatchersProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield

class Validator(
    private val stringsProvider: StringResources,
    dispatchers: DispatchersProvider? = null,
) : CoroutineScope {

    /**
     * A supervisor job keeps one failing child coroutine from cancelling the others; the
     * dispatcher comes from the provider when one is given, else Dispatchers.Default.
     */
    override val coroutineContext: CoroutineContext =
        SupervisorJob() + (dispatchers?.defaultDispatcher() ?: Dispatchers.Default)

    private val fields: MutableList<Field> = mutableListOf()

    private suspend fun clearErrors() {
        fields.forEach { field -> field.error.value = "" }
        // Gives other coroutines a chance to run before validation continues
        yield()
    }

    fun addField(
        text: StateFlow<Any?>,
        error: MutableStateFlow<String>,
        visibility: StateFlow<Boolean>,
        vararg conditions: ConditionData,
    ) {
        fields.add(Field(text, error, visibility, conditions.toList()))
    }

    fun addVisibleField(
        text: StateFlow<Any?>,
        error: MutableStateFlow<String>,
        vararg conditions: ConditionData,
    ) {
        // Visibility is fixed to true, so this field is always checked.
        fields.add(Field(text, error, MutableStateFlow(true), conditions.toList()))
    }

    /**
     * Skips cleared or blank errors and joins the rest with joinToString's default comma-and-space
     * separator.
     */
    fun joinErrors(): String = fields.map { it.error.value }.filter { it.isNotBlank() }.joinToString()

    /**
     * Blocks the calling thread until done. Every field is checked, not just those up to the first
     * failure, so each failing field gets its message; hidden fields and fields without conditions
     * pass. Example: three fields where only the second fails get one error and return false.
     */
    fun validate(): Boolean = runBlocking {
        clearErrors()
        // let returns Unit after setting the message, so the comparison is false exactly when a
        // condition failed.
        fields.map { field ->
            field.failedCondition?.let { condition ->
                field.error.value = stringsProvider.getString(condition.errorMessage)
            } == null
        }.all { it }
    }
}
