package rows

import com.norvovia.model.entity.BasketV3Entity
import re.CategoryTabType
import uimodel.UiModel

/** A basket product row: the entity and whether it is checked. */
class BasketItemRow(
    val entity: BasketV3Entity,
    val tabType: CategoryTabType,
    val isSameStore: Boolean = false,
) : UiModel {
    private var selected = false

    fun isSelected() = selected

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }
}
