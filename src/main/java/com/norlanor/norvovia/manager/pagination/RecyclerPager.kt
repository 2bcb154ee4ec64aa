/*
 * Turns scrolling of a RecyclerView into a stream of page offsets and loads each page through a
 * PageLoader. loadPages attaches a scroll listener on the main thread. The listener emits an
 * offset whenever the last visible position nears the end of the adapter. Repeated offsets are
 * dropped and loads run on the background executor; switchMap drops the previous page stream when
 * a new offset arrives. Each load is retried up to maxRetries times on error. The shared isLast
 * flag, set through setLast, blocks further offsets once the last page is known; instances come
 * only from the Builder.
 */
package com.norlanor.norvovia.manager.pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.norlanor.norvovia.view_today.SpannedGridLayoutManager
import com.norlanor.norvovia.utils.BackgroundExecutor
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher
import java.util.Collections

/**
 * itemCount is the page size used to derive offsets; reverseLayout makes the offset the adapter
 * total instead of the total minus the page size.
 */
class RecyclerPager<T> private constructor(private val recyclerView: RecyclerView, private val pagingListener: PageLoader<T>, private val itemCount: Int, private val maxRetries: Int, private val reverseLayout: Boolean) {
    /**
     * Read by the filter in observeScroll on every emitted offset and written only through
     * setLast.
     */
    private var isLast = false

    /**
     * Finds the last visible adapter position by layout manager type, testing exact classes before
     * subclasses; both branches of each pair give the same result. A missing layout manager gives
     * 0, and any unlisted type throws PagingException.
     */
    private fun computeLastVisiblePosition(view: RecyclerView): Int {
        val layoutManagerClass: Class<*>? = view.layoutManager?.javaClass
        return if (layoutManagerClass != null) {
            when {
                layoutManagerClass == LinearLayoutManager::class.java -> {
                    (view.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0
                }
                LinearLayoutManager::class.java.isAssignableFrom(layoutManagerClass) -> {
                    (view.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0
                }
                layoutManagerClass == StaggeredGridLayoutManager::class.java -> {
                    // Staggered grids report one last position per span, so the largest wins; e.g.
                    // spans ending at 10 and 12 give 12.
                    Collections.max(((view.layoutManager as? StaggeredGridLayoutManager)?.findLastVisibleItemPositions(null)
                            ?: IntArray(0)).toList())
                }
                StaggeredGridLayoutManager::class.java.isAssignableFrom(layoutManagerClass) -> {
                    Collections.max(((view.layoutManager as? StaggeredGridLayoutManager)?.findLastVisibleItemPositions(null)
                            ?: IntArray(0)).toList())
                }
                // SpannedGridLayoutManager supplies the position through its lastVisiblePosition
                // property.
                layoutManagerClass == SpannedGridLayoutManager::class.java -> {
                    (view.layoutManager as? SpannedGridLayoutManager)?.lastVisiblePosition
                            ?: 0
                }
                SpannedGridLayoutManager::class.java.isAssignableFrom(layoutManagerClass) -> {
                    (view.layoutManager as? SpannedGridLayoutManager)?.lastVisiblePosition
                            ?: 0
                }
                else -> throw PagingException(("Unknown LayoutManager class : " + layoutManagerClass))
            }
        } else {
            0
        }

    }

    /**
     * The listener is added when the Flowable is subscribed and removed when the subscription is
     * disposed, so scroll events only flow while someone listens.
     */
    private fun observeScroll(view: RecyclerView?, expectedCount: Int): Flowable<Int> {
        return Flowable.create(FlowableOnSubscribe<Int> { it ->
            val listener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (!it.isCancelled) {
                        val total = recyclerView.adapter?.itemCount ?: 0
                        val lastVisiblePosition = computeLastVisiblePosition(recyclerView)
                        // Fires on every scroll event past the threshold. With a total of 40,
                        // position 26 fails (40 - 13 = 27), while 27 passes. An empty adapter at
                        // position 0 also passes.
                        if (lastVisiblePosition >= total - (lastVisiblePosition / 2)) {
                            // With a total of 40 and a page size of 20, a normal layout emits 20
                            // and a reversed one emits 40.
                            val index = if (reverseLayout) total else total - expectedCount
                            it.onNext(index)
                        }
                    }
                }
            }
            view?.addOnScrollListener(listener)
            // Disposing the emitter unhooks the listener from the view, so the RecyclerView does
            // not keep it after unsubscription.
            it.setDisposable(object : Disposable {

                override fun dispose() {
                    view?.removeOnScrollListener(listener)
                }

                override fun isDisposed(): Boolean {
                    return false
                }
            })
            // Emit right away when the list already holds the expected number of items
            if (view != null && view.adapter?.itemCount == expectedCount) {
                // Since itemCount equals expectedCount here, a normal layout always emits 0 and a
                // reversed one emits expectedCount.
                val index = if (reverseLayout) (view.adapter?.itemCount ?: 0) else ((view.adapter?.itemCount
                        ?: 0) - expectedCount)
                it.onNext(index)
            }
        }, BackpressureStrategy.BUFFER).filter {
            // Checked per emission, so offsets stop once setLast(true) is called and pass again
            // after setLast(false).
            !this.isLast
        }
    }

