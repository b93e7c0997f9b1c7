/*
 * Defines the prefixed WorkManager log tag and two internal checks on a_2, each passing a value
 * from i_2.a_2 to p.
 */
package app.work.constraints

import androidx.work.Logger
import androidx.work.i_2
import androidx.work.impl.utils.futures.a_2

internal val TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr")

internal fun a_2.isBatteryNotLowConstrained(): Boolean = isBatteryNotLow()

internal fun a_2.isStorageNotLowConstrained(): Boolean = isStorageNotLow()

private fun a_2.isBatteryNotLow(): Boolean = p(i_2.a_2.a())

private fun a_2.isStorageNotLow(): Boolean = p(i_2.a_2.b())
