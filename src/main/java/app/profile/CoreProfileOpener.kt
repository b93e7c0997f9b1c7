/*
 * Opens a profile by passing its URL to the navigator as a doctor-details navigation action.
 */
package app.profile

import app.navigation.doctor.DoctorDetailsNavigation
import com.valvinex.arch.managers.navigator.NavigationEventSource

class CoreProfileOpener(
    private val navigator: NavigationEventSource
) : ProfileOpener {

    override fun open(profileUrl: String) {
        navigator.navigate(
            DoctorDetailsNavigation
                .factory
                .doctorDetailsAction(profileUrl)
        )
    }
}
