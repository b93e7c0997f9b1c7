/*
 * Drives a paginated list of policies grouped under beneficiary sections, MYSELF first and then
 * OTHER. Creation loads the first page, and loadMore appends later pages. Each page is mapped into
 * binding items that put a title cell, plus an optional add button, before the first policy of
 * each beneficiary. Across pages, grouping resumes from the beneficiary of the last policy item
 * already shown, so headers are not repeated. Clicks lead to policy creation, purchase, an info
 * dialog or opening the policy file, and emptyState combines the item list with both loading
 * flags.
 */
package com.valvinex.cynoTro.screens.list

import adapter.BindingItem
import app.home.items.TextCellItem
import com.valvinex.analytics.NavSource
import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.managers.navigator.ExternalNavigator
import com.valvinex.base.extensions.nullIfBlank
import com.valvinex.data.utils.PaginationResponse
import com.valvinex.data.utils.isLastPage
import app.model.BasePagination
import com.valvinex.ApiResult
import com.valvinex.environment.domain.EnvironmentCache
import com.valvinex.environment.domain.models.VzrPurchasePolicy
import com.valvinex.cynoTro.analytics.CynoTroAnalyticsEvents.SelfType
import com.valvinex.cynoTro.data.CynoTroRepository
import com.valvinex.cynoTro.domain.models.CynoTroBeneficiary
import com.valvinex.cynoTro.domain.models.CynoTroStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import vzrevents.CynoTroOpenEvent
import cynotro.items.AddVzrButtonItem
import cynotro.items.CynoTroItem
import vzrdomain.BeneficiaryPolicyData
import vzr.VzrPolicyNavigator as CynoTroNavigator
import vzrresources.VzrStrings

