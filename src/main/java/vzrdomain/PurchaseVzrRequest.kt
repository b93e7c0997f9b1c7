package vzrdomain

import com.valvinex.cynoTro.domain.models.CynoTroBeneficiary

/** A travel policy to buy: for the buyer or another person, named, born on [birthDate] (yyyy-MM-dd). */
data class PurchaseVzrRequest(
    val beneficiary: CynoTroBeneficiary,
    val firstName: String,
    val lastName: String,
    val birthDate: String,
)
