/*
 * Turns a caller-supplied builder block into one immutable Result, which it publishes through a
 * StateFlow for the franchise badge UI. The display flags are fixed when the holder is built. Each
 * update call creates a fresh ResultBuilder, runs the block against it, and replaces the flow's
 * value with a Result built from the collected franchises, badges and metadata. The derived fields
 * (positive franchises, free badge, emptiness and header visibility) are computed once in
 * buildResult, so consumers only read them. resetState sets the flow back to null, and the view in
 * this package renders nothing while it is null.
 */
package com.valvinex.franchise.views

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.datetime2.VisitDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class FranchisesStateHolder(
    private val isHeaderEnabled: Boolean,
    private val showFreeBadge: Boolean,
    private val isCompact: Boolean,
    private val isEmptyAllowed: Boolean,
    private val showHeaderFlag: Boolean,
    private val horizontalPadding: Dp = 0.dp,
) {
    /**
     * Null until the first update call, and null again after resetState; the public state property
     * exposes it read-only.
     */
    private val stateFlow = MutableStateFlow<Result?>(null)
    val state: StateFlow<Result?> = stateFlow

    data class Result(
        val positiveFranchises: List<FranchiseData>,
        val franchiseBadges: List<FranchiseBadgeUi>,
        val showFreeBadge: Boolean,
        val isEmpty: Boolean,
        val showHeader: Boolean,
        val customBadges: List<BadgeInfo>,
        val serviceUuid: String?,
        val visitDateTime: VisitDateTime?,
        val analyticScreenName: String?,
        val horizontalPadding: Dp,
        val header: String?,
    )

    fun resetState() {
        stateFlow.update { null }
    }

    /**
     * Every call starts from an empty builder, so lists added in an earlier call never carry over;
     * the new Result replaces the old one entirely and is not merged with it.
     */
    fun update(block: ResultBuilder.() -> Unit) {
        val resultBuilder = ResultBuilder(isHeaderEnabled)
        block(resultBuilder)
        stateFlow.update {
            buildResult(
                franchises = resultBuilder.franchises,
                badges = resultBuilder.badges,
                customBadges = resultBuilder.customBadges,
                serviceUuid = resultBuilder.serviceUuid,
                visitDateTime = resultBuilder.visitDateTime,
                analyticScreenName = resultBuilder.analyticScreenName,
                horizontalPadding = horizontalPadding,
                header = resultBuilder.header,
            )
        }
    }

    private fun buildResult(
        franchises: List<FranchiseData>,
        badges: List<FranchiseBadgeUi>,
        customBadges: List<BadgeInfo>,
        serviceUuid: String?,
        visitDateTime: VisitDateTime?,
        analyticScreenName: String?,
        horizontalPadding: Dp,
        header: String?,
    ): Result {
        // Zero and negative values are dropped here; for example, values 0, 500 and -1 leave only
        // the 500 entry.
        val positiveFranchises = franchises.filter { it.value > 0 }
        // The free badge is shown only when every given franchise has a zero value
        val finalShowFreeBadge = !isHeaderEnabled && franchises.isNotEmpty() && franchises.all { it.value == 0 }
        // Only list contents count, so a result that has just a serviceUuid or a header set is
        // still empty; franchises passed with a null value never reach the list and do not count
        // either.
        val finalIsEmpty = franchises.isEmpty() && badges.isEmpty() && customBadges.isEmpty()
        // The header shows if a non-blank header was set, or the holder was built with
        // showFreeBadge, or the flags ask for a header and there is no positive franchise; for
        // example, showHeaderFlag true, isEmptyAllowed and isCompact false, and every value 0
        // gives true even with a null header.
        val finalShowHeader = !header.isNullOrBlank() || showFreeBadge || (showHeaderFlag && !isEmptyAllowed && !isCompact && positiveFranchises.isEmpty())

        return Result(
            positiveFranchises = positiveFranchises,
            franchiseBadges = badges,
            showFreeBadge = finalShowFreeBadge,
            isEmpty = finalIsEmpty,
            showHeader = finalShowHeader,
            customBadges = customBadges,
            serviceUuid = serviceUuid,
            visitDateTime = visitDateTime,
            analyticScreenName = analyticScreenName,
            horizontalPadding = horizontalPadding,
            header = header,
        )
    }

    /**
     * Mutable collector handed to the update block as its receiver; buildResult reads its internal
     * fields once, after the block returns.
     */
    class ResultBuilder(
        private var freeBadgeEnabled: Boolean = false
    ) {
        internal val franchises = mutableListOf<FranchiseData>()
        internal val badges = mutableListOf<FranchiseBadgeUi>()
        internal val customBadges = mutableListOf<BadgeInfo>()

        internal var serviceUuid: String? = null
        internal var visitDateTime: VisitDateTime? = null
        internal var analyticScreenName: String? = null
        internal var header: String? = null

        fun addCustomBadge(badge: BadgeInfo) {
            customBadges.add(badge)
        }

        /**
         * A null value drops the call entirely, while a null type is kept; duplicate types are all
         * kept, in the order they were added.
         */
        fun addFranchise(type: FranchiseType?, value: Int?) {
            if (value != null) {
                franchises.add(FranchiseData(type, value))
            }
        }

        /**
         * Badges are appended, so calling this twice keeps both batches, while the three scalar
         * fields are overwritten by the last call.
         */
        fun setData(
            franchiseBadges: List<FranchiseBadgeUi>,
            serviceUuid: String?,
            visitDateTime: VisitDateTime?,
            analyticScreenName: String?
        ) {
            this.freeBadgeEnabled = true
            this.badges.addAll(franchiseBadges)
            this.serviceUuid = serviceUuid
            this.visitDateTime = visitDateTime
            this.analyticScreenName = analyticScreenName
        }

        fun enableFreeBadge() {
            freeBadgeEnabled = true
        }

        fun clearHeader() {
            this.header = null
        }

        fun setHeader(value: String) {
            this.header = value
        }
    }
}
