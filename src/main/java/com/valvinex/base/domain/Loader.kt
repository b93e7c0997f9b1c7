/*
 * Runs the block between start and stop, and calls stop even when the block throws or is
 * cancelled.
 */
package com.valvinex.base.domain

suspend inline fun Controller.showLoader(block: suspend () -> Unit) {
    start()
    try {
        block()
    } finally {
        stop()
    }
}
