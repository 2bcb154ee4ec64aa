/*
 * The main screen: a five-page ViewPager2 kept in step with a bottom navigation bar, where tapping
 * a menu item moves the pager and each page change reports an analytics action for the fragment
 * now shown. The view model drives the rest through LiveData, which triggers announcement,
 * maintenance and event popups, a badge on the fifth tab, and intent handling. Intents are passed
 * to viewModel.handleMainIntent together with tabMoveListener, which calls back into
 * handleOnMoveToTab or handleDeepLinkData. openCategoryTab must be read from the launch intent
 * before the lazy pagerAdapter or the bottom navigation setup first reads it, because both depend
 * on it.
 */
package com.norlanor.norvovia.ui.main

import airbridge.AirBridgeManager
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import category.CategoryFragment
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.norvovia.model.enums.AirBridgeEnums
import com.norvovia.model.ui.main.MainEventPopup
import com.norvovia.presentation.models.main.MainAgeInputIntentModel
import com.norlanor.norvovia.models.main.OrderConfirmInductionIntentModel
import com.norlanor.norvovia.ui.main.popup.MainAgeInputV2RootDialog
import com.norlanor.norvovia.ui.main_closet.ClosetFragment
import com.norlanor.norvovia.ui.main_home.HomeFragment
import config.RemoteConfigRepository
import coordi.CoordiFragment
import dagger.hilt.android.AndroidEntryPoint
import com.norlanor.norvovia.databinding.ActivityMainBinding
import deeplink.DeepLinkHandler
import dialog.AgeInputDialog
import dialog.LaunchEventDialog
import dialog.NewMemberCouponDialog
import dialog.NoticeDialog
import dialog.OrderConfirmDialog
import dialog.PredictNoticeDialog
import extensions.dpToPx
import extensions.getCurrentFragment
import extensions.setCurrentPage
import mylook.MyNorvoViaFragment
import navigation.DeepLinkData
import pin.PinFragment
import ef.SchedulerProvider
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : BaseActivity2<ActivityMainBinding>(common.R.layout.activity_main) {

    @Inject
    lateinit var navigationHelper: RemoteConfigRepository

    @Inject lateinit var airBridgeManager: AirBridgeManager

    /**
     * Stays false until onCreate reads the intent extra; the adapter and menu setup read it
     * afterwards, so it has to be set first.
     */
    private var openCategoryTab: Boolean = false

    override val viewModel: MainViewModel by viewModels()

    interface TabMoveListener {
        fun onMoveToTab(bundle: Bundle)
        fun onHandleData(data: DeepLinkData)
    }

    /**
     * The flag is captured when the adapter is first accessed, which happens after openCategoryTab
     * is assigned in onCreate; any earlier access would fix the adapter in non-category mode for
     * the life of the activity.
     */
    private val pagerAdapter: TabPagerAdapter by lazy {
        TabPagerAdapter(
            activity = this@MainActivity,
            categoryTabEnabled = openCategoryTab
        )
    }

    /**
     * Enabled from creation, so it handles every back press; if building or showing the exit
     * dialog throws, the task's activities are closed directly instead.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            try {
                showExitDialog()
            } catch (e: Exception) {
                finishAffinity()
            }
        }
    }

    /**
     * Hands the view model's callbacks to private handlers; the same instance is passed from both
     * the permissionTrigger observer and onNewIntent.
     */
    private val tabMoveListener = object : TabMoveListener {
        override fun onMoveToTab(bundle: Bundle) = handleOnMoveToTab(bundle)

        override fun onHandleData(data: DeepLinkData) = handleDeepLinkData(data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        openCategoryTab = intent.getBooleanExtra("com_norlanor_norvovia_main_3rd_tab_is_category", false)

        binding.viewPager.adapter = pagerAdapter

        // 화면 이동 시 이전 화면들을 보존하기 위해 적용
        binding.viewPager.offscreenPageLimit = pagerAdapter.itemCount

        binding.setupBottomNavigation()

        // Runs on every page change; a failed lookup or cast inside is swallowed by runCatching,
        // and a null action from getAirBridgeAction is passed on unchanged.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                runCatching {
                    val currentFragment = this@MainActivity.getCurrentFragment(binding.viewPager)
                    currentFragment?.let {
                        airBridgeManager.sendAction(getAirBridgeAction(it))
                    }
                }
            }
        })

        viewModel.popupTrigger.observe(this) {
            this.showAnnouncementDialog()
        }

        // The maintenance message opens a dialog that cannot be cancelled and whose only button
        // closes the app.
        viewModel.maintenanceMessageData.observe(this) {
            showMessageDialog(it)
        }

        viewModel.badgeVisibleLiveData.observe(this) {
            if (it) addNewBadge() else removeNewBadge()
        }

        viewModel.eventPopupSubject.observe(this) { popups ->
            handleEventPopups(popups)
        }

        // Intent handling waits for this emission instead of running directly in onCreate, so tab
        // moves from the launch intent happen only after permissionTrigger fires.
        viewModel.permissionTrigger.observe(this) {
            viewModel.handleMainIntent(intent, tabMoveListener)
        }
        onBackPressedDispatcher.addCallback(backPressCallback)
    }

    /**
     * In category mode the third menu item (position 2) is relabelled; it still maps to page 2,
     * which then holds CategoryFragment instead of ClosetFragment.
     */
    private fun ActivityMainBinding.setupBottomNavigation() {
        if (openCategoryTab) {
            bottomNavigation.menu.getItem(2).also {
                it.setIcon(resources.R.drawable.selector_tab_category)
                it.title = getString(resources.R.string.main_tab_category)
            }
        }

        bottomNavigation.setOnItemSelectedListener { item ->
            val index = when (item.itemId) {
                mainmenu.R.id.menu_main_tab_home -> 0
                mainmenu.R.id.menu_main_tab_coordi -> 1
                mainmenu.R.id.menu_main_tab_pin -> 3
                mainmenu.R.id.menu_main_tab_closet -> 2
                else -> 4
            }

            binding.viewPager.setCurrentPage(index, false)

            // Opening page 4 hides the badge through the view model, which in turn drives
            // removeNewBadge via badgeVisibleLiveData.
            if (index == 4) viewModel.setBadgeVisible(false)

            // Returning true lets the bar show the tapped item as selected.
            true
        }

        // Reselecting a tab scrolls its page back to the top; fragment types not listed here do
        // nothing, and any failure is swallowed.
        bottomNavigation.setOnItemReselectedListener {
            // 같은 탭 터치시 스크롤 1번째로
            runCatching {
                val fragment = this@MainActivity.getCurrentFragment(binding.viewPager)
                when (fragment) {
                    is HomeFragment -> fragment.scrollToTop()
                    is CoordiFragment -> fragment.scrollToTop()
                    is MyNorvoViaFragment -> fragment.scrollToTop()
                    is ClosetFragment -> fragment.scrollToTop()
                    is CategoryFragment -> fragment.scrollToTop()
                }
            }
        }
    }

    /**
     * For HomeFragment the action depends on its inner tab. For example, a currentTabPosition of 2
     * gives ACTION_HOME_RANK, and 7 gives null. A null value makes the Number cast throw, which
     * the runCatching in the page callback absorbs.
     */
    private fun getAirBridgeAction(fragment: Fragment): AirBridgeEnums? = when (fragment) {
        is HomeFragment -> when ((fragment.viewModel.currentTabPosition.value as Number).toInt()) {
            0 -> AirBridgeEnums.ACTION_HOME_HOME
            1 -> AirBridgeEnums.ACTION_HOME_BRAND
            2 -> AirBridgeEnums.ACTION_HOME_RANK
            3 -> AirBridgeEnums.ACTION_HOME_STORE
            4 -> AirBridgeEnums.ACTION_HOME_SALE
            else -> null
        }
        is CoordiFragment -> AirBridgeEnums.ACTION_COORDI
        is PinFragment -> AirBridgeEnums.ACTION_PIN
        is MyNorvoViaFragment -> AirBridgeEnums.ACTION_MY_LOOK_PIN
        is ClosetFragment -> AirBridgeEnums.ACTION_CLOSET
        is CategoryFragment -> AirBridgeEnums.ACTION_CATEGORY
        else -> null
    }

    /**
     * Reads the target page (default 0) and sub-tab position (default -1) from the bundle. An
     * index not below the menu size does nothing, and any error is logged through onFailure.
     */
    private fun handleOnMoveToTab(extra: Bundle) {
        runCatching {
            val index = extra.getInt("com_norlanor_norvovia_intent_tab_position", 0)
            val subIndex = extra.getInt("com_norlanor_norvovia_intent_sub_tab_position", -1)
            with(binding.bottomNavigation) {
                if (menu.size() > index) {
                    // In category mode the pin tab sits at index 3
                    if (2 == index && this@MainActivity.openCategoryTab) {
                        menu.getItem(3).isChecked = true
                        binding.viewPager.setCurrentPage(3, false)

                        // The fragment lookup is posted to run 100 ms later on the pager's queue,
                        // after the page change has been issued; if the current page is not a
                        // PinFragment by then, no sub-tab is selected and errors are ignored.
                        binding.viewPager.postDelayed({
                            try {
                                this@MainActivity.getCurrentFragment(binding.viewPager)
                                    ?.let { fragment ->
                                        if (fragment is PinFragment) {
                                            fragment.selectSubTab(common.R.layout.menu_main_tab_pin_brand)
                                        }
                                    }
                            } catch (e: Exception) {
                            }
                        }, 100)
                    } else {
                        // Example: index 0 with subIndex 2 checks the home item, moves to page 0,
                        // then later calls openTab(2, extra) on HomeFragment.
                        menu.getItem(index).isChecked = true
                        binding.viewPager.setCurrentPage(index, false)

                        bs.a_2.p("DEEP_LINK").a("onMoveToTab $index $subIndex}")

                        binding.viewPager.postDelayed({
                            // A subIndex of -1, the default, means only the page changes.
                            if (subIndex > -1) {
                                try {
                                    this@MainActivity.getCurrentFragment(binding.viewPager)
                                        ?.let { fragment ->
                                            if (fragment is HomeFragment) {
                                                fragment.openTab(subIndex, extra)
                                            } else if (fragment is PinFragment) {
                                                val subTabId = extra.getInt("com_norlanor_norvovia_intent_sub_tab_id", -1)
                                                // For the pin page an explicit sub-tab id takes
                                                // precedence. Extras with a sub-tab id of 5 call
                                                // selectSubTab(5); without that extra,
                                                // selectSubTabAt(subIndex) is used.
                                                if (subTabId > -1) fragment.selectSubTab(subTabId) else fragment.selectSubTabAt(subIndex)
                                            }
                                        }
                                } catch (e: Exception) {
                                }
                            }
                        }, 100)
                    }
                }
            }
        }.onFailure {
            bs.a_2.p("DEEP_LINK").a("onMoveTab ERROR $it")
        }
    }

    /**
     * Intents that arrive while the activity is alive take the same path as the launch intent; a
     * null intent is ignored.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            viewModel.handleMainIntent(intent, tabMoveListener)
        }
    }

    private fun handleDeepLinkData(data: DeepLinkData) {
        DeepLinkHandler.handleDeepLinkData(this@MainActivity, data)
    }

    /**
     * Popups flagged isShowSkip are dropped first. The mapping lambda looks up each item by
     * position and throws when nothing is there. Each popup is shown through its matching show
     * function on the SchedulerProvider.ui() scheduler, and the disposable is handed to the view
     * model.
     */
    private fun handleEventPopups(list: List<MainEventPopup>) {
        val clickableList = list.filterNot { it.isShowSkip }
        val eventPopupDisposable = ho.d_2
            .O(0, clickableList.size.toLong(), 0, 500, TimeUnit.MILLISECONDS)
            .R { clickableList.getOrNull(it.toInt()) ?: throw NullPointerException("Data is Null") }
            .k(SchedulerProvider.ui())
            .z {
                when (it) {
                    is MainEventPopup.AgeInput -> showAgeInput(it)
                    is MainEventPopup.OrderConfirm.Normal -> showOrderConfirmPopup(it)
                    is MainEventPopup.LaunchEvent.Normal -> showLaunchEventPopup(it)
                    is MainEventPopup.Notice.Normal -> showNoticePopup(it)
                    is MainEventPopup.PredictNotice.Normal -> showPredictNoticePopup(it)
                    is MainEventPopup.NewMemberCoupon.Normal -> showNewMemberCouponPopup(it)
                }
            }
            .e0()
        viewModel.addDisposable(eventPopupDisposable)
    }

    private fun removeNewBadge() {
        runCatching {
            // The bar's first child is its menu view, and the badge lives on the item view at
            // position 4. A cast failure or a bar with four items or fewer leaves things
            // unchanged.
            val bottomMenuView = binding.bottomNavigation.getChildAt(0) as BottomNavigationMenuView
            if (bottomMenuView.childCount > 4) {
                val cartItemView = bottomMenuView.getChildAt(4) as BottomNavigationItemView
                // Views are matched by the "newBadge" tag set in addNewBadge.
                for (i in 0 until cartItemView.childCount) {
                    if (cartItemView.getChildAt(i).tag == "newBadge") {
                        cartItemView.removeViewAt(i)
                    }
                }
            }
        }
    }

    private fun addNewBadge() {
        runCatching {
            val bottomMenuView = binding.bottomNavigation.getChildAt(0) as BottomNavigationMenuView
            if (bottomMenuView.childCount > 4) {
                val cartItemView = bottomMenuView.getChildAt(4) as BottomNavigationItemView

                // Inflated against the menu view for its layout parameters but not attached to it.
                // The params are then replaced so the badge sits top-centre on the fifth item,
                // offset 14dp right and 9dp down.
                val badge: View = LayoutInflater.from(this@MainActivity).inflate(common.R.layout.badge_main_tab, bottomMenuView, false).also {
                    it.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                        setMargins(dpToPx(14), dpToPx(9), 0, 0)
                    }

                    // Tag lets removeNewBadge find the badge again
                    it.tag = "newBadge"
                }

                // A new badge view is added on every call.
                cartItemView.addView(badge)
            }
        }
    }

    /**
     * Normal and Purpose both use AgeInputDialog but with different intent models.
     * OnboardingCoordiRecommend uses MainAgeInputV2RootDialog with the InitInput model. Any other
     * subtype shows nothing.
     */
    private fun showAgeInput(input: MainEventPopup.AgeInput) {
        if (input is MainEventPopup.AgeInput.Normal) {
            AgeInputDialog().withIntentData(
                MainAgeInputIntentModel.InitInput(
                    input
                )
            ).show(supportFragmentManager)
        } else if (input is MainEventPopup.AgeInput.Purpose) {
            AgeInputDialog().withIntentData(
                MainAgeInputIntentModel.Purpose(
                    input
                )
            ).show(supportFragmentManager)
        } else if (input is MainEventPopup.AgeInput.OnboardingCoordiRecommend) {
            MainAgeInputV2RootDialog().withIntentData(
                MainAgeInputIntentModel.InitInput(
                    input
                )
            ).showDialog(supportFragmentManager)
        }
    }

    /**
     * Confirming closes every activity in the task; the negative button has no listener and only
     * dismisses the dialog.
     */
    private fun showExitDialog() {
        AlertDialog.Builder(this@MainActivity)
            .setTitle(common.R.string.identifier_string_app_name)
            .setMessage(resources.R.string.main_exit_dialog_message)
            .setPositiveButton(resources.R.string.main_exit_dialog_positive_button_text) { _, _ -> finishAffinity() }
            .setNegativeButton(resources.R.string.main_exit_dialog_negative_button_text, null)
            .show()
    }

    private fun showLaunchEventPopup(popup: MainEventPopup.LaunchEvent.Normal) {
        LaunchEventDialog().withIntentData(popup).show(supportFragmentManager)
    }

    /**
     * Because it is not cancellable, neither back nor an outside touch dismisses it; the only way
     * out is the button that closes the app, which reuses the exit dialog's positive text.
     */
    private fun showMessageDialog(message: String) {
        AlertDialog.Builder(this@MainActivity)
            .setTitle(common.R.string.identifier_string_app_name)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(resources.R.string.main_exit_dialog_positive_button_text) { _, _ -> finishAffinity() }
            .show()
    }

    private fun showNewMemberCouponPopup(popup: MainEventPopup.NewMemberCoupon.Normal) {
        // The view model's count is raised before the dialog is shown, so it grows even if showing
        // the dialog fails.
        viewModel.incrementCouponPopupCount()
        NewMemberCouponDialog()
            .withEntity(popup.entity)
            .show(supportFragmentManager, "MainNewCouponPopupDialogFragment")
    }

    private fun showNoticePopup(popup: MainEventPopup.Notice.Normal) {
        NoticeDialog().withEntity(popup.entity).show(supportFragmentManager)
    }

    private fun showOrderConfirmPopup(popup: MainEventPopup.OrderConfirm.Normal) {
        OrderConfirmDialog().withIntentData(OrderConfirmInductionIntentModel(popup)).show(supportFragmentManager)
    }

    private fun showAnnouncementDialog() {
        AnnouncementDialog.newInstance().show(supportFragmentManager)
    }

    private fun showPredictNoticePopup(popup: MainEventPopup.PredictNotice.Normal) {
        PredictNoticeDialog().withEntity(popup.entity).show(supportFragmentManager)
    }

    /**
     * categoryTabEnabled is fixed when the adapter is built and must match the flag used to
     * relabel the bottom navigation.
     */
    class TabPagerAdapter(activity: AppCompatActivity, private val categoryTabEnabled: Boolean) : FragmentStateAdapter(activity) {

        /**
         * Five pages, one for each bottom navigation index from 0 to 4; onCreate also uses this
         * count as the offscreen page limit.
         */
        override fun getItemCount(): Int {
            return 5
        }

        /**
         * Always five pages. Page 2 is CategoryFragment or ClosetFragment depending on the flag,
         * and PinFragment receives the same flag so both agree on the layout. Any index of 4 or
         * more gives MyNorvoViaFragment.
         */
        override fun createFragment(index: Int): Fragment {
            return when (index) {
                0 -> HomeFragment.newInstance()
                1 -> CoordiFragment.newInstance()
                2 -> if (categoryTabEnabled) CategoryFragment.newInstance() else ClosetFragment.newInstance()
                // The flag goes under the same key that MainActivity reads from its own launch
                // intent.
                3 -> PinFragment.newInstance(bundleOf("com_norlanor_norvovia_main_3rd_tab_is_category" to categoryTabEnabled))
                else -> MyNorvoViaFragment.newInstance()
            }
        }

        companion object
    }
}
