/*
 * Holds the title and debt passed to the complaint dialog and rebuilds them from a navigation
 * Bundle. fromBundle needs both keys and throws IllegalArgumentException when either key is
 * missing or the title is null, so a caller must put both before navigating.
 */
package com.valvinex.visits.screens.complains

import android.os.Bundle
import androidx.navigation.NavArgs

data class RecordComplainDialogArgs(
    val recordTitle: String,
    val debt: Float,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecordComplainDialogArgs {
            bundle.classLoader = RecordComplainDialogArgs::class.java.classLoader
            val recordTitle: String?
            if (bundle.containsKey("recordTitle")) {
                recordTitle = bundle.getString("recordTitle")
                if (recordTitle == null) {
                    throw IllegalArgumentException("Argument \"recordTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"recordTitle\" is missing and does not have an android:defaultValue")
            }
            return if (bundle.containsKey("debt")) {
                // getFloat is reached only after containsKey has passed, so a missing debt is
                // rejected and never read as 0f.
                val debt = bundle.getFloat("debt")
                RecordComplainDialogArgs(recordTitle, debt)
            } else {
                throw IllegalArgumentException("Required argument \"debt\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
