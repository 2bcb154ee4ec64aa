package ng

import androidx.annotation.StringRes
import com.norvovia.model.enums.SortEnum

/** A sort of the product lists and the string shown for it. */
data class SortOption(val sort: SortEnum, @StringRes val label: Int)
