package products.presentation

/**
 * The action that closes the certificate activation flow (its "continue" button).
 */
interface ProductsActions {
    fun onContinueClicked()
}
