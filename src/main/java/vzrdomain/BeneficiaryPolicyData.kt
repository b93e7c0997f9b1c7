package vzrdomain

import app.datetime2.VisitDateTime
import com.valvinex.cynoTro.domain.models.CynoTroBeneficiary
import com.valvinex.cynoTro.domain.models.CynoTroStatus
import kotlinx.serialization.Serializable

/** One travel policy: whose it is, its state, its period and the link of its file. */
@Serializable
data class BeneficiaryPolicyData(
    val uiid: String,
    val fileUrl: String?,
    val name: String,
    val surname: String,
    val status: CynoTroStatus,
    val signingDate: VisitDateTime,
    val endPolicyDate: VisitDateTime,
    val beneficiary: CynoTroBeneficiary,
)
