/*
 * This query object is itself the request parameter map. Each setter stores the typed value in a
 * field and rewrites the matching map key, so getters return what was set while the map holds the
 * server form. Lists are joined with commas, except keywords, which are joined with spaces. Raw
 * "key=value&..." strings are kept in dynamicQueryParams, parsed into dynamicQuery by
 * setDynamicQuery and merged into the map. clearDynamicQuery removes those keys again. A dynamic
 * key equal to a fixed one, such as sort, overwrites it, and clearing then removes that key
 * entirely.
 */
package com.norvovia.model.query;

import com.norvovia.model.enums.SortEnum;
import com.norvovia.model.enums.StoreGroupEnum;
import com.norvovia.model.ui.product_filter.ProductFilterModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Query of the v4 product list: each setter keeps its value and puts it into the map under the
 * server's key (null or empty removes the key).
 */
public class ProductListV4QueryMap extends PagingQueryMap {

    private SortEnum sort;
    private StoreGroupEnum storeGroup;
    private List<String> keywords;
    private List<String> colors;
    private List<String> detailFilters;
    private List<String> sizes;
    private List<String> productCategoryIds;
    private String productCategoryIdsQuery;
    private Integer minPrice;
    private Integer maxPrice;
    private ProductFilterModel.DimensionSize dimensionSize;
    private final List<String> dynamicQueryParams = new ArrayList<>();
    private final Map<String, Object> dynamicQuery = new LinkedHashMap<>();

    /**
     * The map starts with page=1 from the parent's init and sort from here. per_page appears only
     * once pageSize is assigned, because a Kotlin property initializer does not run its setter.
     */
    public ProductListV4QueryMap() {
        setSort(SortEnum.TRENDING);
    }

    /**
     * The key is removed first, so a null or empty list drops an earlier value. For example,
     * ["red", "blue"] becomes "red,blue".
     */
    private void putList(String key, List<String> values) {
        remove(key);
        if (values != null && !values.isEmpty()) put(key, String.join(",", values));
    }

    public SortEnum getSort() { return sort; }

    public void setSort(SortEnum sort) {
        this.sort = sort;
        remove("sort");
        if (sort != null) put("sort", sort.getValue());
    }

    public StoreGroupEnum getStoreGroup() { return storeGroup; }

    public void setStoreGroup(StoreGroupEnum storeGroup) {
        this.storeGroup = storeGroup;
        remove("store_group_id");
        if (storeGroup != null) put("store_group_id", storeGroup.getValue());
    }

    public List<String> getKeywords() { return keywords; }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
        remove("keywords");
        // Keywords are joined with a space, so ["a", "b"] becomes "a b", unlike the comma-joined
        // lists.
        if (keywords != null && !keywords.isEmpty()) put("keywords", String.join(" ", keywords));
    }

    public List<String> getKeywordsForFilterV4() { return keywords; }

    /**
     * Uses the same field and map key as setKeywords.
     */
    public void setKeywordsForFilterV4(List<String> keywords) { setKeywords(keywords); }

    public boolean hasKeywords() { return keywords != null && !keywords.isEmpty(); }

    public List<String> getColors() { return colors; }

    public void setColors(List<String> colors) { this.colors = colors; putList("colors", colors); }

    public List<String> getDetailFilters() { return detailFilters; }

    public void setDetailFilters(List<String> detailFilters) {
        this.detailFilters = detailFilters;
        putList("details", detailFilters);
    }

    public List<String> getSizes() { return sizes; }

    public void setSizes(List<String> sizes) { this.sizes = sizes; putList("sizes", sizes); }

    public List<String> getProductCategoryIds() { return productCategoryIds; }

    /**
     * Both this setter and setProductCategoryIdsQuery write "product_category_ids", so whichever
     * runs last decides the map value while each field keeps its own. hasProductCategoryIds looks
     * only at the query string.
     */
    public void setProductCategoryIds(List<String> ids) {
        this.productCategoryIds = ids;
        putList("product_category_ids", ids);
    }

    public String getProductCategoryIdsQuery() { return productCategoryIdsQuery; }

    public void setProductCategoryIdsQuery(String query) {
        this.productCategoryIdsQuery = query;
        remove("product_category_ids");
        if (query != null && !query.isEmpty()) put("product_category_ids", query);
    }

    public boolean hasProductCategoryIds() {
        return productCategoryIdsQuery != null && !productCategoryIdsQuery.isEmpty();
    }

    public Integer getMinPrice() { return minPrice; }

    /**
     * Only null removes the bound; 0 is sent as price_gte=0.
     */
    public void setMinPrice(Integer minPrice) {
        this.minPrice = minPrice;
        remove("price_gte");
        if (minPrice != null) put("price_gte", minPrice);
    }

    public Integer getMaxPrice() { return maxPrice; }

    public void setMaxPrice(Integer maxPrice) {
        this.maxPrice = maxPrice;
        remove("price_lte");
        if (maxPrice != null) put("price_lte", maxPrice);
    }

    public ProductFilterModel.DimensionSize getDimensionSize() { return dimensionSize; }

    /**
     * Both a null size and a size whose query parameter is null clear the key.
     */
    public void setDimensionSize(ProductFilterModel.DimensionSize dimensionSize) {
        this.dimensionSize = dimensionSize;
        remove("tsize_details");
        String param = dimensionSize == null ? null : dimensionSize.getQueryParam();
        if (param != null) put("tsize_details", param);
    }

    public List<String> getDynamicQueryParams() { return dynamicQueryParams; }

    public Map<String, Object> getDynamicQuery() { return dynamicQuery; }

    /** Keeps one "key=value&key=value" string to be put by setDynamicQuery(). */
    public void addDynamicQuery(String query) { dynamicQueryParams.add(query); }

    /** Puts the kept dynamic queries into the map. */
    public void setDynamicQuery() {
        // "a=1&b=2" gives a→"1" and b→"2". A pair without "=", with an empty key, or like "a="
        // (split drops the trailing empty value) is skipped. "a=1=2" keeps only "1". A later
        // string wins for a repeated key.
        for (String query : dynamicQueryParams) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=");
                if (kv.length >= 2 && !kv[0].isEmpty()) dynamicQuery.put(kv[0], kv[1]);
            }
        }
        // dynamicQueryParams is not emptied here, so a second call parses and puts the same pairs
        // again.
        putAll(dynamicQuery);
    }

    /**
     * These entries are not added to dynamicQueryParams, but they are recorded in dynamicQuery, so
     * clearDynamicQuery still removes them.
     */
    public void putAllDynamicQuery(Map<String, Object> query) {
        dynamicQuery.putAll(query);
        putAll(query);
    }

    public void clearDynamicQuery() {
        // Keys are removed from the map before dynamicQuery is cleared, because the loop needs
        // them.
        for (String key : dynamicQuery.keySet()) remove(key);
        dynamicQuery.clear();
        dynamicQueryParams.clear();
    }
}
