package app.prefs

/**
 * Facts about the device and the installed app, sent with requests and shown on debug screens.
 */
interface PlatformEnvironment {
    /**
     * The device id saved on first start.
     */
    fun storedValue(): String
    fun osVersion(): String
    fun platform(): String
    fun language(): String
    fun appVersionCode(): String
    fun packageName(): String
    fun appVersionName(): String
    fun manufacturer(): String
    fun model(): String

    fun device(): String = storedValue()

    fun build(): String = appVersionCode()

    fun version(): String = appVersionName()

    fun acceptLanguage(): String = language()

    /**
     * Version name and code, then the device id, such as "2.4.0 (240), device 1f2e…".
     */
    fun environmentInfo(): String = "${appVersionName()} (${appVersionCode()}), device ${storedValue()}"
}
