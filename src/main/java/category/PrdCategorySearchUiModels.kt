/*
 * Row models for the product category search list, each one a UiModel. The category, sub-category
 * and keyword rows carry a selected flag that starts false. The keyword-list and filter rows hold
 * their content in LiveData, which their update methods replace.
 */
package category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norvovia.model.entity.TabCategoryEntity
import filter.FilterStateModel
import uimodel.UiModel

/** Rows of the product category search screen (only what callers use). */
class PrdCategorySearchMainItemUiModel(val entity: TabCategoryEntity) : UiModel {
    val selected: MutableLiveData<Boolean>? = MutableLiveData(false)
}

class PrdCategorySearchSubItemUiModel(val entity: TabCategoryEntity) : UiModel {
    val selected: MutableLiveData<Boolean>? = MutableLiveData(false)
}

class PrdCategorySearchKeywordUiModel(val keyword: String) : UiModel {
    val selected: MutableLiveData<Boolean>? = MutableLiveData(false)
}

class PrdCategorySearchKeywordListUiModel(keywords: List<UiModel>) : UiModel {
    val keywords = MutableLiveData(keywords)

    fun updateKeywords(list: List<UiModel>) {
        keywords.value = list
    }
}

class PrdCategorySearchFilterUiModel(filter: FilterStateModel) : UiModel {
    val filter = MutableLiveData(filter)
    val brandOnly: MutableLiveData<Boolean>? = MutableLiveData(false)

    fun updateFilter(state: FilterStateModel) {
        filter.value = state
    }

    /**
     * Copies the given LiveData's value once and does not follow its later changes. A null value
     * is written through as null.
     */
    fun updateBrandOnly(checked: LiveData<Boolean>) {
        brandOnly?.value = checked.value
    }
}

class PrdCategorySearchEmptyUiModel : UiModel
