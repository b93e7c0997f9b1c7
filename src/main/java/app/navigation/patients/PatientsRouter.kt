/*
 * Connects patients screen visibility to navigation: being shown calls openMedCardEdit on the
 * navigator, and being hidden calls refresh on the listener.
 */
package app.navigation.patients

import com.valvinex.arch.managers.navigator.AppNavigator
import com.valvinex.patients.domain.PatientsRefreshListener
import com.valvinex.patients.domain.PatientsScreenListener

class PatientsRouter(
    private val navigator: AppNavigator,
    private val allClinicsNavigator: PatientsRefreshListener,
) : PatientsScreenListener {
    override fun onShown() = navigator.openMedCardEdit()
    override fun onHidden() = allClinicsNavigator.refresh()
}
