package com.valvinex.base.domain;

/**
 * With no extra arguments, the varargs args arrive as an empty array, not null.
 */
public interface StringResources {
    String getString(int id, Object... args);

    String getQuantityString(int id, int quantity, Object... args);
}
