/*
 * Boolean check with no arguments, evaluated on each invoke call.
 */
package com.valvinex.base.domain;

public interface Predicate {
    boolean invoke();
}
