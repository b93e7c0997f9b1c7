/*
 * Maps a DynamicPriviVo domain model to the DynamicPriviVoUi shown on screen, resolving every
 * piece of text through StringResources. The public extension builds the title and description
 * from the current franchise value. Unless the model is an upsell, it also turns the ordered
 * threshold list into rows, and each row's expense text describes that tier's range relative to
 * its neighbour.
 */
package privivo

import com.valvinex.utils.extensions.formatCurrency
import franchise.DynamicPriviVo
import franchise.FranchiseTier
import com.valvinex.base.domain.StringResources
import ui.navigation.RemoteApi

private fun buildDescription(franchiseData: DynamicPriviVo, stringsProvider: StringResources) = buildString {
    append(
        if (franchiseData.currentFranchiseValue == 0) stringsProvider.getString(RemoteApi.franchiseDescriptionNone)
        else stringsProvider.getString(RemoteApi.franchiseDescription, franchiseData.currentFranchiseValue)
    )

    // The next-threshold sentence is appended only when both the current limit and the next
    // franchise value are present.
    franchiseData.currentLimit?.let { currentLimit->
        val formattedLimit = currentLimit.formatCurrency()
        franchiseData.nextFranchiseValue?.let { nextFranchiseValue ->
            append(" ")
            append(stringsProvider.getString(RemoteApi.franchiseNextThreshold, formattedLimit, nextFranchiseValue))
        }
    }
}

private fun buildTitle(franchiseData: DynamicPriviVo, stringsProvider: StringResources) =
    stringsProvider.getString(RemoteApi.franchiseTitle, franchiseData.currentFranchiseValue)

private fun buildExpenseText(
    nextFranchise: FranchiseTier?,
    currentFranchise: FranchiseTier,
    isFirst: Boolean,
    stringsProvider: StringResources
): String {
    // With tiers at 0, 1000 and 3000, the first row reads up to 1000, the second gives the range
    // 1000 to 3000 and the last reads from 3000; a single tier hits the null branch first and
    // reads from its own threshold.
    return when {
        nextFranchise == null -> stringsProvider.getString(
            RemoteApi.thresholdExpenseFrom,
            currentFranchise.threshold.formatCurrency()
        )

        isFirst -> stringsProvider.getString(
            RemoteApi.thresholdExpenseUpTo,
            nextFranchise.threshold.formatCurrency()
        )

        else -> stringsProvider.getString(
            RemoteApi.thresholdExpenseRange,
            currentFranchise.threshold.formatCurrency(),
            nextFranchise.threshold.formatCurrency()
        )
    }
}

private fun buildThresholds(
    franchiseData: DynamicPriviVo,
    stringsProvider: StringResources
): List<PriviVoThresholdUi> {
    return franchiseData.thresholds.mapIndexed { index, currentFranchise ->
        val nextFranchise = franchiseData.thresholds.getOrNull(index + 1)
        // A row is active only when its list index equals activeThresholdPosition, so at most one
        // row is active, and none when no index matches.
        PriviVoThresholdUi(
            limit = buildExpenseText(nextFranchise, currentFranchise, index == 0, stringsProvider),
            franchise = currentFranchise.value,
            isActive = index == franchiseData.activeThresholdPosition
        )
    }
}

fun DynamicPriviVo.toDynamicDetailsUi(stringsProvider: StringResources): DynamicPriviVoUi {
    return DynamicPriviVoUi(
        currentFranchiseTitle = buildTitle(this, stringsProvider),
        currentFranchiseDescription = buildDescription(this, stringsProvider),
        showFranchiseAccuracyDisclaimer = nextFranchiseValue != null,
        expenses = expenses.formatCurrency().takeIf { !isUpsell && thresholds.isNotEmpty() },
        thresholds = if (isUpsell) emptyList() else buildThresholds(this, stringsProvider),
        isUpsell = isUpsell
    )
}
