package navigation

/**
 * Shows an error message to the user (app.messaging.SnackbarMessageSender shows it as a snackbar).
 */
interface ErrorNavigator {
    fun showError(message: String)
}
