/*
 * A back-to-top control that starts hidden and follows one scrollable view. It slides in once that
 * view has left its start and slides out when the view returns. The tracked view is a RecyclerView
 * or NestedScrollView set through targetView, or one found inside a ViewPager2's current page
 * whenever a page is selected. setScrollListener attaches the matching listener and records the
 * view in scrollTargetRef. Both listeners feed setTopBtnVisibility, whose animating flag lets one
 * slide run at a time.
 */
package com.norvovia.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import com.norlanor.norvovia.databinding.FloatingViewBinding
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.R
import com.norlanor.norvovia.utils.ViewUtils
import java.lang.ref.WeakReference
import kotlin.math.max

class FloatingView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleEventObserver {
	/**
	 * Held weakly so this control never keeps a scroll view alive; only one view is tracked at a
	 * time, and scrollToTop acts on it.
	 */
	private var scrollTargetRef: WeakReference<ViewGroup>? = null
	/**
	 * True while a slide runs; every show or hide request during that time is dropped, even one in
	 * the opposite direction.
	 */
	private var animating = false
	var listener: TopListener? = null
	private var targetViewField: ViewGroup? = null
	private var pagerRef: WeakReference<ViewPager2>? = null
	/**
	 * The fragment found at construction, kept so the lifecycle observer can be removed and
	 * re-added as the view detaches and attaches.
	 */
	private var lifecycleOwner: Fragment? = null
	
