/*
 * Uses the same pattern as the product query through one helper. Each setter stores its field and
 * calls putOrRemove, which deletes the key before putting any non-null value. Setting a value back
 * to null therefore leaves no stale entry in the map.
 */
package com.norvovia.model.query;

import com.norvovia.model.enums.StoreGroupEnum;
import com.norvovia.model.enums.StoreSortEnum;

/**
 * Query of a store list: each setter keeps its value and puts it into the map under the server's
 * key (null removes the key).
 */
public class StoreListQueryMap extends PagingQueryMap {

    private String gender;
    private StoreGroupEnum storeGroup;
    private String keyword;
    private StoreSortEnum sort;

    private void putOrRemove(String key, Object value) {
        remove(key);
        if (value != null) put(key, value);
    }

    public String getGender() { return gender; }

    public void setGender(String gender) {
        this.gender = gender;
        putOrRemove("gender", gender);
    }

    public StoreGroupEnum getStoreGroup() { return storeGroup; }

    public void setStoreGroup(StoreGroupEnum storeGroup) {
        this.storeGroup = storeGroup;
        putOrRemove("store_group_id", storeGroup == null ? null : storeGroup.getValue());
    }

    public String getKeyword() { return keyword; }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // An empty keyword removes the key like null does, while the field still keeps the empty
        // string.
        putOrRemove("keyword", keyword == null || keyword.isEmpty() ? null : keyword);
    }

    public StoreSortEnum getSort() { return sort; }

    public void setSort(StoreSortEnum sort) {
        this.sort = sort;
        putOrRemove("sort", sort == null ? null : sort.getValue());
    }
}
