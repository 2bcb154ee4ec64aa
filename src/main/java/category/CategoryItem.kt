package category

import androidx.lifecycle.MutableLiveData
import com.norvovia.model.entity.TabCategoryEntity

/** One main category row of the closet category picker with its sub-categories and selected state (only what callers use). */
class CategoryItem(val entity: TabCategoryEntity, val childs: List<SubCategoryItem>) {
    val selection: MutableLiveData<Boolean>? = MutableLiveData(false)
}
