/*
 * Builds the string map of query parameters for a coordination list request. It starts from the
 * parent paging map, adds each filter field that is set, then merges keyword terms and raw
 * "key=value&..." strings from dynamicQueryParams. Values for the same key are collected into sets
 * and joined with ", ".
 */
package com.norvovia.model.query

import com.norvovia.model.enums.SortEnum
import java.net.URLEncoder

data class CoordiListV4QueryMap(
    var sort: SortEnum = SortEnum.TRENDING,
    var storeId: String? = null,
    var colors: List<String>? = null,
    var coordiTags: List<String>? = null,
    var createdAtGte: String? = null,
    var detailFilters: List<String>? = null,
    var keywords: List<String>? = null,
    var priceDivisionNames: List<String>? = null,
    var priceRange: List<String>? = null,
    var sizes: List<String>? = null,
    var isDetailFilterMetaVisible: Boolean? = null,
    var isSizeFilterMetaVisible: Boolean? = null,
    var tabCategory: String? = null,
    var productCategoryIds: List<String>? = null,
    var productCategoryIdsQuery: String? = null,
    val dynamicQueryParams: MutableList<String> = mutableListOf()
) : PagingQueryMapV2() {

    /**
     * Falls back to the unencoded text if UTF-8 URL encoding throws.
     */
    private fun getEncodeParam(param: String) =
        try {
            URLEncoder.encode(param, Charsets.UTF_8.toString())
        } catch (e: java.lang.Exception) {
            param
        }

    /**
     * Returns keywords unencoded and may contain duplicates. Field keywords are split on spaces,
     * dropping empty pieces and one fixed excluded word, but dynamic "keywords" values are added
     * whole. Only pairs with exactly two parts count, so "keywords=" or "a=b=c" are skipped.
     */
    fun func_get_keywords(): List<String> {
        val values: MutableList<String> = mutableListOf()
        keywords?.forEach {
            it.split(" ").forEach { s -> if (s.isNotEmpty() && s != "\uc804\uccb4") values.add(s) }
        }

        dynamicQueryParams.forEach {
            it.split("&").forEach { q ->
                val split = q.split("=")
                if (split.size == 2 && split[0] == "keywords") {
                    values.add(split[1])
                }
            }
        }
        return values
    }

    override fun getQueryMap(): Map<String, String> {
        val query = hashMapOf<String, String>()
        // The parent entries go in first, so any key set below replaces them.
        query.putAll(super.getQueryMap())
        query["sort"] = sort.value

        if (!storeId.isNullOrEmpty()) query["store_id"] = storeId!!
        // The join separator differs by key: colors, details and productCategoryIds use ", " and
        // the rest use ",".
        if (!colors.isNullOrEmpty()) query["colors"] = colors!!.joinToString(", ")
        if (!coordiTags.isNullOrEmpty()) query["coordination_tag_ids"] = coordiTags!!.joinToString(",")
        if (!createdAtGte.isNullOrEmpty()) query["created_at_gte"] = createdAtGte!!
        if (!detailFilters.isNullOrEmpty()) query["details"] = detailFilters!!.joinToString(", ")
        if (!priceDivisionNames.isNullOrEmpty()) query["price_division1_names"] = priceDivisionNames!!.joinToString(",")
        if (!priceRange.isNullOrEmpty()) query["price_ranges"] = priceRange!!.joinToString(",")
        if (!sizes.isNullOrEmpty()) query["sizes"] = sizes!!.joinToString(",")

        // A non-null Boolean is sent as "true" or "false"; null leaves the key out.
        isDetailFilterMetaVisible?.let { query["with_attribute_count_aggregation"] = "$it" }
        isSizeFilterMetaVisible?.let { query["with_size_aggregation"] = "$it" }

        if (!tabCategory.isNullOrEmpty()) query["category_filter"] = tabCategory!!

        if (!productCategoryIds.isNullOrEmpty()) query["product_category_ids"] = productCategoryIds!!.joinToString(", ")
        // If both are set, this raw string replaces the joined productCategoryIds.
        if (!productCategoryIdsQuery.isNullOrEmpty()) query["product_category_ids"] = productCategoryIdsQuery!!

        /**
         * 같은 키(keywords 등)에 들어가는 여러 값을 합치기 위해 맵을 사용하고,
         * 각 키의 값들은 ", " 로 이어서 쿼리에 넣는다.
         */
        val queries: MutableMap<String, MutableSet<String>> = mutableMapOf()

        val keywordValues: MutableSet<String> = mutableSetOf()
        keywords?.forEach {
            it.split(" ").forEach { s -> if (s.isNotEmpty() && s != "\uc804\uccb4") keywordValues.add(getEncodeParam(s)) }
        }
        // Encoded terms are kept in a set, so keywords ["coat coat"] yields one "coat".
        if (keywordValues.size > 0) queries["keywords"] = keywordValues.toMutableSet()

        dynamicQueryParams.forEach {
            it.split("&").forEach { q ->
                val split = q.split("=").filter { s -> s.isNotEmpty() }
                if (split.size >= 2) {
                    val key = split[0]
                    val value = split[1]
                    val currentValue = queries.get(key)
                    // For example, "keywords=red coat&store=5" adds "red" and "coat" to the
                    // keyword set and "5" under "store".
                    if (key == "keywords") {
                        val values: MutableSet<String> = mutableSetOf()
                        value.split(" ").forEach { s -> if (s.isNotEmpty() && s != "\uc804\uccb4") values.add(getEncodeParam(s)) }
                        if (currentValue.isNullOrEmpty()) queries[key] = values.toMutableSet() else currentValue.addAll(values)
                    } else {
                        if (currentValue.isNullOrEmpty()) queries[key] = mutableSetOf(getEncodeParam(value)) else currentValue.add(getEncodeParam(value))
                    }
                }
            }
        }

        // Merged keys are written last, so a dynamic key such as "sort" replaces the value set
        // above.
        queries.forEach { query[it.key] = it.value.joinToString(", ") }
        return query
    }
}
