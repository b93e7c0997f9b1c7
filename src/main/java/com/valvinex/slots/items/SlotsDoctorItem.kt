/*
 * Turns booking slots into one list row for each doctor and service pair, and draws each row as a
 * Compose doctor snippet. groupSlots groups raw slots by doctor and service and passes the map to
 * buildItems. buildItems derives a single or ranged surcharge label, converts each slot start into
 * a display time, and wraps the result in a SlotsDoctorItem with a fixed span size and margin.
 * When bound, the row sends time, surcharge and profile clicks to the three callbacks the caller
 * supplies.
 */
package com.valvinex.slots.items

import adapter.BindingItem
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.booking.slots.Slot
import com.valvinex.slots.screens.online.DoctorWithService
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.utils.extensions.formatCurrency
import com.valvinex.utils.extensions.formatInteger
import com.valvinex.utils.extensions.setThemeBackground
import databinding.SlotsDoctorBinding
import app.datetime.DateTimeProvider
import slotsresources.R
import app.slots.ui.DoctorSnippetUi
import holders.ViewBindingHolder
import kotlin.math.ceil

class SlotsDoctorItem(
    override val data: SlotsDoctorData,
    private val onTimeClick: (doctorPosition: Int, slotsSize: Int, position: Int, slot: Slot) -> Unit,
    private val onSurchargeClick: (surcharge: String, range: Boolean) -> Unit,
    private val onDoctorDetailedInfoClick: (position: Int, doctor: SlotsDoctorData) -> Unit,
) : BindingItem<SlotsDoctorBinding>() {

    /**
     * Backing field for identifier. It holds RecyclerView.NO_ID until some caller assigns an id
     * through the setter.
     */
    private var currentStableId: Long = RecyclerView.NO_ID

    override val type = R.layout.slots_doctor

    override var identifier: Long
        get() = currentStableId
        set(value) {
            currentStableId = value
        }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) = SlotsDoctorBinding.inflate(inflater, parent, false)

    override fun bindView(
        holder: ViewBindingHolder<SlotsDoctorBinding>,
        payloads: List<Any>,
    ) {
        super.bindView(holder, payloads)

        // Every non-clinic item is shown as online.
        val isOnline = !data.isClinicSlot
        val binding = holder.binding
        // Only a non-null profile URL makes the row clickable and marks the snippet as having a
        // profile.
        val isConsultationAvailable = data.profileUrl != null

        with(binding.root) {
            if (isConsultationAvailable) {
                setThemeBackground()
                // The position is read when the click happens, so it reflects where the row is at
                // that moment.
                setOnClickListener { onDoctorDetailedInfoClick(holder.bindingAdapterPosition, data) }
            } else {
                // Bound views are reused by RecyclerView, so the background, listener and
                // clickability set for a doctor with a profile must be cleared here. Otherwise
                // they would carry over to a doctor without one.
                background = null
                setOnClickListener(null)
                isClickable = false
            }
            setContent {
                BdTheme {
                    DoctorSnippetView(
                        doctor = DoctorSnippetUi(
                            photoUrl = data.photo,
                            hasProfile = isConsultationAvailable,
                            doctorName = data.name,
                            specialityName = data.specialty,
                            experience = data.workExperience,
                            rating = data.rating,
                            reviewsCount = data.reviewsCount,
                            surcharge = data.surcharge,
                            isOnline = isOnline,
                            listPosition = holder.bindingAdapterPosition,
                            slots = data.times,
                        ),
                        onTimeClick = onTimeClick,
                        onSurchargeClick = { data.surcharge?.let { onSurchargeClick(it, data.isRangeSurcharge) } },
                    )
                }
            }
        }
    }

    companion object {

        /**
         * Span size given to every doctor item built by buildItems.
         */
        private const val SPAN_COUNT = 8

        fun groupSlots(
            dateTimeProvider: DateTimeProvider,
            slots: List<Slot>,
            isClinicSlot: Boolean,
            onTimeClick: (doctorPosition: Int, slotsSize: Int, position: Int, slot: Slot) -> Unit,
            onSurchargeClick: (surcharge: String, range: Boolean) -> Unit,
            onDoctorDetailedInfoClick: (position: Int, doctor: SlotsDoctorData) -> Unit,
        ): List<BindingItem<*>> {
            // groupBy keeps the order in which each doctor and service pair first appears, and
            // slots keep their input order within each group.
            val groupByDoctor = slots.groupBy { DoctorWithService(it.fullDoctor, it.service) }
            return buildItems(
                dateTimeProvider,
                groupByDoctor,
                isClinicSlot,
                onTimeClick,
                onSurchargeClick,
                onDoctorDetailedInfoClick,
            )
        }

        /**
         * Builds one item for each map entry, in the map's iteration order.
         */
        fun buildItems(
            dateTimeProvider: DateTimeProvider,
            slotsByDoctor: Map<DoctorWithService, List<Slot>>,
            isClinicSlot: Boolean,
            onTimeClick: (doctorPosition: Int, slotsSize: Int, position: Int, slot: Slot) -> Unit,
            onSurchargeClick: (surcharge: String, range: Boolean) -> Unit,
            onDoctorDetailedInfoClick: (position: Int, doctor: SlotsDoctorData) -> Unit,
        ): List<BindingItem<*>> = slotsByDoctor.map { (doctorWithService: DoctorWithService, slots) ->

            val priceRange = slots
                .mapNotNull { slot -> slot.price?.surcharge?.value }
                .sorted()

            // Both values are null when no slot carries a surcharge value.
            val minPrice = priceRange.firstOrNull()
            val maxPrice = priceRange.lastOrNull()

            // Either a single surcharge or a "min-max" range when the slots differ in price
            val isPriceRange: Boolean
            // Example: surcharges 150, 300.4 and 300.4 give min 150 and max 300.4, so the label is
            // 150 formatted as an integer, a dash, then 301 formatted as currency. If every
            // surcharge is 200, the label is 200 as currency and isPriceRange is false. If no slot
            // has a surcharge, the label is null.
            val surcharge = if (minPrice != maxPrice) {
                isPriceRange = true
                val start = minPrice?.formatRangeStart() ?: ""
                val end = maxPrice?.formatRangeEnd() ?: ""
                "$start-$end"
            } else {
                isPriceRange = false
                maxPrice?.formatRangeEnd()
            }

            // Each slot's start is turned into a display time, and isClinicSlot is passed to
            // createTime.
            SlotsDoctorItem(
                data = SlotsDoctorData(
                    name = doctorWithService.doctor.fullName,
                    photo = doctorWithService.doctor.photo,
                    specialty = doctorWithService.service,
                    surcharge = surcharge,
                    isRangeSurcharge = isPriceRange,
                    times = slots.map { slot ->
                        SlotsTimeData(
                            slot = slot,
                            time = dateTimeProvider.createTime(slot.startAt, isClinicSlot),
                        )
                    },
                    isClinicSlot = isClinicSlot,
                    rating = doctorWithService.doctor.ratingFormatted,
                    reviewsCount = doctorWithService.doctor.reviewsCountFormatted,
                    workExperience = doctorWithService.doctor.workExperienceFormatted,
                    profileUrl = doctorWithService.doctor.profileUrl,
                    uuid = doctorWithService.doctor.uuid,
                ),
                onTimeClick = onTimeClick,
                onSurchargeClick = onSurchargeClick,
                onDoctorDetailedInfoClick = onDoctorDetailedInfoClick,
            ).spanSize(SPAN_COUNT)
                .withMargin(R.dimen.slots_doctor_margin)
        }

        /**
         * Rounds up before formatting, for example 150.2 becomes 151. The range start carries no
         * currency formatting.
         */
        private fun Float.formatRangeStart(): String {
            return ceil(this).formatInteger()
        }

        /**
         * Rounds up and formats as currency; this is used for the range end and for a single
         * surcharge.
         */
        private fun Float.formatRangeEnd(): String {
            return ceil(this).formatCurrency()
        }
    }
}
