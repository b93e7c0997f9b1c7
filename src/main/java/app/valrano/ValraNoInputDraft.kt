/*
 * Wraps a text value as a draft; EMPTY gives a draft holding an empty string.
 */
package app.valrano

data class ValraNoInputDraft(val value: String) {

    companion object {
        val EMPTY: ValraNoInputDraft = ValraNoInputDraft("")
    }
}
