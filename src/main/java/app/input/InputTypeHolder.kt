/*
 * Keeps the current input type in Compose mutable state, which getInputType reads back as a raw
 * integer code and setInputType overwrites.
 */
package app.input

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import functions.Block

/**
 * A holder for the currently used [InputType].
 */
internal class InputTypeHolder(inputType: InputType, private val owner: Block) :
    InputTypeProvider {

    private val state: MutableState<InputType> = mutableStateOf(inputType)

    override fun getInputType(): Int = state.value.value

    /**
     * Sets the [inputType].
     */
    fun setInputType(inputType: Int) {
        // Any integer is accepted as the new code.
        state.value = InputType(inputType)
    }
}
