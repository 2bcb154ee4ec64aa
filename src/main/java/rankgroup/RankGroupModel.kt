package rankgroup

import androidx.lifecycle.MutableLiveData
import com.norvovia.model.entity.TabCategoryEntity
import uimodel.BaseUiModel

/** One ranking group (a tab's child category) with its selected state (only what callers use). */
class RankGroupModel(val category: TabCategoryEntity) : BaseUiModel {
    private val selected = MutableLiveData(false)
    fun selectedState(): MutableLiveData<Boolean>? = selected
}
