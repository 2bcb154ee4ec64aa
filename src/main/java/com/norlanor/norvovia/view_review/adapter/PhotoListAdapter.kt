/*
 * Keeps an editable list of review photos, typed Any, for a RecyclerView whose rows are all
 * PhotoReviewEditItemHolder views from photo_with_delete_btn_item, each given this adapter as its
 * ItemHandler. Calls to handle() delete the photo while more than one remains and otherwise go to
 * the optional ItemAcceptor. Every removePhoto reports the position to statusChangeListener after
 * notifying the list.
 */
package com.norlanor.norvovia.view_review.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.view.callback.ItemAcceptor
import com.norlanor.norvovia.view.callback.ItemHandler
import com.norlanor.norvovia.view_review.adapter.item.PhotoReviewEditItemHolder

class PhotoListAdapter(private val statusChangeListener: ItemHandler):RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemHandler {

    private val photos = ArrayList<Any>()
    private var callback: ItemAcceptor? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.photo_with_delete_btn_item, parent, false)
        return PhotoReviewEditItemHolder(view, this)
    }

    fun addPhoto(photo:Any){
        photos.add(photo)
        // Read after the add, itemCount-1 is the new row: 2 photos become 3, so row 2 is inserted.
        notifyItemInserted(itemCount-1)
    }

    fun addPhotos(photo: List<String>) {
        photos.addAll(photo)
        // The start row is itemCount minus the added count, read after addAll: 1 photo plus 2 new
        // gives start 1, count 2.
        notifyItemRangeInserted(itemCount-photo.size, photo.size)
    }

    fun getPhotos():ArrayList<Any> {
        return photos
    }

    /**
     * Neither add method checks this limit.
     */
    fun isFull(): Boolean = photos.size >= 3

    fun removePhoto(position: Int){
        photos.removeAt(position)
        notifyItemRemoved(position)
        statusChangeListener.handle(null, position)
    }

    fun setCallback(callback: ItemAcceptor?) {
        this.callback = callback
    }

    //사진이 1개 이하이면 콜백이 있을 경우 삭제 대신 콜백에 위임함.
    override fun <T> handle(o: T, position: Int) {
        if(photos.size > 1){
            removePhoto(position)
        }else{
            // With no callback the elvis falls back to removePhoto; with one, removal still runs
            // if accept returns null.
            callback?.accept(null, position)?:removePhoto(position)
        }
    }

    override fun getItemCount(): Int {
        return photos.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is PhotoReviewEditItemHolder){
            holder.bindPhoto(photos[position])
        }
    }

}
