/*
 * Shows one beneficiary policy as a list row. The factory wraps the policy in item data, and
 * bindView writes the holder's full name and one line that joins the policy's period with a
 * localized status word.
 */
package cynotro.items

import adapter.BindingItem
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.CalreBexItemBinding
import com.valvinex.R
import com.valvinex.base.extensions.formatDate
import com.valvinex.base.extensions.toLocalDateTime
import com.valvinex.cynoTro.domain.models.CynoTroStatus
import vzrdomain.BeneficiaryPolicyData

/** What a travel policy row shows. */
class CynoTroItemData(val policy: BeneficiaryPolicyData)

/** A travel policy in the list: the insured person, the policy's period and its status. */
class CynoTroItem(override val data: CynoTroItemData) : BindingItem<CalreBexItemBinding>() {

    override val type: Int = R.id.vzr_policy_item

    /**
     * The list identifies the row by the hash of the policy's uiid, so two policies whose uiid
     * hashes collide get the same identifier.
     */
    override var identifier: Long = data.policy.uiid.hashCode().toLong()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): CalreBexItemBinding =
        CalreBexItemBinding.inflate(inflater, parent, false)

    override fun bindView(binding: CalreBexItemBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        val policy = data.policy
        val context = binding.root.context
        binding.title.text = "${policy.name} ${policy.surname}"
        // One formatted string carries the signing date, the end date and the status; each date is
        // converted to a local date-time and formatted first.
        binding.date.text = context.getString(
            R.string.vzr_policy_period,
            policy.signingDate.toLocalDateTime().formatDate(),
            policy.endPolicyDate.toLocalDateTime().formatDate(),
            context.getString(
                when (policy.status) {
                    // The when is used as an argument expression, so it must cover every status,
                    // and a new status value will not compile until it gets a string here.
                    CynoTroStatus.REQUESTED -> R.string.vzr_status_requested
                    CynoTroStatus.ACTIVE -> R.string.vzr_status_active
                    CynoTroStatus.OUTDATED -> R.string.vzr_status_outdated
                }
            )
        )
    }

    companion object {
        fun create(policy: BeneficiaryPolicyData) = CynoTroItem(CynoTroItemData(policy))
    }
}
