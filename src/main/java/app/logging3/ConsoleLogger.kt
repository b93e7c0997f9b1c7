/*
 * Logger that prints messages to standard output when their mode is at or above the current level,
 * shared through a single companion instance.
 */
package app.logging3

import com.amplitude.common.Logger

class ConsoleLogger: Logger {
    /**
     * The setter is private and nothing here assigns it, so the level stays INFO.
     */
    var level: Logger.LogMode = Logger.LogMode.INFO
        private set

    companion object {
        val instance = ConsoleLogger()
    }

    private fun print(mode: Logger.LogMode, message: String) {
        // Compares the LogMode entries by their declaration order.
        if (level <= mode) {
            println(message)
        }
    }

    override fun debug(message: String) {
        print(Logger.LogMode.DEBUG, message)
    }

    override fun error(message: String) {
        print(Logger.LogMode.ERROR, message)
    }

    override fun info(message: String) {
        print(Logger.LogMode.INFO, message)
    }

    override fun warn(message: String) {
        print(Logger.LogMode.WARN, message)
    }
}
