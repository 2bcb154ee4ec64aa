/*
 * Builds a string query map from the paging entries, a keyword list and raw parameter strings
 * shaped like "key=value&key=value". getQueryMap parses the raw strings first, because their
 * keywords values decide which listed keywords are skipped. The values of every other raw key are
 * URL-encoded, de-duplicated and joined with ", " in set order.
 */
package com.norvovia.model.query

import java.net.URLEncoder

open class QueryParameterMap(
    var keywords: List<String>? = null,
    val dynamicQueryParams: List<String> = mutableListOf()
): PagingQueryMapV2() {

    protected fun getEncodeParam(param: String): String {
        return try {
            URLEncoder.encode(param, Charsets.UTF_8.toString())
        } catch (e: Exception) {
            param
        }
    }

    override fun getQueryMap(): Map<String, String> {

        val mainQeury = hashMapOf<String, String>()
        mainQeury.putAll(super.getQueryMap())
        val excludeKeywordList = mutableSetOf<String>()
        var otherKeyword = ""
        val dynamicQueryMap = mutableMapOf<String, HashSet<String>>()
        dynamicQueryParams.forEach { param ->
            val stringList = param.split("&")
            stringList.forEach {
                // Empty pieces are filtered out, so "k=" and "=v" are skipped, and in "k=a=b" only
                // a is kept.
                val keyValue = it.split("=").filter { params ->
                    params.isNotEmpty()
                }
                if (keyValue.size >= 2) {
                    val key = keyValue[0]
                    val value = keyValue[1]
                    val keyParam = dynamicQueryMap[key]
                    val encodeValue = getEncodeParam(value)
                    // A raw keywords value is kept unencoded here. Its comma-separated items
                    // exclude equal list entries, and only the last such value is appended later.
                    if (key == "keywords") {
                        val localKeywords = value.split(",")
                        localKeywords.forEach { keyword ->
                            excludeKeywordList.add(keyword)
                        }
                        otherKeyword = value
                    } else {
                        if (!keyParam.isNullOrEmpty()) {
                            keyParam.add(encodeValue)
                        } else {
                            dynamicQueryMap[key] = hashSetOf(encodeValue)
                        }
                    }
                }
            }
        }

        // With keywords ["a,c"] and the raw "keywords=a,b", the list becomes ["c", "a,b"], which
        // is sent as "c a%2Cb" after encoding.
        val keywordList = mutableListOf<String>()
        keywords?.forEach { keyword ->
            val splitWords = keyword.split(",")
            splitWords.forEach { keyword ->
                if (keyword.isNotEmpty() && keyword != "전체" && !excludeKeywordList.contains(keyword)) {
                    keywordList.add(keyword)
                }
            }
        }

        if (otherKeyword.isNotEmpty()) {
            keywordList.add(otherKeyword)
        }

        if (keywordList.size > 0) {
            mainQeury["keywords"] = keywordList.joinToString(" ", transform = { getEncodeParam(it) })
        }

        dynamicQueryMap.forEach { map ->
            if (map.key != "keywords") {
                mainQeury[map.key] = map.value.joinToString(", ")
            }
        }

        return mainQeury
    }
}
