package state

import uh.CategoryItem

/** The category chips of a list screen and the index of the selected one (only what callers use). */
class CategoryUiState(val selectedIndex: Int, val categories: List<CategoryItem>)
