/*
 * Adds an only_visible flag, written as "true" or "false", to the paging parameters from
 * PagingQueryMapV2, replacing any entry with that key.
 */
package com.norvovia.model.query

data class ProductQuestionListQueryMap(
    var productId: Long = -1L,
    var onlyVisible: Boolean = false,
): PagingQueryMapV2() {

    override fun getQueryMap(): Map<String, String> {
        val mainQeury = hashMapOf<String, String>()
        mainQeury.putAll(super.getQueryMap())
        mainQeury["only_visible"] = onlyVisible.toString()
        return mainQeury
    }

}
