package dialog

import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norvovia.model.entity.SortCacheEntity
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norlanor.norvovia.ui.product_category.ProductCategoryViewModel

/**
 * The category picker sheet of the product category screen (only what callers use; its list views
 * are not in this build).
 */
class CategoryDialog : BottomSheetDialogFragment() {
    private var viewModel: ProductCategoryViewModel? = null
    private var firebaseScreen: FirebaseScreenEnum? = null
    var wishTabCategory: SortCacheEntity? = null

    fun setViewModel(viewModel: ProductCategoryViewModel) = apply { this.viewModel = viewModel }
    fun setFirebaseScreen(screen: FirebaseScreenEnum) = apply { firebaseScreen = screen }
    fun show(manager: FragmentManager) = show(manager, javaClass.simpleName)
}
