package categoryitem

import listitem.ListItem

/** The title row heading a list's first page (only what callers use). */
class TitleItem(val id: Long, val text: String) : ListItem
