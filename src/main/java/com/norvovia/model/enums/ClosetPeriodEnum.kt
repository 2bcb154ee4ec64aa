/*
 * Pairs each period with a query code and a Korean label text.
 */
package com.norvovia.model.enums

enum class ClosetPeriodEnum(val query: String, val txt: String) {
    UNKNOWN("", ""),
    YEAR("YEAR_1","최근 1년"),
    MONTH_6("MONTH_6","6개월"),
    MONTH_3("MONTH_3","3개월"),
    MONTH("MONTH_1","1개월"),
    WEEK("WEEK_1","1주일"),
}
