/*
 * A bottom sheet that loads store and category topics for special-price notifications from
 * MemberApi and lets the user pick them. Each topic becomes a check box under a fixed "all" check
 * box in one of two containers. Construction sets the content view, keeps the sheet expanded,
 * wires the clicks, sets the subtitle from Remote Config and starts loadTopics, whose response
 * fills the containers and syncs each "all" box. Tapping firstPrice collects the checked values,
 * writing each state back onto its Topic tag, and sends them through subscribe. Both requests
 * share one CompositeDisposable, which is cleared when the window detaches.
 */
package com.norlanor.norvovia.view_today

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatCheckBox
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.R
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.databinding.SubscribeSpecialPriceBinding
import com.norlanor.norvovia.models.Topic
import com.norlanor.norvovia.models.requests.SubscribeSpecialPriceBody
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.utils.Environment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class SubscribeSpecialPriceSheet(context: Context) : BottomSheetDialog(context) {

    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Read again from the application component on each access; the application context must be a
     * NorvoviaApplication or the cast throws.
     */
    private val environment: Environment
        get() = (context.applicationContext as NorvoviaApplication).appComponent.environment

    private val binding: SubscribeSpecialPriceBinding = SubscribeSpecialPriceBinding.inflate(LayoutInflater.from(context))
    /**
     * Built on the first added check box and then passed to addView for every later one, so all
     * topic boxes get the same width and start margin.
     */
    private val checkBoxLayoutParams: LinearLayout.LayoutParams by lazy {
        LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart =
                context.resources.getDimension(R.dimen.subscription_check_box_horizontal_margin).toInt()
        }
    }

    init {
        setContentView(binding.root)

        // This has to follow setContentView, which is what gives binding.root the parent that
        // BottomSheetBehavior.from needs.
        binding.root.parent.let {
            val behavior = BottomSheetBehavior.from(it as View)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With peek height 0 and the callback below, the sheet is either fully expanded or
            // gone.
            behavior.peekHeight = 0
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        // A drag is forced back to expanded, so the sheet can't be dragged into a
                        // collapsed state.
                        BottomSheetBehavior.STATE_DRAGGING -> behavior.state =
                            BottomSheetBehavior.STATE_EXPANDED
                        BottomSheetBehavior.STATE_HIDDEN -> dismiss()
                    }
                }
            })
        }

        // A header check box sets every topic box in its own container to the header's new state.
        binding.secondCheckBox.onClick {
            setAllChecked(binding.secondContainer, binding.secondCheckBox.isChecked)
        }
        binding.firstCheckBox.onClick {
            setAllChecked(binding.firstContainer, binding.firstCheckBox.isChecked)
        }
        binding.firstTitle.onClick { dismiss() }
        // Stores come from secondContainer and categories from firstContainer, matching
        // addStoreTopic and addCategoryTopic.
        binding.firstPrice.onClick {
            val selectedStores = collectSelectedValues(binding.secondContainer)
            val selectedCategories = collectSelectedValues(binding.firstContainer)
            subscribe(selectedStores, selectedCategories)
        }

        // The gender picks which Remote Config key is read; the string stored under that key
        // becomes the subtitle.
        val subtitle = FirebaseRemoteConfig.getInstance().getString(
            context.getString(
                if (environment.preferencesManager.isMen()) {
                    R.string.key_today_special_sub_text_men
                } else {
                    R.string.key_today_special_sub_text_women
                }
            )
        )
        setContentText(subtitle)

        loadTopics()
    }

    override fun onDetachedFromWindow() {
        // Clearing disposes pending requests so their callbacks don't touch a detached sheet, and
        // the container stays usable.
        disposables.clear()
        super.onDetachedFromWindow()
    }

    // Child 0 of each container is the "all" check box; it is checked only when every topic below it is.
    private fun syncAllCheckBox(parent: ViewGroup) {
        val allCheckBox = parent.getChildAt(0) as? CheckBox
        if (allCheckBox == null) {
            Timber.w("There is no all-check-box at the index, 0")
            return
        }

        // Index 0 and non-CheckBox children are skipped, but childCount - 1 still counts them. For
        // example, "all" plus 3 checked topics gives 3 == 4 - 1, so the box is checked. A
        // container holding only the "all" box gives 0 == 0 and is also shown as checked.
        var checkedCount = 0
        for (n in 0 until parent.childCount) {
            val checkBox = parent.getChildAt(n) as? CheckBox
            if (n < 1 || checkBox == null) continue

            if (checkBox.isChecked) checkedCount++
        }

        val isAllChecked = checkedCount == parent.childCount - 1
        // The box is set only when its state differs from the computed one.
        if (allCheckBox.isChecked != isAllChecked) {
            allCheckBox.isChecked = isAllChecked
        }
    }

    private fun collectSelectedValues(parent: ViewGroup): MutableList<String> {
        val selectedValues = mutableListOf<String>()
        for (n in 0 until parent.childCount) {
            val checkBox = parent.getChildAt(n) as? CheckBox
            if (n < 1 || checkBox == null) continue

            // Besides returning the checked values, this copies each box's state into its Topic's
            // isSelected. Children without a Topic tag are ignored.
            if (checkBox.tag is Topic) {
                (checkBox.tag as Topic).isSelected = checkBox.isChecked
                if (checkBox.tag is Topic && checkBox.isChecked) {
                    selectedValues.add((checkBox.tag as Topic).value)
                }
            }
        }
        return selectedValues
    }

    private fun addTopicCheckBox(parent: ViewGroup, topic: Topic) {
        // A topic with value "all" is skipped, since each container already starts with its own
        // "all" box at index 0.
        if (topic.value == "all") return

        val checkBox = AppCompatCheckBox(
            ContextThemeWrapper(
                context,
                R.style.NorvoViaCheckBox_Subscription
            )
        )
        // Clicking a single topic re-evaluates the container's "all" box.
        checkBox.onClick {
            syncAllCheckBox(parent)
        }
        checkBox.text = topic.text
        // The initial check state comes from the server's isSelected.
        checkBox.isChecked = topic.isSelected
        checkBox.tag = topic

        // Appending at the end keeps the "all" box at index 0, which syncAllCheckBox,
        // collectSelectedValues and setAllChecked depend on.
        parent.addView(checkBox, parent.childCount, checkBoxLayoutParams)
    }

    private fun addStoreTopic(topic: Topic) {
        addTopicCheckBox(binding.secondContainer, topic)
    }

    private fun addCategoryTopic(topic: Topic) {
        addTopicCheckBox(binding.firstContainer, topic)
    }

    private fun setAllChecked(parent: ViewGroup, isChecked: Boolean) {
        for (n in 0 until parent.childCount) {
            val checkBox = parent.getChildAt(n) as? CheckBox
            if (n < 1 || checkBox == null) continue

            checkBox.isChecked = isChecked
        }
    }

    private fun setContentText(string: String) {
        binding.firstSubtitle.text = string
    }

    /**
     * The request runs on the io scheduler and its results arrive on the main thread. The Boolean
     * is just the result of disposables.add.
     */
    private fun loadTopics(): Boolean = disposables.add(
        environment.apiManager.getService(MemberApi::class.java)
            .getSpecialPriceNotificationTopics(environment.preferencesManager.gender)
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A null data or payload adds no boxes and leaves both "all" boxes unsynced.
                it.data?.payload?.let { topicMap ->
                    topicMap.storeTopics.forEach { storeTopic ->
                        addStoreTopic(storeTopic)
                    }
                    // Syncing runs once after all stores are added, so the "all" box reflects the
                    // loaded isSelected values.
                    syncAllCheckBox(binding.secondContainer)
                    topicMap.categoryTopics.forEach { categoryTopic ->
                        addCategoryTopic(categoryTopic)
                    }
                    syncAllCheckBox(binding.firstContainer)
                }
            }, {
                // On failure the containers stay as they were and the user sees the API manager's
                // error message.
                Timber.e(it, "getSubscriptionTopics: ")
                context.showToast(environment.apiManager.getErrorMessage(it))
            })
    )

    private fun subscribe(selectedStores: List<String>, selectedCategories: List<String>): Boolean =
        disposables.add(
            environment.apiManager.getService(MemberApi::class.java)
                .updateSpecialPriceNotification(
                    SubscribeSpecialPriceBody(
                        environment.preferencesManager.gender,
                        selectedStores,
                        selectedCategories
                    )
                )
                .lift(environment.apiManager.createResponseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A response with null data gives no toast and leaves the sheet open.
                    if (it.data != null) {
                        // Subscribed requires at least one store and at least one category. For
                        // example, 2 stores and 0 categories stores false and shows the
                        // unsubscribed message.
                        val isSubscribed = selectedStores.isNotEmpty() && selectedCategories.isNotEmpty()
                        environment.preferencesManager.putBoolean(
                            "is_special_price_subscribed",
                            isSubscribed
                        )

                        context.showToast(
                            if (isSubscribed) {
                                R.string.message_subscribed
                            } else {
                                R.string.message_unsubscribed
                            }
                        )
                        // The sheet closes only after a successful response with data; on errors
                        // it stays open so the user can retry.
                        dismiss()
                    }
                }, {
                    Timber.e(it, "subscribe: ")
                    context.showToast(environment.apiManager.getErrorMessage(it))
                })
        )

}
