// A stand-in for the calendardayrangepicker library (com.cep.calendardayrangepicker), written from
// the app's calls: a picked date as text, for the log.
package com.cep.calendardayrangepicker.customviews

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun printDate(calendar: Calendar?): String =
    if (calendar == null) "null" else SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(calendar.time)

@JvmName("printDateOf")
fun Calendar?.printDate(): String = printDate(this)
