package com.norvovia.model.query

/** Query of the store ranking detail: paging plus "key=value&..." parameters from the screen. */
class StoreListQueryMapV2 : PagingQueryMapV2() {

    val dynamicQueryParams: MutableList<String> = mutableListOf()

    override fun getQueryMap(): Map<String, String> {
        val query = hashMapOf<String, String>()
        query.putAll(super.getQueryMap())
        dynamicQueryParams.forEach { params ->
            params.split("&").forEach {
                val keyValue = it.split("=")
                if (keyValue.size >= 2 && keyValue[0].isNotEmpty()) query[keyValue[0]] = keyValue[1]
            }
        }
        return query
    }
}
