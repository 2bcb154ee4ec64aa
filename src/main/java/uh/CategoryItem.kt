package uh

/** One category chip of a CategoryUiState, by name (only what callers use). */
open class CategoryItem(val name: String)
