/*
 * An unchecked error that the pager throws when it meets a layout manager it cannot measure.
 */
package com.norlanor.norvovia.manager.pagination

class PagingException(detailMessage: String) : RuntimeException(detailMessage)
