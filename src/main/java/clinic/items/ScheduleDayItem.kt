/*
 * Renders one day of a clinic schedule: the day name, the work time or an off or not-set text, and
 * an optional break time. The current day gets a visible marker, and both day and work time switch
 * to the current-day style. Style ids come from ClinicsStyles values resolved through the view's
 * context on each bind, so they follow that context's theme.
 */
package clinic.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import databinding.ScheduleDayBinding
import adapter.BindingItem
import clinic.schedule.ScheduleDay
import clinics.navigation.ClinicsStrings
import clinics.navigation.ClinicsStyles
import clinics.navigation.ClinicsViewTypes
import com.valvinex.clinics.model.ScheduleDayState
import com.valvinex.clinics.screens.clinic.list.items.UiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.utils.extensions.getResourceIdAttr

internal class ScheduleDayItem(
    private val scheduleDay: ScheduleDay
) : BindingItem<ScheduleDayBinding>() {

    /**
     * Every schedule row shares the constant id -1.
     */
    override var identifier: Long = -1

    override val type: Int = ClinicsViewTypes.SCHEDULE_DAY

    override val data: ScheduleDay
        get() = scheduleDay

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ScheduleDayBinding {
        return ScheduleDayBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ScheduleDayBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        with(binding) {
            day.text = data.day
            // The same isCurrentDay choice is repeated for workTime below, so both labels always
            // switch style together.
            day.setTextAppearance(
                root.context.getResourceIdAttr(
                    when (data.isCurrentDay) {
                        true -> ClinicsStyles.CURRENT_DAY_TEXT_APPEARANCE
                        false -> ClinicsStyles.DAY_TEXT_APPEARANCE
                    }
                )
            )

            marker.isVisible = data.isCurrentDay

            // Each state maps to one text; Ok with a null workPeriod yields null, so the row shows
            // no work time. For Ok with a period, start and end are passed in that order to the
            // SCHEDULE_WORK_TIME format string.
            workTime.text = when (data.state) {
                ScheduleDayState.Ok -> {
                    val workPeriod = data.workPeriod
                    if (workPeriod != null) {
                        root.context.getString(
                            ClinicsStrings.SCHEDULE_WORK_TIME,
                            workPeriod.start,
                            workPeriod.end
                        )
                    } else {
                        null
                    }
                }

                ScheduleDayState.Off -> root.context.getString(ClinicsStrings.SCHEDULE_OFF)
                ScheduleDayState.NotSet -> root.context.getString(ClinicsStrings.SCHEDULE_NOT_SET)
            }

            workTime.setTextAppearance(
                root.context.getResourceIdAttr(
                    when (data.isCurrentDay) {
                        true -> ClinicsStyles.CURRENT_DAY_TEXT_APPEARANCE
                        false -> ClinicsStyles.DAY_TEXT_APPEARANCE
                    }
                )
            )

            // Visibility and text both key on breakPeriod; when it is null, the text is left as it
            // was, but the view stays hidden.
            breakTime.isVisible = data.breakPeriod != null
            data.breakPeriod?.let { breakPeriod ->
                breakTime.text = root.context.getString(
                    ClinicsStrings.SCHEDULE_BREAK_TIME,
                    breakPeriod.start,
                    breakPeriod.end
                )
            }

            marker.setViewTestTag(UiIdentifier.TextScheduleMarker)
            day.setViewTestTag(UiIdentifier.TextScheduleDay)
            workTime.setViewTestTag(UiIdentifier.TextScheduleWorkTime)
            breakTime.setViewTestTag(UiIdentifier.TextScheduleBreakTime)
        }
    }
}
