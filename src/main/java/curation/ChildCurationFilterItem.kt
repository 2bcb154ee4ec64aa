package curation

/** A filter chip of a home curation row (ChildHomeCurationSelectionViewHolder): its id and whether it is the selected one. */
class ChildCurationFilterItem(val id: Long, var isSelected: Boolean = false)
