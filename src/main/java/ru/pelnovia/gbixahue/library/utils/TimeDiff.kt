package ru.pelnovia.gbixahue.library.utils

import java.util.Calendar

/**
 * Whole units of [calendarField] (a day or longer, e.g. Calendar.DAY_OF_YEAR) from [from] to [to],
 * counted from the start of each one's day in the default time zone: for days, the midnights
 * crossed. So two times of one day give 0, Dec 31 23:59 to Jan 1 00:01 gives 1, and the result is
 * negative when [to] is before [from].
 */
fun getTimeDiff(calendarField: Int, from: Long, to: Long): Int {
    if (to < from) return -getTimeDiff(calendarField, to, from)

    val start = startOfDay(from)
    val end = startOfDay(to).timeInMillis
    var diff = 0
    // Each step adds to the start afresh, so a shifted wall time never accumulates.
    while (shifted(start, calendarField, diff + 1) <= end) {
        diff++
    }
    return diff
}

private fun startOfDay(time: Long): Calendar = Calendar.getInstance().apply {
    timeInMillis = time
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

private fun shifted(start: Calendar, calendarField: Int, amount: Int): Long =
    (start.clone() as Calendar).apply { add(calendarField, amount) }.timeInMillis
