/*
 * Unchecked exception carrying only a message, for pagination failures.
 */
package com.norlanor.norvovia.libs.managers.pagination

class PagingException(detailMessage: String) : RuntimeException(detailMessage)
