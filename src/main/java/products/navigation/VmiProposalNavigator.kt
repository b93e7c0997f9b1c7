/*
 * Implements ProductsCertificateFlow by routing its requests to navigation. Certificate activation
 * and dismissal go through the Android navigator. The VMI purchase proposal is opened through the
 * components navigator for an optional analytics event.
 */
package products.navigation

import app.activation.CertificateCode
import app.messaging.ComponentsNavigator
import app.navigation3.AuthNavDirections
import app.navigation3.SimpleNavDirections
import navigation.AndroidNavigator
import com.valvinex.analytics.ParamsRepository
import com.valvinex.products.domain.ProductsCertificateFlow
import com.valvinex.products.screens.vmiProposal.VmiPurchaseProposalViewModel

internal class VmiProposalNavigator(
    private val navigator: ComponentsNavigator,
    private val androidNavigator: AndroidNavigator,
) : ProductsCertificateFlow {

    override fun showCertificateActivationFlow(certificateCode: CertificateCode?) {
        // A null certificate code gives a null argument to the destination, so the flow can be
        // started without a code.
        val destination = AuthNavDirections.certActivationFlow(
            certificateCode = certificateCode?.value,
        )
        androidNavigator.navigate(destination)
    }

    override fun dismiss() {
        // Dismissal navigates to a fixed simple destination.
        androidNavigator.navigate(SimpleNavDirections.toSimpleDestination())
    }

    override fun showVmiPurchaseProposal(eventName: ParamsRepository.EventName?) {
        // The screen is named by the view model's fully qualified class name, and a null event
        // name is passed on as null.
        val screenName = VmiPurchaseProposalViewModel::class.java.name
        navigator.openScreenForEvent(screenName, eventName?.value)
    }
}
