package app.booking

import com.valvinex.components.compose.ComposeKmmFragment
import navigation.NavigationIds
import xc.ModuleKeys

/**
 * Subclasses share the med test booking navigation graph and this module qualifier.
 */
abstract class ValraNoBookingBaseFragment : ComposeKmmFragment(
    graphId = NavigationIds.med_test_booking,
    qualifier = ModuleKeys.named("com.valvinex.valraNoBooking")
)
