package vzr

import app.payment.models.PurchaseWithNewCardData
import app.validation2.Unspecified
import app.validation2.ValidationError
import arrow.core.Either
import com.valvinex.data.utils.PagedList
import vzrdomain.PurchaseVzrRequest

/** The travel (VZR) policies of the patient and their purchase. */
interface VzrRemoteApi {
    /** Buys with the card tied to the account, or on the company's account. */
    suspend fun purchaseVzrTiedCardOrByCompany(request: PurchaseVzrRequest): Either<ValidationError, Unit>

    /** Starts a purchase with a new card; the answer holds the payment page. */
    suspend fun purchaseCynoTroNewCard(request: PurchaseVzrRequest): Either<ValidationError, PurchaseWithNewCardData>

    /** A page of policies (BeneficiaryPolicyData): the first without [baseUrl], later ones from the page's link. */
    suspend fun getVzrPolicies(baseUrl: String? = null): Either<Unspecified, PagedList>
}
