package com.norlanor.norvovia.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import analytics.AmplitudeManager
import analytics.AnalyticsManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norlanor.norvovia.BR
import dagger.hilt.android.EntryPointAccessors
import ff.ChannelTalkManager
import tracking.AirBridgeManager
import tracking.UserContextV2Manager
import di.EntryPoint

/** The one base of the MVVM viewholders: [binding] of [layoutId]; the adapter calls onBindView. */
abstract class BaseViewHolder2<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup, @LayoutRes layoutId: Int) :
        this(DataBindingUtil.inflate<B>(LayoutInflater.from(parent.context), layoutId, parent, false))

    val context: Context get() = itemView.context

    /** The app component's members the holders use (use cases, managers). */
    protected val entryPoint: EntryPoint by lazy {
        EntryPointAccessors.fromApplication(itemView.context.applicationContext, EntryPoint::class.java)
    }

    /** The trackers the holders send their click events to. */
    protected val analyticsManager: AnalyticsManager by lazy { entryPoint.analyticsManager() }
    protected val amplitudeManager: AmplitudeManager by lazy { entryPoint.amplitudeManager() }
    protected val channelTalkManager: ChannelTalkManager by lazy { entryPoint.channelTalkManager() }
    protected val userContextV2Manager: UserContextV2Manager by lazy { entryPoint.userContextV2Manager() }
    protected val airBridgeManager: AirBridgeManager by lazy { entryPoint.airBridgeManager() }
    /** Hands the layout its Glide request manager (binding variable 51, as EditOrderQuestionBinding takes it). */
    fun bindingRequestManager() {
        binding.setVariable(BR.requestManager, Glide.with(itemView))
    }

    abstract fun onBindView(item: Any)

    open fun onPayloadBindView(payloads: List<Any>) {}

    open fun onViewAttachedToWindow() {}

    open fun onViewDetachedFromWindow() {}

    /** The owner of the screen showing [view]: its view tree's, else its context's. */
    fun getLifecycleOwner(view: View): LifecycleOwner? =
        view.findViewTreeLifecycleOwner() ?: view.context as? LifecycleOwner

    fun setLifecycleOwner() {
        binding.lifecycleOwner = getLifecycleOwner(itemView)
    }
}
