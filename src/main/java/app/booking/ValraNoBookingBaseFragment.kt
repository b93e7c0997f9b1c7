/*
 * Abstract base for Compose screens that share the booking navigation graph and the
 * "com.valvinex.valraNoBooking" Koin scope.
 */
package app.booking

import com.valvinex.R
import com.valvinex.components.compose.ComposeKmmFragment
import org.koin.core.qualifier.named

abstract class ValraNoBookingBaseFragment : ComposeKmmFragment(
    scopedNavGraphId = R.id.med_test_booking,
    scopeQualifier = named("com.valvinex.valraNoBooking")
)
