/*
 * Maps store sort options to strings; from gives TRENDING for null or any unmatched string, e.g.
 * "oldest".
 */
package com.norvovia.model.enums

enum class StoreSortEnum(val value: String) {
  TRENDING("trending"),
  GROUP_TRENDING("group_trending"),
  OLD_LAUNCH("first_launched"),
  NEW_LAUNCH("last_launched"),
  NEWEST("newest");

  companion object {
    fun from(sort: String?): StoreSortEnum {
      StoreSortEnum.values().forEach {
        if (it.value == sort) return it
      }
      return TRENDING
    }
  }
}
