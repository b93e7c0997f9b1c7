/*
 * Represents a period made only of months and days, serialized in ISO 8601 form, with every
 * time-of-day component reading as zero.
 */
package app.datetime2

import kotlinx.datetime.serializers.DatePeriodIso8601Serializer
import kotlinx.serialization.Serializable

@Serializable(DatePeriodIso8601Serializer::class)
class DatePeriod(override val totalMonths: Int, override val days: Int) : DateTimePeriod()
{
    /**
     * Passes years and months through toTotalMonths to get the stored month count; each argument
     * defaults to zero.
     */
    constructor(years: Int = 0, months: Int = 0, days: Int = 0) : this(toTotalMonths(years, months), days)

    override val hours: Int
        get() = 0
    override val minutes: Int
        get() = 0
    override val nanoseconds: Int
        get() = 0
    override val seconds: Int
        get() = 0
    override val totalNanoseconds: Long
        get() = 0
}
