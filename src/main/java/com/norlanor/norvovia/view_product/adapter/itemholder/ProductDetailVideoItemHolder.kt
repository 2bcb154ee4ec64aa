package com.norlanor.norvovia.view_product.adapter.itemholder

import android.media.MediaPlayer
import android.view.SurfaceHolder
import android.view.View
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.ProductVideoItemBinding
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view_product.contract.ProductDetailVideoItemHolderContract
import com.norlanor.norvovia.view_product.presenter.ProductDetailVideoItemHolderPresenter

@BindToBaseView(ProductDetailVideoItemHolderPresenter::class)
class ProductDetailVideoItemHolder(itemView: View)
    : BaseViewHolder<ProductDetailVideoItemHolderContract.Presenter>(itemView)
    , ProductDetailVideoItemHolderContract.View
    , SurfaceHolder.Callback
{
    private val binding = ProductVideoItemBinding.bind(itemView)
    private var videoUrl: String? = null
    // One player per surface: made when the surface is created and released when it is destroyed.
    private var mediaPlayer: MediaPlayer? = null
    private var surfaceHolder: SurfaceHolder? = null

    // Playback only starts once the surface exists, so binding just records the URL and waits for
    // surfaceCreated.
    override fun bindData(data: Any?) {
        videoUrl = data as String
        surfaceHolder = binding.videoView.holder
        surfaceHolder?.addCallback(this)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        mediaPlayer = MediaPlayer().apply {
            // The preview is muted and loops endlessly.
            setVolume(0.0f, 0.0f)
            isLooping = true
            setDataSource(videoUrl)
            setDisplay(surfaceHolder)
            // The remote source is prepared off the main thread; playback starts once it is ready.
            setOnPreparedListener { it.start() }
            prepareAsync()
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Releases the player (its decoder and connection). A new surface makes a new one and
        // prepares again, so playback restarts from the beginning.
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) = Unit
}
