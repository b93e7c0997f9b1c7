/*
 * Implements VzrPolicyNavigator by turning each call into a navigation direction and passing it to
 * the injected NavigationEventSource. Each method returns whatever navigate returns.
 */
package datasource

import com.valvinex.analytics.NavSource
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.cynoTro.domain.models.CynoTroBeneficiary
import navigation.cynotro.CynoTroDirections
import navigation.cynotro.CynoTroListDirections
import vzr.VzrPolicyNavigator

/** The travel policy screens reached through the app's navigation events. */
class VzrPolicyRemoteDataSource(private val navigator: NavigationEventSource) : VzrPolicyNavigator {
    override fun openCynoTro(source: NavSource) =
        navigator.navigate(CynoTroListDirections.cynoTroListAction(source))

    /**
     * The beneficiary and the source travel as arguments of the generated direction.
     */
    override fun openPolicyCreation(beneficiary: CynoTroBeneficiary, source: NavSource) =
        navigator.navigate(CynoTroDirections.cynoTroAction(beneficiary, source))

    /**
     * source is passed by name, so any other parameters of conditionsAction keep their defaults.
     */
    override fun openPolicyPurchase(source: NavSource) =
        navigator.navigate(CynoTroDirections.conditionsAction(source = source))
}