class CynoTroListViewModel(
    private val source: NavSource,
    repository: CynoTroRepository,
    private val openFile: ExternalNavigator,
    private val cynoTroNavigator: CynoTroNavigator,
    userResourcesInMemoryApi: EnvironmentCache
) : BaseViewModel() {

    private val paginator = repository.paginator
    /**
     * Cancelled by load, so that a next page still in flight cannot append to a list that has just
     * been reset.
     */
    private var loadMoreJob: Job? = null

    /**
     * The order here is the section order, and beneficiariesBetween slices by index into this
     * list.
     */
    private val beneficiaries = listOf(
        CynoTroBeneficiary.MYSELF,
        CynoTroBeneficiary.OTHER
    )

    val isLoading = MutableStateFlow(false)

    val items = MutableStateFlow(emptyList<BindingItem<*>>())
    /**
     * True only when there are no items and neither the refresh flag nor the inherited
     * progressState is active, so the empty view never flashes during a load.
     */
    val emptyState = combine(items, isLoading, progressState) { list, isLoading, bufInProgress ->
        list.isEmpty() && !isLoading && !bufInProgress
    }
    val reloadTrigger = MutableStateFlow<Any?>(null)

    val shouldShowAddPolicyButton = userResourcesInMemoryApi.featuresFlow.map { user ->
        user?.patient?.activeSlot?.program?.vzrPurchasePolicy == VzrPurchasePolicy.COMPANY
    }

    init {
        load(false)
    }

    private fun navigateToOthers() {
        cynoTroNavigator.openPolicyCreation(
            beneficiary = CynoTroBeneficiary.OTHER,
            source = source
        )
    }

    private fun navigateToMyself() {
        cynoTroNavigator.openPolicyCreation(
            beneficiary = CynoTroBeneficiary.MYSELF,
            source = source
        )
    }

    private fun buildBeneficiaryItems(
        beneficiary: CynoTroBeneficiary,
        nextData: BeneficiaryPolicyData
    ): MutableList<BindingItem<*>> {
        return mutableListOf<BindingItem<*>>().apply {
            add(
                TextCellItem.create(
                    if (beneficiary == CynoTroBeneficiary.MYSELF) {
                        dataSource.getString(VzrStrings.myselfTitle)
                    } else {
                        dataSource.getString(VzrStrings.othersTitle)
                    }
                )
            )
            // The add button is left out only when a MYSELF header directly precedes a MYSELF
            // policy. A MYSELF header emitted before an OTHER policy, for example when the data
            // starts with OTHER, still gets the button.
            if (
                !(
                    beneficiary == CynoTroBeneficiary.MYSELF &&
                        nextData.beneficiary == CynoTroBeneficiary.MYSELF
                    )
            ) {
                add(
                    AddVzrButtonItem.create(
                        beneficiary,
                        dataSource.getString(VzrStrings.addPolicy),
                    ).apply { setSpacing(8) }
                )
            }
        }
    }

    private fun load(isRefresh: Boolean) {
        loadMoreJob?.cancel()
        // Only a refresh drives isLoading, while a plain load relies on the base loader through
        // withLoader.
        if (isRefresh) isLoading.value = true
        doItMap(
            block = { paginator.getFirstPage() },
            map = { buildInitialPage(it) },
            onSuccess = {
                items.value = it
                if (isRefresh) isLoading.value = false
            },
            customErrorHandler = { e, _, _ ->
                if (isRefresh) isLoading.value = false
                false
            },
            withLoader = true,
        )
    }

    private fun buildInitialPage(response: PaginationResponse<List<Any?>, BasePagination>): List<BindingItem<*>> {
        return buildGroupedItems(null, response.data.filterIsInstance<BeneficiaryPolicyData>(), response.isLastPage())
    }

    private fun buildNextPage(response: PaginationResponse<List<Any?>, BasePagination>): List<BindingItem<*>> {
        // Uses the beneficiary of the last policy item already shown. If there is none, it is null
        // and the sections start again from the first beneficiary.
        val lastBeneficiary = items.value
            .findLast { it is CynoTroItem }
            ?.let { (it as? CynoTroItem)?.data?.policy?.beneficiary }
        return buildGroupedItems(lastBeneficiary, response.data.filterIsInstance<BeneficiaryPolicyData>(), response.isLastPage())
    }

    // Beneficiaries after [from] (or from the first one) up to and including [to]
    private fun beneficiariesBetween(
        beneficiaries: List<CynoTroBeneficiary>,
        from: CynoTroBeneficiary?,
        to: CynoTroBeneficiary
    ): List<CynoTroBeneficiary> {
        // With from null and to OTHER, start is 0 and end is 1, giving [MYSELF, OTHER]. With from
        // MYSELF and to MYSELF, the range 1..0 is empty, so no header is emitted inside an ongoing
        // section.
        val start = from?.let { beneficiaries.indexOf(it) + 1 } ?: 0
        val end = beneficiaries.indexOf(to)
        return beneficiaries.slice(start..end)
    }

    private fun buildGroupedItems(
        lastBeneficiary: CynoTroBeneficiary?,
        data: List<BeneficiaryPolicyData>,
        isLastPage: Boolean
    ): List<BindingItem<*>> {
        // For the items [MYSELF p1, OTHER p2] on the last page with no previous beneficiary, the
        // result is MYSELF title, p1, OTHER title, OTHER add button, p2. Empty data produces an
        // empty list, with no headers either.
        return data
            .foldIndexed(
                GroupData(
                    currentBeneficiary = lastBeneficiary,
                    acc = mutableListOf<BindingItem<*>>()
                )
            ) { index, groupData, d ->
                groupData.acc += beneficiariesBetween(
                    beneficiaries = beneficiaries,
                    from = groupData.currentBeneficiary,
                    to = d.beneficiary
                )
                    .flatMap { beneficiary ->
                        buildBeneficiaryItems(beneficiary, d)
                    }
                // Recorded before the next element so that its headers start after this
                // beneficiary.
                groupData.currentBeneficiary = d.beneficiary
                groupData.acc.add(
                    CynoTroItem.create(d).apply {
                        setSpacing(8)
                    }
                )
                // After the final item of the last page, the remaining sections are appended so
                // that every beneficiary appears. With only a MYSELF policy, an OTHER title and
                // add button follow it.
                if (index == data.size - 1 && isLastPage) {
                    groupData.acc += beneficiariesBetween(
                        beneficiaries = beneficiaries,
                        from = groupData.currentBeneficiary,
                        to = beneficiaries.last()
                    ).flatMap { beneficiary ->
                        buildBeneficiaryItems(beneficiary, d)
                    }
                }
                groupData
            }
            .acc
    }

    fun loadMore() {
        // A missing next page is turned into an error result, so nothing gets appended.
        loadMoreJob = doItMap(
            block = { paginator.getNextPage() ?: ApiResult.Error() },
            map = { buildNextPage(it) },
            onSuccess = {
                items.value = items.value + it
            }
        )
    }

    fun onBeneficiaryItemClick(item: AddVzrButtonItem) {
        // The target section comes from the beneficiary stored on the button, not from its
        // position in the list.
        if (item.data.beneficiary == CynoTroBeneficiary.MYSELF) {
            navigateToMyself()
        } else {
            navigateToOthers()
        }
    }

    fun openPurchaseScreen() {
        cynoTroNavigator.openPolicyPurchase(source = source)
    }

    fun onPolicyClick(item: CynoTroItem) {
        // A REQUESTED policy shows an explanatory dialog instead of opening. Every other status
        // tracks the open event and then opens the file only when its URL is non-blank.
        if (item.data.policy.status == CynoTroStatus.REQUESTED) {
            navigationState.infoDialog(
                title = dataSource.getString(VzrStrings.requestedTitle),
                message = dataSource.getString(VzrStrings.requestedMessage),
                buttonText = dataSource.getString(VzrStrings.requestedButton)
            )
        } else {
            CynoTroOpenEvent(
                selfType = when (item.data.policy.beneficiary) {
                    CynoTroBeneficiary.MYSELF -> SelfType.myself
                    CynoTroBeneficiary.OTHER -> SelfType.others
                }
            ).let(::trackEvent)
            item.data.policy.fileUrl?.nullIfBlank()?.let { openFile.open(it) }
        }
    }

    /**
     * Reload shows only the base loader, while refresh also drives isLoading for the
     * pull-to-refresh state.
     */
    fun reload() = load(false)
    override fun refresh() = load(true)

    companion object {
        const val defaultSpan = 8
    }

    /*
        Used for grouping beneficiaries
        @param currentBeneficiary is beneficiary of last passed item
        @param acc is an accumulated list of binding items
     */
    private data class GroupData(
        var currentBeneficiary: CynoTroBeneficiary?,
        val acc: MutableList<BindingItem<*>>
    )
}
