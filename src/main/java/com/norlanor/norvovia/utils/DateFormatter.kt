/*
 * Turns Joda DateTime values into fixed-pattern strings, each method building a formatter from its
 * own pattern plus an optional locale.
 */
package com.norlanor.norvovia.utils

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import java.util.Locale

object DateFormatter {
  /** Callers reach the object as DateFormatter.instance. */
  val instance get() = this

  /**
   * Pads to two digits: 7 gives "07", 42 stays "42", any negative gives "00", and values of 100 or
   * more keep all their digits.
   */
  fun twoDigits(n: Int): String {
    return when {
      n < 0 -> "00"
      n < 10 -> "0$n"
      else -> n.toString()
    }
  }
  
  /**
   * Only this method accepts a null DateTime, returning an empty string for it.
   */
  fun formatKoreanDateTime(dateTime: DateTime?, locale: Locale? = null): String =
      dateTime?.toString(
          DateTimeFormat.forPattern("yyyy년 MM월 dd일 HH시 mm분 ss초").withLocale(locale)
      ) ?: ""

  fun formatDate(dateTime: DateTime, locale: Locale? = null): String =
      dateTime.toString(DateTimeFormat.forPattern("yyyy.MM.dd").withLocale(locale))

  fun formatDateTimeMinute(dateTime: DateTime, locale: Locale? = null): String =
      dateTime.toString(DateTimeFormat.forPattern("yyyy.MM.dd HH시 mm분").withLocale(locale))

  fun formatDateTimeHour(dateTime: DateTime, locale: Locale? = null): String =
      dateTime.toString(DateTimeFormat.forPattern("yyyy.MM.dd HH시").withLocale(locale))

  fun formatShortDate(dateTime: DateTime, locale: Locale? = null): String =
      dateTime.toString(DateTimeFormat.forPattern("yy.MM.dd").withLocale(locale))

  /**
   * The pattern has only digits and an underscore, so stamps with four-digit years sort in time
   * order as text.
   */
  fun formatFileStamp(dateTime: DateTime, locale: Locale? = null): String =
      dateTime.toString(DateTimeFormat.forPattern("yyyyMMdd_HHmmss").withLocale(locale))
}
