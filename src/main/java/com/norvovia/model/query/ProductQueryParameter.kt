/*
 * Builds the string-to-string query map for a product search request, starting from the paging
 * entries of the parent class. Each filter field adds its entry only when it is set and non-empty,
 * and list fields are joined with commas. Then the dynamic query-string fragments are parsed.
 * Their "keywords" values merge with the keywords field into one space-joined, URL-encoded entry.
 * All other keys are URL-encoded, deduplicated per key, and written last, so they can overwrite
 * entries set earlier from fields.
 */
package com.norvovia.model.query

import com.norvovia.model.enums.DeliveryFilterEnum
import com.norvovia.model.enums.GenderEnum
import com.norvovia.model.enums.ProductStatusEnum
import com.norvovia.model.enums.SortEnum
import com.norvovia.model.enums.StoreGroupEnum
import com.norvovia.model.ui.product_filter.ProductFilterModel

import java.net.URLEncoder

data class ProductQueryParameter(
	var storeGroup: StoreGroupEnum? = null,
	var storeIds: List<String>? = null,
	var categoryMatchedType: String? = null, // 카테고리 검색
	var colors: List<String>? = null,
	var coordiRecommendKeywords: List<String>? = null,
	var createdAtGte: String? = null,
	var createdAtLte: String? = null,
	var endAtGte: String? = null,
	var endAtLte: String? = null,
	var details: List<String>? = null,
	var gender: GenderEnum? = null,
	var keywords: List<String>? = null,
	var minPrice: Int? = null,
	var maxPrice: Int? = null,
	var productCategoryIds: List<String>? = null,
	var shippingState: DeliveryFilterEnum? = null,
	var sizes: List<String>? = null,
	var sort: SortEnum = SortEnum.TRENDING,
	var status: ProductStatusEnum? = null,
	var isDetailFilterMetaVisible: Boolean? = null,
	var isSizeFilterMetaVisible: Boolean? = null,
	val dynamicQueryParams: MutableList<String> = mutableListOf(),
	var dimensionSizeModel: ProductFilterModel.DimensionSize? = null,
	var isBestReview: Boolean = false,
	var isOnlyLikeStore: Boolean? = false,
	var coordiIds: List<String>? = null
) : PagingQueryMapV2() {

	/**
	 * Returns param URL-encoded as UTF-8. If encoding throws, the unencoded input is returned
	 * instead.
	 */
	private fun getEncodeParam(param: String): String {
		var encodeValue = param
		try {
			encodeValue = URLEncoder.encode(param, Charsets.UTF_8.toString())
		} catch (e: Exception) {
		}
		return encodeValue
	}

	override fun getQueryMap(): Map<String, String> {
		val queryMap = hashMapOf<String, String>()

		// Paging
		queryMap.putAll(super.getQueryMap())

		storeGroup?.value?.also { queryMap["store_group_id"] = it }
		if (storeIds.isNullOrEmpty().not())
			queryMap["store_ids"] = storeIds!!.joinToString(",")

		// Only the exact strings "MATCHED" or "PARTIAL" produce an entry; null or any other value
		// adds nothing.
		if (categoryMatchedType == "MATCHED") {
			queryMap["category_matched_types"] = "MATCHED"
		} else if (categoryMatchedType == "PARTIAL") {
			queryMap["category_matched_types"] = "PARTIAL"
		}
		if (colors.isNullOrEmpty().not())
			queryMap["colors"] = colors!!.joinToString(",")

		if (coordiRecommendKeywords.isNullOrEmpty().not())
			queryMap["coordi_recommend_keywords"] = coordiRecommendKeywords!!.joinToString(",")

		if (createdAtGte.isNullOrEmpty().not())
			queryMap["created_at_gte"] = createdAtGte!!

		if (createdAtLte.isNullOrEmpty().not())
			queryMap["created_at_lte"] = createdAtLte!!

		if (endAtGte.isNullOrEmpty().not())
			queryMap["end_at_gte"] = endAtGte!!

		if (endAtLte.isNullOrEmpty().not())
			queryMap["end_at_lte"] = endAtLte!!

		if (details.isNullOrEmpty().not())
			queryMap["details"] = details!!.joinToString(",")

		gender?.value?.also { queryMap["gender"] = it }
		minPrice?.toString()?.also { queryMap["price_gte"] = it }
		maxPrice?.toString()?.also { queryMap["price_lte"] = it }

		if (!productCategoryIds.isNullOrEmpty()) {
			queryMap["product_category_ids"] = productCategoryIds!!.joinToString(",")
		}

		if (!coordiIds.isNullOrEmpty()) {
			queryMap["coordination_ids"] = coordiIds!!.joinToString(",")
		}
		shippingState?.value?.also { queryMap["shipping_status"] = it }

		if (sizes.isNullOrEmpty().not()) {
			queryMap["sizes"] = sizes!!.joinToString(",")
		}

		// sort is non-null and defaults to TRENDING, so the "sort" entry is always present.
		queryMap["sort"] = sort.value
		status?.value?.also { queryMap["status"] = it }
		isDetailFilterMetaVisible?.toString()?.also { queryMap["with_attribute_aggregation"] = it }
		isSizeFilterMetaVisible?.toString()?.also { queryMap["with_size_aggregation"] = it }
		dimensionSizeModel?.queryParam?.also { queryMap["tsize_details"] = it }

		if (isBestReview) {
			queryMap["only_best_review"] = "true"
		}

		// isOnlyLikeStore is nullable; false and null both leave the entry out.
		if (isOnlyLikeStore == true) {
			queryMap["only_like_stores"] = "true"
		}

		val keywordSet = mutableSetOf<String>()
		val paramKeyMap: MutableMap<String, HashSet<String>> = mutableMapOf()
		var listString = ""

		// Each dynamic param is a query string ("key=value&key=value"); keywords are collected separately
		dynamicQueryParams.forEach { value ->
			value.split("&").forEach { spl ->
				val split = spl.split("=")
					.filter { it.isNotEmpty() }
				// Empty pieces are filtered out before this check, so "a=" becomes ["a"] and is
				// skipped. In "a=b=c" only "b" is kept as the value.
				if (split.size >= 2) {
					val paramKey = split[0]
					val paramValue = split[1]

					val paramValues = paramKeyMap[paramKey]

					// Each comma-separated word of a dynamic keywords value goes into keywordSet,
					// which is later used to drop duplicates from the keywords field.
					if (paramKey == "keywords") {
						paramValue.split(",")
							.forEach { keywordSet.add(it) }
						// All "keywords" values seen are joined with commas, appended raw after the
						// field keywords.
						listString = if (listString.isEmpty()) paramValue else "$listString,$paramValue"
					} else if (paramValues.isNullOrEmpty()) {
						// A HashSet per key collapses repeated values and does not keep their
						// order. Values are encoded as they are inserted.
						paramKeyMap[paramKey] = hashSetOf(getEncodeParam(paramValue))
					} else {
						paramValues.add(getEncodeParam(paramValue))
					}
				}
			}
		}

		mutableListOf<String>().apply {
			// Field keywords are split on commas. Empty words, the literal "전체", and words already
			// present in dynamic keywords are skipped.
			keywords?.forEach { keywordArray ->
				keywordArray.split(",").forEach { keyword ->
					if (keyword.isNotEmpty() && keyword != "전체" && !keywordSet.contains(
							keyword
						)
					) {
						add(keyword)
					}
				}
			}
			// Example: keywords ["red,shirt"] with dynamic "keywords=shirt,blue" gives the list
			// ["red", "shirt,blue"]. Each item is encoded and joined with a space, producing "red
			// shirt%2Cblue".
			if (listString.isNotEmpty()) add(listString)
			if (isNotEmpty())
				queryMap["keywords"] = joinToString(" ") { getEncodeParam(it) }
		}

		paramKeyMap.forEach { (key, values) ->
			if (key != "keywords")
				// Values for one dynamic key are joined with a comma plus space, unlike field
				// lists, which use a bare comma.
				queryMap[key] = values.joinToString(", ")
		}

		return queryMap
	}
}
