/*
 * Builds a list of selectable days, each with its time intervals, from the suggested booking
 * intervals, and keeps it in step with a draft application. The init block pre-selects the
 * intervals the draft already holds and passes the days to the delegated intervals view model.
 * After each tap, and again on continue, the current selection is turned back into domain
 * intervals and handed to one of two sinks. All other behaviour of the intervals screen and close
 * confirmation comes from the two delegates in the constructor.
 */
package com.valvinex.valraNoBooking.screens.dateTimeIntervalEntry

import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel

import app.valrano.DateTimeIntervals
import app.valrano.SuggestedValraNoTimeIntervals
import app.valrano.TimeRestriction

import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.analytics.ContinueActionClick
import com.valvinex.base.domain.StringResources
import com.valvinex.base.extensions.formatMonthShort
import com.valvinex.base.extensions.isToday
import com.valvinex.valraNoBooking.domain.TestFactory
import com.valvinex.valraNoBooking.domain.TestListCallback
import com.valvinex.valraNoBooking.domain.TestListSink
import com.valvinex.valraNoBooking.screens.closeConfirmation.CloseConfirmation
import com.valvinex.uiComponents.screens.dateTimeIntervals.DateTimeIntervalsViewModel
import com.valvinex.uiComponents.utils.capitalize

import melnevik.state.DateTimeInterval
import melnevik.state.DateTimeIntervalsState
import melnevik.state.DateTimeIntervalsUi

import navigation.StringKeys

/**
 * Both interfaces are implemented by delegation, so any member not overridden here goes straight
 * to dateTimeIntervalsEntryViewModel or closeFlowViewModel.
 */
class DateTimeIntervalEntryViewModel(
  private val stringsProvider: StringResources,
  private val analytics: AnalyticsFlowTracker,
  private val dateTimeIntervalsEntryViewModel: DateTimeIntervalsViewModel,
  private val confirmValraNoDatetimeIntervalsEntry: TestListSink,
  private val enterValraNoDatetimeIntervalsEntry: TestListCallback,
  getValraNoApplicationDraft: TestFactory,
  private val closeFlowViewModel: CloseConfirmation
) : ViewModel(), DateTimeIntervalsViewModel by dateTimeIntervalsEntryViewModel, CloseConfirmation by closeFlowViewModel {
  init {
    val existing = getValraNoApplicationDraft().dateTimeIntervals
    val dates = buildDays(SuggestedValraNoTimeIntervals.suggest(), existing)
    // The first suggested day starts out focused, so suggest() must return at least one day, or
    // dates[0] throws.
    dateTimeIntervalsEntryViewModel.setDateRange(DateTimeIntervalsState(dates, dates[0]))
  }

  /**
   * The delegate updates its selection first, so the list read afterwards already includes this
   * tap.
   */
  override fun selectTimeInterval(timeInterval: DateTimeInterval) {
    dateTimeIntervalsEntryViewModel.selectTimeInterval(timeInterval)
    enterValraNoDatetimeIntervalsEntry.onItemsLoaded(
      toDomainDays(dateTimeIntervalsEntryViewModel.selectedTimeIntervals)
    )
  }

  /**
   * Unlike selectTimeInterval, this does not change the selection: it records the continue click
   * and passes the current selection to the confirm sink.
   */
  override fun reset() {
    analytics.track(ContinueActionClick)
    confirmValraNoDatetimeIntervalsEntry.onListChanged(
      toDomainDays(dateTimeIntervalsEntryViewModel.selectedTimeIntervals)
    )
  }

  /**
   * Produces one UI day per suggested day, in the suggested order, and ignores draft days that
   * match no suggested date.
   */
  private fun buildDays(
    intervals: SuggestedValraNoTimeIntervals,
    existing: List<DateTimeIntervals>
  ): List<DateTimeIntervalsUi> {
    return intervals.value.map { dateTimeIntervals ->
      val date = dateTimeIntervals.date
      // Only today and the first day of a month get a label, today taking priority. For example,
      // the 1st shows the capitalised short month name, and any other date shows an empty label.
      val title =
        if (date.isToday()) {
          stringsProvider.getString(StringKeys.today)
        } else if (date.dayOfMonth == 1) {
          date.formatMonthShort().capitalize()
        } else {
          ""
        }
      // The draft day is matched by date equality; with no match, every interval on that day
      // starts unselected.
      val selectedIntervals = existing.find { it.date == date }
      DateTimeIntervalsUi(
        date = date,
        intervals =
          dateTimeIntervals.intervals.map { timeRestriction ->
            val selected = selectedIntervals?.intervals?.contains(timeRestriction) == true
            when (timeRestriction) {
              TimeRestriction.AllDay ->
                DateTimeInterval.AllDay(
                  title = stringsProvider.getString(StringKeys.allDay),
                  isSelected = selected
                )
              is TimeRestriction.MoreThan ->
                DateTimeInterval.MoreThan(
                  title = stringsProvider.getString(StringKeys.after) + " ${timeRestriction.start}",
                  start = timeRestriction.start,
                  isSelected = selected
                )
              is TimeRestriction.StartEnd ->
                DateTimeInterval.StartEnd(
                  title = "${timeRestriction.start}-${timeRestriction.end}",
                  start = timeRestriction.start,
                  end = timeRestriction.end,
                  isSelected = selected
                )
            }
          }.toMutableStateList(),
        label = title
      )
    }
  }

  /**
   * Converts every UI day, not only those with selections, so the result has one entry per shown
   * day.
   */
  private fun toDomainDays(uiDays: List<DateTimeIntervalsUi>): List<DateTimeIntervals> {
    return uiDays.map { day ->
      // Intervals that fail validation are skipped
      val intervals =
        day.intervals.mapNotNull { interval ->
          when (interval) {
            is DateTimeInterval.AllDay -> TimeRestriction.AllDay
            is DateTimeInterval.MoreThan -> TimeRestriction.MoreThan(interval.start)
            is DateTimeInterval.StartEnd -> TimeRestriction.StartEnd.create(interval.start, interval.end).getOrNull()
          }
        }
      // A day is kept even when all its intervals were dropped, giving an empty interval list.
      DateTimeIntervals(
        date = day.date,
        intervals = intervals
      )
    }
  }
}
