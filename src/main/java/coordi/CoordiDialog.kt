package coordi

import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norvovia.model.ui.product_category_search.ProductCategorySearchCoordiButtonGroupModel

/**
 * The coordi combination sheet the product category screen's floating button opens (only what
 * callers use; its views are not in this build).
 */
class CoordiDialog : BottomSheetDialogFragment() {
    private var buttonGroup: ProductCategorySearchCoordiButtonGroupModel? = null

    fun setButtonGroup(group: ProductCategorySearchCoordiButtonGroupModel) = apply { buttonGroup = group }
    fun show(manager: FragmentManager) = show(manager, javaClass.simpleName)
}
