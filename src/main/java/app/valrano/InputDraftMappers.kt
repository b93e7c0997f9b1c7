/*
 * Copies the value of an address or a description into a new input draft.
 */
package app.valrano

fun ValraNoAddress.toInputDraft(): ValraNoInputDraft =
    ValraNoInputDraft(value)

fun ValraNoDescription.toInputDraft(): ValraNoInputDraft =
    ValraNoInputDraft(value)
