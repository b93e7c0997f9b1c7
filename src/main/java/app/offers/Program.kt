/*
 * Carries one program's company, franchise flags, landing link, supported service types and
 * Holding as an immutable data class, so equality compares every field.
 */
package app.offers

import com.valvinex.environment.domain.models.ServiceType
import com.valvinex.environment.domain.models.VzrPurchasePolicy

data class Program(
    val uuid: String,
    val companyTitle: String,
    val currentHomeCallFranchise: Int,
    val hasElectronicFranchise: Boolean,
    val id: Int,
    val landingLink: String,
    val isShowGalviVex: Boolean,
    val supportedServiceTypes: List<ServiceType>,
    val vzrPurchasePolicy: VzrPurchasePolicy?,
    val vzrPriceForPatient: Float?,
    val vzrPremium: String?,
    val vzrLifetime: String?,
    val vzrCountries: String?,
    val vzrConsultingAvailability: String?,
    val vzrTermsOfUse: String?,
    val vzrWebViewTitle: String?,
    val vzrSpecialOfferLink: String?,
    val vzrBuyWithNewCardUrl: String?,
    val vzrBuyUrl: String?,
    val companyUuid: String,
    val holding: Holding
)
