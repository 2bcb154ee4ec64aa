package rankcategory

import androidx.lifecycle.MutableLiveData
import com.norvovia.model.entity.TabCategoryEntity
import uimodel.BaseUiModel

/** One ranking tab with its selected state (only what callers use). */
class RankCategoryModel(val category: TabCategoryEntity) : BaseUiModel {
    private val selected = MutableLiveData(false)
    fun selectedState(): MutableLiveData<Boolean>? = selected
}
