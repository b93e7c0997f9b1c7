package block

/**
 * A dialog button's callback: receives the data the dialog was shown with.
 */
fun interface Block {
    operator fun invoke(data: Any?)
}
