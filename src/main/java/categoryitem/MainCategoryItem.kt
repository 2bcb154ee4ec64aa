package categoryitem

import uh.CategoryItem

/** A main-category row of the coordi category screen (only what callers use). */
class MainCategoryItem(val text: String) : CategoryItem(text)
