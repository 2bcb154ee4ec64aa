package types

/** Which sorts a sort sheet offers (only what callers use). */
enum class SheetMode {
    TRENDING_AND_NEW
}