    /**
     * On error, asks the loader for the same offset again, recursing with attempt + 1 from 0. With
     * maxRetry 2 the page is requested up to three times before the last error passes on. A null
     * stream, including a retry from a null loader, becomes an empty Flowable.
     */
    private fun loadWithRetry(pageLoader: PageLoader<T>?, stream: Flowable<T>?, attempt: Int, offset: Int, maxRetry: Int): Flowable<T> {
        if (stream != null) {
            return stream.onErrorResumeNext(Function<Throwable, Publisher<T>> {
                if (attempt < maxRetry)
                    loadWithRetry(pageLoader, pageLoader?.loadPage(offset), attempt + 1, offset, maxRetry)
                else Flowable.error(it)
            })
        }
        return Flowable.empty<T>()
    }

    /**
     * subscribeOn puts the listener setup on the main thread, and distinctUntilChanged drops the
     * same offset repeated by continued scrolling. observeOn then moves loadPage calls to the
     * background executor. switchMap abandons an unfinished page when a new offset arrives.
     */
    fun loadPages(): Flowable<T> {
        return observeScroll(this.recyclerView, this.itemCount)
                .subscribeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .observeOn(Schedulers.from(BackgroundExecutor.executor))
                .switchMap(Function<Int, Publisher<T>> { offset ->
                    loadWithRetry(this.pagingListener, this.pagingListener.loadPage(offset), 0, offset, this.maxRetries)
                })
    }

    /**
     * Call with true once the final page has arrived to stop further loads.
     */
    fun setLast(last: Boolean) {
        this.isLast = last
    }

    /**
     * Defaults are a page size of 0, no retries and a normal layout; with a page size of 0 the
     * normal offset equals the adapter total.
     */
    class Builder<T>(private val recyclerView: RecyclerView, private val pagingListener: PageLoader<T>) {
        private var itemCount: Int = 0
        private var maxRetries: Int = 0
        private var reverseLayout: Boolean = false

        fun setItemCount(itemCount: Int): Builder<T> {
            this.itemCount = itemCount
            return this
        }

        fun setMaxRetries(maxRetries: Int): Builder<T> {
            this.maxRetries = maxRetries
            return this
        }

        fun setReverseLayout(reverseLayout: Boolean): Builder<T> {
            this.reverseLayout = reverseLayout
            return this
        }

        fun build(): RecyclerPager<T> {
            return RecyclerPager(recyclerView, pagingListener, itemCount, maxRetries, reverseLayout)
        }
    }

    companion object {

        /**
         * The only way to create a pager, since its constructor is private.
         */
        fun <T> builder(recyclerView: RecyclerView, pagingListener: PageLoader<T>): Builder<T> {
            return Builder<T>(recyclerView, pagingListener)
        }
    }

}
