package category

import com.norvovia.model.entity.TabCategoryEntity

/** One sub-category chip of the closet category picker (only what callers use). */
class SubCategoryItem(val entity: TabCategoryEntity)
