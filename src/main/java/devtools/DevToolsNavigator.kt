package devtools

/**
 * Opens the developer screens (WelcomeInteractor's hidden buttons).
 */
interface DevToolsNavigator {
    fun openDevTools()

    fun openDevSettings()
}
