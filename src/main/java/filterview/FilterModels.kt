package filterview

import androidx.lifecycle.MutableLiveData
import com.norvovia.model.entity.filter.FilterV4ColorEntity
import com.norvovia.model.ui.filter.DetailFilterV4ItemModel

/** A colour chip of the coordi list's external filter. */
class ColorFilterModel(val color: FilterV4ColorEntity) {
    val selected = MutableLiveData(false)
}

/** A detail chip of the external filter. */
class DetailFilterModel(val detail: DetailFilterV4ItemModel) {
    val selected = MutableLiveData(false)
}

/** A size chip of the external filter. */
class ExternalSizeFilterModel(val name: String) {
    val selected = MutableLiveData(false)
}
