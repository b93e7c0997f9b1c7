/*
 * Binds flows and callbacks to the view held by a LifecycleBinding, mostly by casting it to
 * InputView and acting on its inner input field. Flow bindings collect with collectOnStarted on
 * the binding's lifecycleOwner and push each value into the view. bindTextView can also write the
 * user's edits back into a MutableStateFlow, which makes the binding two-way. Each cast throws
 * ClassCastException if the view has another type.
 */
package com.valvinex.components.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import kotlinx.datetime.LocalDate
import com.valvinex.base.extensions.formatLocalDate
import com.valvinex.components.views.InputView
import com.valvinex.uiComponents.extensions.collectOnStarted
import com.valvinex.utils.RegexInputFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlin.text.Regex

fun LifecycleBinding.restrictCharacters(
    allowedCharactersRegex: Regex
) {
    with(view as InputView) {
        // The new filter is appended, so any filters already on the input stay in effect.
        input.filters +=
            RegexInputFilter(allowedCharactersRegex)
    }
}

fun LifecycleBinding.bindDate(
    date: Flow<LocalDate?>,
    pattern: String = "dd.MM.yyyy",
) {
    // A null date, or a pattern that makes formatting throw, yields null, which setText shows as
    // empty text.
    date
        .map { date ->
            runCatching {
                date?.formatLocalDate(
                    pattern
                )
            }.getOrNull()
        }
        .collectOnStarted(lifecycleOwner) { date ->
            with(view as InputView) {
                input.setText(date)
            }
        }
}

fun LifecycleBinding.bindImeOptions(data: Flow<Int>) {
    data.collectOnStarted(lifecycleOwner) { ime ->
        with(view as InputView) {
            input.imeOptions = ime
        }
    }
}

fun LifecycleBinding.bindMaxLength(maxLength: Int) = with(view) {
    (this as InputView).maxLength = maxLength
}

/**
 * The listener ignores the action ID it receives and compares the view's own imeOptions, so the
 * callback runs on every editor action while those options equal imeAction; returning true
 * consumes the event.
 */
fun LifecycleBinding.bindImeAction(imeAction: Int, callback: () -> Unit) = with(view) {
    (this as TextView).setOnEditorActionListener { _, _, _ ->
        val actionResult: Int = (this as TextView).imeOptions
        if (actionResult == imeAction) {
            callback()
            true
        } else false
    }
}

fun LifecycleBinding.bindImeActionToInput(imeAction: Int, callback: () -> Unit) {
    // Rewraps the inner input so the editor-action listener is attached to the field that gets the
    // keyboard action.
    val inputBinding = LifecycleBinding(
        view = (view as InputView).input,
        lifecycleOwner = lifecycleOwner
    )
    inputBinding.bindImeAction(imeAction, callback)
}

fun LifecycleBinding.bindTextView(
    view: TextView,
    data: Flow<CharSequence>,
    isMultipleBinding: Boolean,
) {
    data.collectOnStarted(lifecycleOwner) { newText ->
        if (!newText.toString().contentEquals(view.text)) {
            view.text = newText
            (view as? EditText)?.setSelection(view.text.length)
        }
    }

    // Two-way only when requested and the flow is mutable; otherwise the binding is one-way.
    if (isMultipleBinding && data is MutableStateFlow<*>) {
        val textFlow = data as MutableStateFlow<CharSequence>
        view.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {}
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Each edit writes a String; the collector above then sees equal content and does
                // not set the text again.
                textFlow.value = charSequence?.toString() ?: ""
            }
        })
    }
}

fun LifecycleBinding.bindInputText(
    data: Flow<CharSequence>,
    isMultipleBinding: Boolean = false,
) {
    bindTextView((view as TextView), data, isMultipleBinding)
}

fun LifecycleBinding.bindError(error: Flow<String?>) {
    error.collectOnStarted(lifecycleOwner) { errorMessage ->
        with(view as InputView) {
            // A null message becomes an empty string before setError is called.
            setError(
                errorMessage.orEmpty()
            )
        }
    }
}
