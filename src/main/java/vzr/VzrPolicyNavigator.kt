package vzr

import com.valvinex.analytics.NavSource
import com.valvinex.cynoTro.domain.models.CynoTroBeneficiary

/** Opens the travel (VZR) policy screens: the list, the issue form and the conditions. */
interface VzrPolicyNavigator {
    fun openCynoTro(source: NavSource)

    fun openPolicyCreation(beneficiary: CynoTroBeneficiary, source: NavSource)

    fun openPolicyPurchase(source: NavSource)
}
