/*
 * Names tab category kinds; each query string is identical to its entry's name, and no lookup
 * method exists here.
 */
package com.norvovia.model.enums

enum class TabCategoryType(val query: String) {
  STORE("STORE"),
  RANK("RANK"),
  COORDI("COORDI"),
  COORDI_FILTER("COORDI_FILTER"),
  PRODUCT("PRODUCT"),
  PRODUCT_FILTER("PRODUCT_FILTER"),
  CLOSET_MANUAL_CATEGORY("CLOSET_MANUAL_CATEGORY"),
  PRODUCT_BRAND("PRODUCT_BRAND"),
  PRODUCT_AGE_SORT("PRODUCT_AGE_SORT"),
  STORE_DETAIL_RANK("STORE_DETAIL_RANK");
}
