/*
 * Lists three outcomes: SUCCESS, FAIL and RETRY.
 */
package com.valvinex.arch

enum class RetryResult {
    SUCCESS, FAIL, RETRY
}
