/*
 * Badge data: a title and an integer expenses level, with a nullable service type and a nullable
 * franchise payment type.
 */
package franchise

import com.valvinex.environment.domain.models.ServiceType
import com.valvinex.franchise.domain.models.FranchisePaymentType

data class FranchiseBadge(
    val service: ServiceType?,
    val title: String,
    val expensesLevel: Int,
    val franchisePaymentType: FranchisePaymentType?,
)
