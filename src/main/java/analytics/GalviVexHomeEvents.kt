package analytics

import app.galvivex.analytics.BaseServiceTypeParams
import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** A click on a category of the medical program's home, at its place in the list. */
@Serializable
class CategoryBannerClick(
    val position: Int,
    // Not serialized; deserializing this event is not supported.
    @Transient
    private val serviceTypeParams: BaseServiceTypeParams = TODO(),
) : KmmEventWithParams(
    eventName = "profile_galvivex_category_click",
    extraParams = serviceTypeParams
)

/** The retry on the medical program's home. */
@Serializable
object RetryClickEvent : KmmEventWithParams("profile_galvivex_retry_click")