	private val recyclerScrollListener =
		object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				// For grids this is a row index, so the control appears once the first row has
				// scrolled out of view.
				if (getFirstVisiblePosition(recyclerView) > 0) {
					setTopBtnVisibility(true)
				} else {
					setTopBtnVisibility(false)
				}
			}
		}
	
	private val nestedScrollListener =
		NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
			onNestedScroll(
				v,
				scrollX,
				scrollY,
				oldScrollX,
				oldScrollY
			)
		}
	
	/**
	 * Used for a pager given through targetView, so each newly selected page is searched for a
	 * scroll view.
	 */
	private val targetPagerListener = object : ViewPager2.OnPageChangeCallback() {
		override fun onPageSelected(position: Int) {
			val targetView = this@FloatingView.targetView
			if (targetView is ViewPager2) {
				bindPager(targetView)
			}
		}
	}
	
	/**
	 * Used for a pager found while searching a page, so that pager also rebinds to its own current
	 * page.
	 */
	private val pagerPageListener = object : ViewPager2.OnPageChangeCallback() {
		override fun onPageSelected(position: Int) {
			bindPager(pagerRef?.get())
		}
	}
	
	init {
		val binding: ViewDataBinding = FloatingViewBinding.bind(
			LayoutInflater.from(context).inflate(
				R.layout.floating_view,
				this, false
			)
		)
		binding.setVariable(BR.floatingView, this)
		addView(binding.root)
		// Starts hidden; only setTopBtnVisibility makes it visible, through the slide-in
		// animation.
		visibility = GONE
		
		//Preview视图下,仅添加View不添加任何功能
		if (!isInEditMode) {
			// If no fragment is found, lifecycleOwner stays null and the attach and detach hooks
			// do nothing.
			val fragment = ViewUtils.findFragment(this)
			if (fragment != null) {
				fragment.lifecycle.addObserver(this)
				lifecycleOwner = fragment
			}
		}
	}
	
	
	/**
	 * Returns 0 for an unknown or missing layout manager, so the control then stays hidden.
	 * Example: a grid with spanCount 3 whose first visible item is 7 gives 7 / 3 = 2, and a
	 * staggered grid reporting [4, 6] gives 6. An empty list reports -1, which either divides to 0
	 * or stays -1, and neither is above 0.
	 */
	private fun getFirstVisiblePosition(recyclerView: RecyclerView): Int {
		var firstRecyclerViewPosition = 0
		val layoutManager = recyclerView.layoutManager
		if (layoutManager is GridLayoutManager) {
			val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
			firstRecyclerViewPosition = firstVisibleItemPosition / layoutManager.spanCount
		} else if (layoutManager is LinearLayoutManager) {
			firstRecyclerViewPosition = layoutManager.findFirstVisibleItemPosition()
		} else if (layoutManager is StaggeredGridLayoutManager) {
			val staggeredGridLayoutManager = layoutManager
			val intopanelArray =
				staggeredGridLayoutManager.findFirstVisibleItemPositions(null)
			val firstVisibleItemPositions = intopanelArray ?: IntArray(0)
			
			//由于每个span中children的数目不一定相同
			//这里取各span中位置的最大值
			for (index in firstVisibleItemPositions) {
				firstRecyclerViewPosition = max(firstRecyclerViewPosition, index)
			}
		}
		return firstRecyclerViewPosition
	}
	
	//深度标识 用于控制嵌套
	private fun searchScrollTarget(
		parent: ViewGroup,
		depth: Int,
		maxDepth: Int
	): Boolean {
		// With maxDepth 2, as bindPager passes, the search type-checks the given view, its
		// children and its grandchildren; the call made at depth 2 returns at once.
		if (depth == maxDepth) {
			return false
		}
		
		if (parent is RecyclerView) {
			setScrollListener(parent)
			return true
		} else if (parent is NestedScrollView) {
			setScrollListener(parent)
			return true
		} else if (parent is ViewPager2) {
			// Any earlier pager is replaced, and the callback is unregistered first so it is never
			// registered twice on one pager.
			if (pagerRef?.get() != null) {
				pagerRef = null
			}
			pagerRef = WeakReference(parent)
			parent.unregisterOnPageChangeCallback(pagerPageListener)
			parent.registerOnPageChangeCallback(pagerPageListener)
			bindPager(parent)
			return true
		}
		val count = parent.childCount
		
		for (index in 0 until count) {
			val child = parent.getChildAt(index)
			//忽略掉横向滚动的类对应的View 如:TabLayout AppBarLayout HorizontalScrollView RecyclerView
			if (isIgnoredView(child)) {
				continue
			}
			
			if (child is ViewGroup) {
				if (child is RecyclerView) {
					setScrollListener(child)
					return true
				} else  if (child is NestedScrollView) {
					setScrollListener(child)
					return true
				} else if (child is ViewPager2) {
					if (pagerRef?.get() != null) {
						pagerRef = null
					}
					pagerRef = WeakReference(child)
					child.unregisterOnPageChangeCallback(pagerPageListener)
					child.registerOnPageChangeCallback(pagerPageListener)
					// Unlike the other matches, this one does not end the loop, so a later sibling
					// may still be bound as the scroll target.
					bindPager(child)
				} else {
					if (searchScrollTarget(child, depth + 1, maxDepth))
						return true
				}
			}
		}
		
		return false
	}
	
	/**
	 * GridLayoutManager extends LinearLayoutManager, so horizontal grids are skipped too; vertical
	 * RecyclerViews and other layout managers pass.
	 */
	private fun isIgnoredView(view: View): Boolean {
		if (view is TabLayout || view is AppBarLayout) {
			return true
		}
		
		if (view is HorizontalScrollView) {
			return true
		}
		
		if (view is ChipGroup) {
			return true
		}
		
		if (view is RecyclerView) {
			val layoutManager = view.layoutManager
			if (layoutManager is LinearLayoutManager && layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
				return true
			}
		}
		
		return false
	}
	
	private fun onNestedScroll(
		v: NestedScrollView,
		scrollX: Int,
		scrollY: Int,
		oldScrollX: Int,
		oldScrollY: Int
	) {
		// scrollY is in pixels: 150 shows the control, and 100 or less hides it.
		if (scrollY > 100) {
			setTopBtnVisibility(true)
		} else {
			setTopBtnVisibility(false)
		}
	}
	
	/**
	 * Only the first child of the current page is inspected. If it is not itself a scroll view,
	 * each of its non-ignored child groups is searched, and the first successful search ends the
	 * work.
	 */
	private fun bindPager(pager: ViewPager2?) {
		pager?.awaitPageView {
			if (it == null) {
				return@awaitPageView
			}
			if (it.childCount == 0) {
				return@awaitPageView
			}
			val pageV = it.getChildAt(0)
			if (pageV is RecyclerView) {
				setScrollListener(pageV)
			} else if (pageV is NestedScrollView) {
				setScrollListener(pageV)
			} else if (pageV is ViewGroup) {
				val count = pageV.childCount
				for (index in 0 until count) {
					val child = pageV.getChildAt(index)
					//忽略掉横向滚动的类对应的View 如:TabLayout AppBarLayout HorizontalScrollView RecyclerView
					if (isIgnoredView(child)) {
						continue
					}
					if (child is ViewGroup) {
						if (searchScrollTarget(child, 0, 2)) {
							return@awaitPageView
						}
					}
				}
			}
		}
	}
	
	/**
	 * Assumes the pager's first child is its internal RecyclerView with a LinearLayoutManager; a
	 * failed cast yields callback(null). A page not yet laid out, as right after a page change, is
	 * looked up once more after 200 ms, and null is passed if it is still missing or is not a
	 * ViewGroup.
	 */
	private fun ViewPager2.awaitPageView(callback: (ViewGroup?) -> Unit) {
		runCatching {
			val recyclerView = this.getChildAt(0) as RecyclerView
			val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
			
			val pageV = linearLayoutManager.findViewByPosition(currentItem)
			if (pageV == null) {
				this.postDelayed({
					val manager = recyclerView.layoutManager as LinearLayoutManager
					val pageView = manager.findViewByPosition(currentItem)
					if (pageView is ViewGroup) {
						callback(pageView)
					} else {
						callback(null)
					}
				}, 200)
			} else {
				if (pageV is ViewGroup) {
					callback(pageV)
				} else {
					callback(null)
				}
			}
		}.onFailure {
			callback(null)
		}
	}
	
	/**
	 * Null is ignored. The RecyclerView listener is first removed from the previously recorded
	 * target, then the new view gets its listener and becomes the recorded target. Visibility is
	 * synced to the current position at once instead of waiting for a scroll event.
	 */
	private fun setScrollListener(viewGroup: ViewGroup?) {
		if (viewGroup == null) {
			return
		}
		(scrollTargetRef?.get() as? RecyclerView)?.removeOnScrollListener(recyclerScrollListener)
		if (viewGroup is RecyclerView) {
			val firstVisiblePosition = getFirstVisiblePosition(viewGroup)
			setTopBtnVisibility(firstVisiblePosition > 0)
			// Removing first keeps a single registration when the same view is bound again.
			viewGroup.removeOnScrollListener(recyclerScrollListener)
			viewGroup.addOnScrollListener(recyclerScrollListener)
			if (scrollTargetRef?.get() != null) {
				scrollTargetRef = null
			}
			scrollTargetRef = WeakReference(viewGroup)
		} else if (viewGroup is NestedScrollView) {
			setTopBtnVisibility(viewGroup.scrollY > 100)
			// NestedScrollView holds one scroll-change listener, so setting it replaces any other
			// listener on that view.
			viewGroup.setOnScrollChangeListener(nestedScrollListener)
			if (scrollTargetRef?.get() != null) {
				scrollTargetRef = null
			}
			scrollTargetRef = WeakReference(viewGroup)
		}
	}
	
	fun setEventListener(listener: TopListener) {
		this.listener = listener
	}
	
	fun interface TopListener {
		fun onTop()
	}
	
	/**
	 * Does nothing when no target is recorded or the target has been collected. The control hides
	 * and listener is notified right away, even while a RecyclerView may still be
	 * smooth-scrolling; a NestedScrollView jumps straight to the top.
	 */
	fun scrollToTop() {
		val scrollTarget = scrollTargetRef?.get()
		if (scrollTarget != null) {
			if (scrollTarget is RecyclerView) {
				scrollTarget.smoothScrollToPosition(0)
				setTopBtnVisibility(false)
				listener?.onTop()
			} else if (scrollTarget is NestedScrollView) {
				scrollTarget.scrollTo(0, 0)
				setTopBtnVisibility(false)
				
				listener?.onTop()
			}
		}
	}
	
	var targetView: ViewGroup?
		get() = targetViewField
		/*
		* 指定targetView时 设置对应的Listener
		* ViewPager绑定视图 Adapter创建的各Fragment中的第一个实现了RecyclerView或者NestedScrollView的视图
		*/
		set(viewGroup) {
			// A pager gets only the page callback, so its pages are bound from onPageSelected.
			// Other non-scrolling groups are stored without any listener, and null only clears the
			// field without removing listeners.
			if (viewGroup != null) {
				//首先检测是否是Pager 如果是只绑定Pager
				if (viewGroup is ViewPager2) {
					//添加监听 在切换时动态绑定
					viewGroup.unregisterOnPageChangeCallback(targetPagerListener)
					viewGroup.registerOnPageChangeCallback(targetPagerListener)
				} else {
					if (viewGroup is RecyclerView || viewGroup is NestedScrollView) {
						setScrollListener(viewGroup)
					}
				}
			}
			targetViewField = viewGroup
		}
	
	/**
	 * Showing slides the control up from 67 dp below its place and makes it VISIBLE as the slide
	 * starts. Hiding slides it down by 67 dp and sets GONE at the end. A request that matches the
	 * current visibility, or arrives while animating, returns early.
	 */
	fun setTopBtnVisibility(visibility: Boolean) {
		if (visibility) {
			if (this.visibility == VISIBLE) {
				return
			}
			if (animating) {
				return
			}
			animating = true
			
			//设置动画
			val translationY = ObjectAnimator.ofFloat(
				this, TRANSLATION_Y,
				ViewUtils.dpToPx(67f), ViewUtils.dpToPx(0f)
			)
			translationY.duration = 200
			translationY.interpolator = FastOutSlowInInterpolator()
			translationY.addListener(object : Animator.AnimatorListener {
				override fun onAnimationStart(animation: Animator) {
					this@FloatingView.visibility = VISIBLE
				}
				
				override fun onAnimationEnd(animation: Animator) {
				
				}
				
				override fun onAnimationCancel(animation: Animator) {
				
				}
				
				override fun onAnimationRepeat(animation: Animator) {
				
				}
			})
			translationY.addListener(object : Animator.AnimatorListener {
				override fun onAnimationStart(animation: Animator) {
				
				}
				
				override fun onAnimationEnd(animation: Animator) {
					animating = false
				}
				
				override fun onAnimationCancel(animation: Animator) {
				
				}
				
				override fun onAnimationRepeat(animation: Animator) {
				
				}
			})
			translationY.start()
		} else {
			if (this.visibility == GONE) {
				return
			}
			if (animating) {
				return
			}
			animating = true
			val translationY = ObjectAnimator.ofFloat(
				this,
				TRANSLATION_Y, 0f, ViewUtils.dpToPx(67f)
			)
			translationY.duration = 200
			translationY.interpolator = FastOutSlowInInterpolator()
			
			translationY.addListener(
				object : Animator.AnimatorListener {
					override fun onAnimationStart(animation: Animator) {
					
					}
					
					override fun onAnimationEnd(animation: Animator) {
						this@FloatingView.visibility = GONE
						animating = false
					}
					
					override fun onAnimationCancel(animation: Animator) {
					
					}
					
					override fun onAnimationRepeat(animation: Animator) {
					
					}
					
				}
			)
			translationY.start()
		}
	}
	
	/**
	 * Re-adds the observer after a detach; LifecycleRegistry ignores an observer that is already
	 * registered, so this call and the one in init do not register it twice.
	 */
	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		lifecycleOwner?.lifecycle?.addObserver(this)
	}
	
	override fun onDetachedFromWindow() {
		lifecycleOwner?.lifecycle?.removeObserver(this)
		super.onDetachedFromWindow()
	}
	
	override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: androidx.lifecycle.Lifecycle.Event) {
	
	}
}
