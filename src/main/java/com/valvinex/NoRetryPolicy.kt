package com.valvinex

/**
 * Базовая политика, в которой повторные запросы отключены.
 */
object NoRetryPolicy {

  /**
   * Always false, whatever the error, so every failure is final.
   */
  fun shouldRetry(value: Throwable): Boolean = false
}
