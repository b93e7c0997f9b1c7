package availability

import com.valvinex.environment.domain.UserResourcesInMemoryApi
import features.FeatureAvailability

/**
 * The products store is available when the loaded user's patient may be offered additional sales
 * (additional_sale_is_allowed of the bootloader); without a loaded patient it is not.
 */
class FeatureAvailabilityImpl(
    private val userResourcesInMemoryApi: UserResourcesInMemoryApi,
) : FeatureAvailability {
    override fun invoke(): Boolean = userResourcesInMemoryApi.features?.patient?.additionalSaleIsAllowed == true
}
