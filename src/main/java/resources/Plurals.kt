package resources

import com.valvinex.R

/** Plural string ids of the visits. */
object Plurals {
    val cancellation_days: Int = R.plurals.cancellation_days
}
