/*
 * Abstract base for named loggers that implements Logger2 and Serializable. It stores the logger's
 * name and returns it from getName. During deserialization, readResolve replaces the object that
 * was read with the one LoggerFactory returns for that name, so the stored name is what rebuilds
 * the logger. Subclasses must supply all five levels (trace, debug, info, warn and error), each in
 * the same ten overload shapes, plus one enabled check per level with and one without a Marker.
 */
package org.slf4j.helpers;

import java.io.ObjectStreamException;
import java.io.Serializable;

import org.slf4j.Marker;

import logging.Logger2;
import logging.LoggerFactory;

/**
 * Base class with some commonly used methods.
 */
abstract class NamedLoggerBase implements Logger2, Serializable {

    /**
     * Serialized streams must carry this value to be read back; changing it makes earlier
     * serialized loggers fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 7535258609338176893L;

    /**
     * No constructor here assigns it, so subclasses must set it. It is the only state this class
     * adds to the serialized form and the key that readResolve looks up.
     */
    protected String name;

    /**
     * Return the name of this {@link Logger2} instance.
     *
     * @return name of this logger instance
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Return the result of {@link LoggerFactory#getLogger(String)} with the
     * name of this logger.
     *
     * @return The logger instance requested in place of the current logger.
     */
    protected Object readResolve() throws ObjectStreamException {
        // Whatever fields a subclass serialized are dropped here: only the name survives, and the
        // caller gets the factory's logger for it.
        return LoggerFactory.getLogger(getName());
    }

    /**
     * Debug level takes ten overloads, five without a Marker and five with one, covering a plain
     * message, one or two arguments, a Throwable and varargs; the other four levels repeat exactly
     * this shape.
     */
    public abstract void debug(String msg);

    public abstract void debug(String format, Object arg);

    public abstract void debug(String format, Object arg1, Object arg2);

    public abstract void debug(String format, Throwable t);

    public abstract void debug(String format, Object... arguments);

    public abstract void debug(Marker marker, String msg);

    public abstract void debug(Marker marker, String format, Object arg);

    public abstract void debug(Marker marker, String format, Object arg1, Object arg2);

    public abstract void debug(Marker marker, String msg, Throwable t);

    public abstract void debug(Marker marker, String format, Object... arguments);

    public abstract void error(String msg);

    public abstract void error(String format, Object arg);

    public abstract void error(String format, Object arg1, Object arg2);

    public abstract void error(String format, Throwable t);

    public abstract void error(String format, Object... arguments);

    public abstract void error(Marker marker, String msg);

    public abstract void error(Marker marker, String format, Object arg);

    public abstract void error(Marker marker, String format, Object arg1, Object arg2);

    public abstract void error(Marker marker, String msg, Throwable t);

    public abstract void error(Marker marker, String format, Object... arguments);

    @Override
    public abstract void info(String msg);

    public abstract void info(String format, Object arg);

    public abstract void info(String format, Object arg1, Object arg2);

    public abstract void info(String format, Throwable t);

    public abstract void info(String format, Object... arguments);

    public abstract void info(Marker marker, String msg);

    public abstract void info(Marker marker, String format, Object arg);

    public abstract void info(Marker marker, String format, Object arg1, Object arg2);

    public abstract void info(Marker marker, String msg, Throwable t);

    public abstract void info(Marker marker, String format, Object... arguments);

    /**
     * Each level has a boolean check, once without and once with a Marker.
     */
    public abstract boolean isDebugEnabled();

    public abstract boolean isDebugEnabled(Marker marker);

    public abstract boolean isErrorEnabled();

    public abstract boolean isErrorEnabled(Marker marker);

    public abstract boolean isInfoEnabled();

    public abstract boolean isInfoEnabled(Marker marker);

    public abstract boolean isTraceEnabled();

    public abstract boolean isTraceEnabled(Marker marker);

    public abstract boolean isWarnEnabled();

    public abstract boolean isWarnEnabled(Marker marker);

    @Override
    public abstract void trace(String msg);

    public abstract void trace(String format, Object arg);

    public abstract void trace(String format, Object arg1, Object arg2);

    public abstract void trace(String format, Throwable t);

    public abstract void trace(String format, Object... arguments);

    public abstract void trace(Marker marker, String msg);

    public abstract void trace(Marker marker, String format, Object arg);

    public abstract void trace(Marker marker, String format, Object arg1, Object arg2);

    public abstract void trace(Marker marker, String msg, Throwable t);

    public abstract void trace(Marker marker, String format, Object... arguments);

    @Override
    public abstract void warn(String msg);

    public abstract void warn(String format, Object arg);

    public abstract void warn(String format, Object arg1, Object arg2);

    public abstract void warn(String format, Throwable t);

    public abstract void warn(String format, Object... arguments);

    public abstract void warn(Marker marker, String msg);

    public abstract void warn(Marker marker, String format, Object arg);

    public abstract void warn(Marker marker, String format, Object arg1, Object arg2);

    public abstract void warn(Marker marker, String msg, Throwable t);

    public abstract void warn(Marker marker, String format, Object... arguments);

}
