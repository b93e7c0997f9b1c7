/*
 * Logs that the surcharge notice was shown, then opens an info dialog whose message comes from the
 * injected formatter for the given price.
 */
package com.valvinex.visits.domain

import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.analytics.NavSource
import com.valvinex.arch.managers.navigator.DialogManager
import com.valvinex.visits.analytics.VisitsAnalyticsEvents
import app.file.metadata.FileMetadata
import app.booking.slots.PriceInfo
import resources.DrawableRes
import resources.StringRes

class ShowSurchargeDialogImpl(
    private val dialogsNavigator: DialogManager,
    private val platformManager: FileMetadata,
    private val getSurchargeDescription: VisitTitleFormatter,
    private val analytics: AnalyticsFlowTracker
) : VisitNavigationTracker {

    /**
     * The source and surcharge strings go only into the analytics event. The dialog text comes
     * from price alone.
     */
    override fun trackNavigation(price: PriceInfo, source: NavSource, surcharge: String) {
        analytics.logEventWithParams(
            VisitsAnalyticsEvents.MedicalCard.NotificationSurchargeShownEvent(source, surcharge)
        )
        dialogsNavigator.infoDialog(
            title = platformManager.getString(StringRes.surcharge_dialog_title),
            message = getSurchargeDescription.format(price),
            icon = DrawableRes.surcharge_icon
        )
    }


    companion object
}
