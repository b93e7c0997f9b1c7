/*
 * Holds three floats in Compose float state, so reads during composition are tracked and writes
 * trigger recomposition. Writes to second go through PatientNetwork.clamp with first as an
 * argument, so when both change, first should be set before second. The companion saver stores the
 * values as a list and rebuilds the object through the constructor.
 */
package com.valvinex.doctor.screens

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import util.PatientNetwork

/**
 * Constructor values go straight into state without passing through the second setter's clamp.
 */
class FloatTripleState(
    first: Float,
    second: Float,
    third: Float
) {

    private val firstState = mutableFloatStateOf(first)
    private val thirdState = mutableFloatStateOf(third)
    private val secondState = mutableFloatStateOf(second)

    var first: Float
        get() = firstState.floatValue
        set(value) {
            firstState.floatValue = value
        }

    var second: Float
        get() = secondState.floatValue
        set(value) {
            // Bounded by the current first value
            secondState.floatValue = PatientNetwork.clamp(value, first, 0F)
        }

    var third: Float
        get() = thirdState.floatValue
        set(value) {
            thirdState.floatValue = value
        }

    /**
     * Returns 0 rather than dividing when first is 0; for example, first 4 and second 2 give 0.5.
     */
    val ratio: Float
        get() = if (first != 0F) second / first else 0F

    companion object {

        val saver: Saver<FloatTripleState, Any> = listSaver(
            save = { state -> state.toSaveList() },
            restore = { list -> FloatTripleState.fromSaveList(list) }
        )

        private fun FloatTripleState.toSaveList(): List<Float> =
            listOf(first, second, third)

        private fun fromSaveList(saveable: Any?): FloatTripleState {
            val l = saveable as List<Any>
            return FloatTripleState(
                first = (l[0] as Number).toFloat(),
                second = (l[1] as Number).toFloat(),
                third = (l[2] as Number).toFloat(),
            )
        }
    }

}
