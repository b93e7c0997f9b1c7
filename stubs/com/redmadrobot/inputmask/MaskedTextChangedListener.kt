// Stand-in for RedMadRobot's input-mask-android, which the registry does not serve: a text
// watcher that formats an EditText by the best of several masks. Mask syntax: "[0]" a digit,
// "[9]" an optional digit, "[A]"/"[a]" a letter, "[_]"/"[-]" a letter or digit (required/optional);
// other characters are shown as they are ("{" and "}" only group them).
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy

class MaskedTextChangedListener(
    private val field: EditText,
    primaryFormat: String,
    affineFormats: List<String> = emptyList(),
    private val affinityCalculationStrategy: AffinityCalculationStrategy = AffinityCalculationStrategy.WHOLE_STRING,
) : TextWatcher {

    private sealed class Element {
        class Fixed(val char: Char) : Element()
        class Slot(val kind: Char) : Element() {
            val optional get() = kind == '9' || kind == 'a' || kind == '-'
            fun accepts(c: Char) = when (kind) {
                '0', '9' -> c.isDigit()
                'A', 'a' -> c.isLetter()
                else -> c.isLetterOrDigit()
            }
        }
    }

    private val masks = (listOf(primaryFormat) + affineFormats).map(::parse)
    private var formatting = false

    private fun parse(format: String): List<Element> {
        var inSlots = false
        return format.mapNotNull { c ->
            when {
                c == '[' -> { inSlots = true; null }
                c == ']' -> { inSlots = false; null }
                c == '{' || c == '}' -> null
                inSlots -> Element.Slot(c)
                else -> Element.Fixed(c)
            }
        }
    }

    /** The typed text put into the mask: fixed characters are added, characters no slot takes are dropped. */
    private fun apply(mask: List<Element>, text: String): String {
        val out = StringBuilder()
        var i = 0
        for (element in mask) {
            if (i >= text.length) break
            when (element) {
                is Element.Fixed -> {
                    out.append(element.char)
                    if (text[i] == element.char) i++
                }
                is Element.Slot -> {
                    if (!element.optional) while (i < text.length && !element.accepts(text[i])) i++
                    if (i < text.length && element.accepts(text[i])) out.append(text[i++])
                }
            }
        }
        return out.toString()
    }

    /** The text in the mask of the highest affinity; the primary mask wins a tie. */
    fun format(text: String): String =
        masks.map { apply(it, text) }.maxBy { affinityCalculationStrategy.affinity(text, it) }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(edit: Editable?) {
        if (formatting || edit == null) return
        val formatted = format(edit.toString())
        if (formatted == edit.toString()) return
        formatting = true
        edit.replace(0, edit.length, formatted)
        formatting = false
        field.setSelection(edit.length)
    }

    companion object {
        fun installOn(
            editText: EditText,
            primaryFormat: String,
            affineFormats: List<String> = emptyList(),
            affinityCalculationStrategy: AffinityCalculationStrategy = AffinityCalculationStrategy.WHOLE_STRING,
        ): MaskedTextChangedListener =
            MaskedTextChangedListener(editText, primaryFormat, affineFormats, affinityCalculationStrategy)
                .also { editText.addTextChangedListener(it) }
    }
}
