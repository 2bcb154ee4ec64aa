package producttype

/** The cell kind of a product row (only what callers use). */
enum class ProductItemType { PRD_WITH_CATEGORY }
