/*
 * Returns an SLF4J logger for a given name through getLogger2.
 */
package app.logging2

import org.slf4j.Logger

public object LoggerFactory {
    public fun getLogger2(name: String): Logger = org.slf4j.LoggerFactory.getLogger(name)
}
