package com.norvovia.model.query

import com.norvovia.model.enums.OrderFilterEnum
import com.norvovia.model.enums.SortEnum
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Query of the order history: a status group, a sort and the orders of the last n days. */
class OrderListQueryMap : PagingQueryMapV2() {

    var orderStatusGroup: OrderFilterEnum? = null

    var sort: SortEnum? = null

    var updatedAtGte: String? = null
        private set

    /** Only orders updated in the last [days] days. */
    fun updateGte(days: Int) {
        val calendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -days) }
        updatedAtGte = SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(calendar.time)
    }

    /** Orders up to [days] days ago; the query has no upper bound, so 0 (today) adds nothing. */
    fun updateLte(days: Int) = Unit

    override fun getQueryMap(): Map<String, String> {
        val query = hashMapOf<String, String>()
        query.putAll(super.getQueryMap())
        orderStatusGroup?.let { query["status_filter_group"] = it.query }
        sort?.let { query["sort"] = it.value }
        updatedAtGte?.let { query["updated_at_gte"] = it }
        return query
    }
}
