/*
 * Backs the medical card documents list. It turns the repository's paged uploads into document
 * rows grouped under date headings, shows a capped banner list, and turns user actions into
 * analytics events, deletes, renames, file opens and shares. Local changes are kept as a list of
 * remove and rename events that is replayed over the paged stream, so they show without a reload.
 * Repository update events and patient changes instead emit on refreshEvents. The screen must pass
 * its current rows to setItems, because the document count used by analytics and by the registered
 * Countable is read only from that copy.
 */
package com.valvinex.visits.screens.medcard.documents

import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.insertSeparators
import androidx.paging.map
import app.banner.BannerItemData
import app.home.items.CellTitleItemData
import app.home.items.CellTitleItemModel
import com.valvinex.analytics.ScreenView
import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.managers.navigator.ExternalNavigator
import com.valvinex.banners.domain.BannerLocalDataSource
import com.valvinex.banners.network.models.BannerPlaceSlug
import com.valvinex.banners.utils.collectBannerIds
import com.valvinex.banners.utils.handleBannerClick
import com.valvinex.banners.utils.toItems
import com.valvinex.banners.view.BannerClickType
import com.valvinex.base.extensions.formatDateWithMonthName
import com.valvinex.base.utils.collect
import com.valvinex.patients.domain.PatientsDataSource
import com.valvinex.visits.analytics.VisitsAnalyticsEvents.MedicalCard
import com.valvinex.visits.data.DocumentsRepository
import com.valvinex.visits.managers.Countable
import com.valvinex.visits.managers.VisitsHandlerProvider
import com.valvinex.visits.network.models.DocumentAttachmentNetwork
import com.valvinex.visits.network.models.DocumentNetwork
import formatters.DocumentTypeFormatter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import preview.ImagePreviewListener
import preview.ImagePreviewManager
import rename.RenameDocumentScreen

