/*
 * An exception type with no message and no cause.
 */
package com.valvinex

class DarwinException(): Exception() {}
