/*
 * Generic click callback that hands over the clicked item of type T.
 */
package com.norlanor.norvovia.customview.deletable

interface DeletableItemClickListener<T>{
    fun onDeletableItemClick(item:T)
}