internal class DocumentsViewModel(
    private val documentsRepository: DocumentsRepository,
    medicalCardManager: VisitsHandlerProvider,
    private val bannersUseCase: BannerLocalDataSource,
    private val documentTypeFormatter: DocumentTypeFormatter,
    imagePreviewManager: ImagePreviewManager,
    patientsManager: PatientsDataSource,
    private val fileNavigator: ExternalNavigator,
) : BaseViewModel() {

    /**
     * Grows by one entry per delete or rename and is never cleared in this class. Every emission
     * of pagingData replays the whole list in order, so a Rename followed by a Remove of the same
     * uuid ends with the row gone.
     */
    private val modifyEvents = MutableStateFlow<List<ModifyEvent>>(emptyList())
    /**
     * Local copy of the document rows the screen reports through setItems; headings and banners
     * are filtered out, so its size counts documents only.
     */
    private val items = MutableStateFlow<List<DocumentItemDelegate>>(emptyList())
    /**
     * Has no replay or buffer. An emission made while nothing collects it is dropped.
     */
    val refreshEvents = MutableSharedFlow<Unit>()

    /**
     * The items flow is passed to the banner source, and the result is cut to BANNER_SIZE (8)
     * entries before conversion to list items.
     */
    val bannerFlow = bannersUseCase.observeBanners(BannerPlaceSlug.medcard_docs, items)
        .map { it.take(BANNER_SIZE) }
        .toItems(firstSize = 16)

    /**
     * cachedIn sits on the upstream so that each re-combination after a modifyEvents change reuses
     * the loaded pages instead of starting a new load. The fold applies events oldest first: with
     * [Rename(a, "X"), Remove(b)], document a is renamed to X and then b is filtered out.
     */
    val pagingData = combine(
        documentsRepository.observeUploads().cachedIn(viewModelScope),
        modifyEvents,
    ) { uploads, events ->
        events.fold(uploads) { acc, modifyEvent -> acc.applyModifyEvent(modifyEvent) }
    }
        .map { pages: PagingData<DocumentNetwork> ->
            val items = pages.map { document -> toViewItem(document) }

            // The lambda runs for each adjacent pair, including null before the first item and
            // null after the last. A heading is emitted when the next item's date text differs
            // from the previous item's. For rows dated 3 March, 3 March and 5 March, headings go
            // before the first and third rows. A row without a date gets no heading, and a dated
            // row that follows it always gets one.
            val datedItems = items.insertSeparators { before: DocumentItemDelegate?,
                                                      after: DocumentItemDelegate? ->
                val beforeDate = before?.documentData?.date?.let {
                    // Both sides are formatted and lowercased in the same way, so the comparison
                    // below is made on display text, not on raw dates.
                    it.formatDateWithMonthName().lowercase(getLocale())
                }
                val afterDate = after?.documentData?.date?.let {
                    it.formatDateWithMonthName().lowercase(getLocale())
                }

                if (afterDate != null && beforeDate != afterDate) {
                    CellTitleItemModel(
                        itemData = CellTitleItemData(title = afterDate),
                    )
                } else {
                    null
                }
            }

            datedItems
        }

    /**
     * Each collector runs in viewModelScope and stops when the view model is cleared.
     */
    init {
        documentsRepository.observeDocumentEvents()
            .collect(viewModelScope) { deletedDocumentUuid ->
                appendModifyEvent(ModifyEvent.Remove(uuid = deletedDocumentUuid))
            }

        documentsRepository.observeDocuments()
            .collect(viewModelScope) { event ->
                appendModifyEvent(ModifyEvent.Rename(data = event))
            }

        // Updates do not patch the list here; they only ask the screen to refresh.
        documentsRepository.observeDocumentUpdates()
            .collect(viewModelScope) {
                refreshEvents.emit(Unit)
            }

        // count reads items at call time, so it returns whatever setItems last stored, which is
        // zero before the first call.
        medicalCardManager.debtHandlers.register(
            Countable.tag,
            object : Countable {
                override fun count(): Int = items.value.size
            },
            viewModelScope,
        )

        imagePreviewManager.listeners().register(
            IMAGE_PREVIEW_KEY,
            object : ImagePreviewListener {
                override fun onChanged(data: Any?) {
                    // Only DocumentData payloads are tracked. Any other preview data is ignored.
                    if (data is DocumentData) {
                        trackEvent(
                            MedicalCard.DocumentDownloadClickEvent(
                                name = data.name,
                                docType = data.type,
                            ),
                        )
                    }
                }
            },
            viewModelScope,
        )

        // Every patient emission clears the cached banners for this placement and then signals a
        // refresh.
        patientsManager.patientsFlow.collect(viewModelScope) {
            loadBanners()
            refreshEvents.emit(Unit)
        }
    }

    suspend fun getMedicalCardParams(): MedicalCard.MedicalCardParams {
        // Waits until the documents have been loaded before reading their count
        pagingData.first()
        // The count comes from items, which means it is the number the screen last passed to
        // setItems.
        return MedicalCard.MedicalCardParams.Docs(countDocs = items.value.size)
    }

    /**
     * Drops the row from the local copy at once, and records a Remove so the paged stream filters
     * it out as well.
     */
    private fun removeDocumentItem(data: DocumentData) {
        items.value = items.value.filter { it.documentData.uuid != data.uuid }
        appendModifyEvent(ModifyEvent.Remove(uuid = data.uuid))
    }

    private fun appendModifyEvent(event: ModifyEvent) {
        modifyEvents.value += event
    }

    /**
     * Rename keeps the item's position and changes only its name. Remove filters by uuid. An event
     * whose uuid matches nothing leaves the data unchanged.
     */
    private fun PagingData<DocumentNetwork>.applyModifyEvent(
        event: ModifyEvent,
    ): PagingData<DocumentNetwork> {
        return when (event) {
            is ModifyEvent.Rename -> map {
                if (it.uuid == event.data.documentUuid) it.copy(name = event.data.newName)
                else it
            }

            is ModifyEvent.Remove -> filter { it.uuid != event.uuid }
        }
    }

    /**
     * Only the first attachment is used. With no attachments, contentType and attachmentUrl are
     * null, so a click or a share does nothing.
     */
    private fun toViewItem(document: DocumentNetwork): DocumentItemDelegate {
        val attachment: DocumentAttachmentNetwork? = document.attachments.firstOrNull()
        return DocumentItemDelegate(
            documentData = DocumentData(
                uuid = document.uuid,
                url = document.url,
                name = document.name,
                type = document.document_type.name,
                typeSuffix = documentTypeFormatter.format(document),
                contentType = attachment?.content_type,
                attachmentUrl = attachment?.file,
                date = document.date,
            ),
        )
    }

    fun loadBanners() {
        // Clears the stored banners for the documents placement only.
        bannersUseCase.clearBanners(viewModelScope, listOf(BannerPlaceSlug.medcard_docs))
    }

    internal fun onBannerClick(bannerData: BannerItemData, clickType: BannerClickType) {
        handleBannerClick(
            scope = viewModelScope,
            bannerData = bannerData,
            clickType = clickType,
            bannersUseCase = bannersUseCase,
        )
    }

    private sealed class ModifyEvent {
        data class Rename(val data: DocumentsRepository.RenamedDocument) : ModifyEvent()
        data class Remove(val uuid: String) : ModifyEvent()
    }

    /**
     * The row is removed only in onSuccess, so a failed delete leaves the list as it was.
     */
    fun onConfirmDeleteClicked(data: DocumentData) {
        logEvent { MedicalCard.MedicalCardContextDeleteSelectEvent(true, cardName = data.name, docType = data.type) }
        doIt(
            block = { documentsRepository.deleteDocument(data.uuid, data.url) },
            onSuccess = { removeDocumentItem(data) },
        )
    }

    fun onContextMenuShown(data: DocumentData) {
        logEvent { MedicalCard.MedicalCardContextMenuShownEvent(cardName = data.name, docType = data.type) }
    }

    fun onDeleteDocumentClick(title: String, data: DocumentData) {
        logEvent {
            MedicalCard.MedicalCardContextMenuClickEvent(
                actionTitle = title,
                actionType = MedicalCard.MedicalCardContextMenuClickEvent.ActionType.delete,
                cardName = data.name,
                docType = data.type,
            )
        }
    }

    fun onDocumentClick(data: DocumentData) {
        val documents = items.value.map { it.documentData }
        // The position is taken from the local copy of the rows; indexOf gives -1 when the
        // document is not in it.
        val index = documents.indexOf(data)
        trackEvent(
            MedicalCard.DocumentClickEvent(
                position = index,
                name = data.name,
                docType = data.type,
                contentType = data.contentType?.value,
                count = items.value.size,
            ),
        )
        // Opens the file only when the first attachment supplied a URL.
        data.attachmentUrl?.let(fileNavigator::open)
    }

    fun onFirstScroll() {
        logEvent { MedicalCard.MedicalCardScrollEvent(getMedicalCardParams()) }
    }

    fun setItems(items: List<Any>) {
        // Accepts the screen's mixed list and keeps only the document rows.
        this.items.value = items.filterIsInstance<DocumentItemDelegate>()
    }

    fun onNotConfirmDeleteClicked(data: DocumentData) {
        logEvent { MedicalCard.MedicalCardContextDeleteSelectEvent(false, cardName = data.name, docType = data.type) }
    }

    fun onRenameClick(title: String, data: DocumentData) {
        logEvent {
            MedicalCard.MedicalCardContextMenuClickEvent(
                actionTitle = title,
                actionType = MedicalCard.MedicalCardContextMenuClickEvent.ActionType.rename,
                cardName = data.name,
                docType = data.type,
            )
        }
        // The rename screen gets the uuid, URL, current name and type; the result comes back
        // through the repository's rename events observed in init.
        navigate(RenameDocumentScreen.create(data.uuid, data.url, data.name, data.type))
    }

    fun logScreenView() {
        analyticsTracker.track(ScreenView("medcard_docs"))
    }

    fun onShareClick(title: String, data: DocumentData) {
        logEvent {
            MedicalCard.MedicalCardContextMenuClickEvent(
                actionTitle = title,
                actionType = MedicalCard.MedicalCardContextMenuClickEvent.ActionType.share,
                cardName = data.name,
                docType = data.type,
            )
        }
        // Like a click, sharing needs an attachment URL and does nothing without one.
        data.attachmentUrl?.let(fileNavigator::share)
    }

    fun onBannersShown(items: List<Any>) {
        // Records as saved the ids of the banners found among the shown items.
        bannersUseCase.saveBanners(viewModelScope, items.collectBannerIds())
    }

    companion object {
        private const val BANNER_SIZE = 8
        /**
         * Falls back to the Java class name when simpleName is null, so the listener key is never
         * empty.
         */
        private val IMAGE_PREVIEW_KEY =
            "${DocumentsViewModel::class.simpleName ?: DocumentsViewModel::class.java.name}.imagePreview"
    }
}
