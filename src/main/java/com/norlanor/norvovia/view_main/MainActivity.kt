/*
 * Hosts the main screen: a five-page pager driven by a bottom navigation bar, plus a toolbar menu
 * with a cart badge and a settings item. The presenter bound through the annotation calls back
 * into the view methods to show popups, dialogs, deep links and the cart count. Popup dialogs are
 * deduplicated by fragment tag. The cart count is requested only after the options menu exists,
 * because the badge view it fills is created there.
 */
package com.norlanor.norvovia.view_main

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.core.view.isVisible
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.databinding.MainActivityBinding
import com.norlanor.norvovia.dialog.PermissionsNoticeDialog
import com.norlanor.norvovia.dialog.PopupNoticeDialogFragment
import com.norlanor.norvovia.dialog.PopupSliderDialogFragment
import com.norlanor.norvovia.manager.DialogManager
import com.norlanor.norvovia.manager.AppStoreManager
import com.norlanor.norvovia.manager.PermissionDialogHelper
import com.norlanor.norvovia.models.DeepLinkBundle
import com.norlanor.norvovia.models.EventBanner
import com.norlanor.norvovia.models.Notice
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.utils.DeepLinkParser
import com.norlanor.norvovia.view.base.BaseActivity
import com.norlanor.norvovia.view_main.contract.MainContract
import com.norlanor.norvovia.view_main.presenter.MainPresenter
import com.norlanor.norvovia.view_main.tabs.MainPagerAdapter
import com.norlanor.norvovia.view_pay.BasketActivity
import com.norlanor.norvovia.view_sale.SaleTabFragment
import com.norlanor.norvovia.view_setting.GenderCategorySettingsActivity
import com.norlanor.norvovia.view_setting.SettingActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager

@BindToBaseView(MainPresenter::class)
class MainActivity : BaseActivity<MainContract.Presenter>(), MainContract.View {

    /**
     * The binding is built from the layout on first access through this delegate, so it must not
     * be read before onCreate.
     */
    private val bindingProperty = ActivityBindingDelegate<MainActivityBinding>(R.layout.activity_main)
    private val binding: MainActivityBinding by bindingProperty
    /**
     * Built on first use, which happens in onCreate when the pager gets its adapter.
     */
    private val adapterLazy by lazy {
        MainPagerAdapter(this, supportFragmentManager)
    }
    /**
     * Stays null until onCreateOptionsMenu runs, so tab switches before that leave the settings
     * item untouched.
     */
    private var settingsItem: MenuItem? = null

    /**
     * Comes from the cart item's action view. Until the menu is created, count and visibility
     * updates are dropped silently.
     */
    private var badgeView: TextView? = null

    private fun openBasket() {
        val intent = Intent(this, BasketActivity::class.java)
        // REORDER_TO_FRONT brings an existing basket activity in this task to the front instead of
        // stacking a second one.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
    }

    private fun openSettings() {
        val intent = Intent(this, SettingActivity::class.java)
        startActivity(intent)
    }

    override fun hideSplash() {
        appComponent.environment.preferencesManager.preferences.apply {
            // The dialog is considered only while this preference flag is false. Nothing here sets
            // the flag.
            if (!this.getBoolean("is_permissions_dialog_shown", false)) {
                // The tag check stops a second copy when a dialog with this tag is already
                // attached.
                if (PermissionDialogHelper.hasAllPermissions(this@MainActivity, arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) == false
                        && supportFragmentManager.findFragmentByTag(PermissionsNoticeDialog::class.simpleName) == null) {
                    PermissionsNoticeDialog.newInstance().showNow(supportFragmentManager, PermissionsNoticeDialog::class.simpleName)
                }
            }
        }
    }

    override fun showDeepLink(deepLinkBundle: DeepLinkBundle) {
        DeepLinkParser.startDeepLink(this, deepLinkBundle)
    }

    override fun showEmptyBanner() {
        val intent = Intent(this, GenderCategorySettingsActivity::class.java)
        startActivity(intent)
    }

    override fun selectTab(position: Int) {
        // Position must index an existing menu item, 0 to 4 here. Paging is done without
        // animation.
        binding.bottomNavigation.menu.getItem(position).isChecked = true
        binding.viewPager.setCurrentItem(position, false)
    }

    override fun showCartEmpty() {
        if (isFinishing.not()) {
            // Not cancelable. Confirming opens the app store and then finishes every activity in
            // this task's affinity.
            DialogManager.createDialogRes(this, R.string.app_name, R.string.request_the_lastest_version_force_update, false)
                    .setPositiveButton(R.string.common_dialog_ok) { dialog, _ ->
                        AppStoreManager.openStore(this)
                        finishAffinity()
                        dialog.dismiss()
                    }
                    .show()
        }
    }

    override fun showBanners(banners: List<EventBanner>) {
        // showNow commits synchronously, so a repeated call finds this tag and shows nothing.
        if (supportFragmentManager.findFragmentByTag(PopupSliderDialogFragment::class.simpleName) == null) {
                    PopupSliderDialogFragment.create(banners)
                            .showNow(supportFragmentManager, PopupSliderDialogFragment::class.simpleName)
        }
    }

    override fun startAppUpdate(appUpdateManager: AppUpdateManager, appUpdateInfo: AppUpdateInfo, appUpdateType: Int, requestCode: Int): Boolean {
        // Returns whether the Play update flow was started. Its result comes back through
        // onActivityResult under requestCode.
        return appUpdateManager.startUpdateFlowForResult(appUpdateInfo, appUpdateType, this, requestCode)
    }

    override fun getShowState(): ScreenName = ScreenName.NOT_NOW

    override fun showMessage(message: String) {
        if (isFinishing.not()) {
            DialogManager.createDialog(this,
                    resources.getString(R.string.app_name),
                    message,
                    false)
                    .setPositiveButton(R.string.common_dialog_ok) { dialog, _ ->
                        dialog.dismiss()
                        // Every message shown here ends the app's task once it is confirmed.
                        finishAffinity()
                    }
                    .show()
        }
    }

    override fun onBackPressed() {
        // If the exit dialog throws, the activity simply finishes.
        try {
            DialogManager.showExitDialog(this)
        } catch (e: Exception) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)

        binding.bottomNavigation.run {
            // Items are added with orders 0 to 4. These match the page positions used in the
            // selection listener and in selectTab.
            menu.add(0, R.id.ranking, 0, R.string.ranking_tab_name)
                    .setIcon(R.drawable.selector_tab_home)
            menu.add(0, R.id.coordi, 1, R.string.coordi_tab_name)
                    .setIcon(R.drawable.selector_tab_coordi)
            menu.add(0, R.id.todayNorvovia, 2, R.string.today_tab_name)
                    .setIcon(R.drawable.selector_tab_today)
            menu.add(0, R.id.sale, 3, R.string.sale_tab_name)
                    .setIcon(R.drawable.selector_tab_sale)
            menu.add(0, R.id.myNorvovia, 4, R.string.mylookpin_tab_name)
                    .setIcon(R.drawable.selector_tab_my)
            setOnNavigationItemSelectedListener {
                // Any id not listed, including myNorvovia, maps to the last page.
                val position = when (it.itemId) {
                    R.id.ranking -> 0
                    R.id.coordi -> 1
                    R.id.todayNorvovia -> 2
                    R.id.sale -> 3
                    else -> 4
                }
                // The sale fragment is refreshed before the pager moves to it. The safe cast skips
                // the refresh if page 3 is not a SaleTabFragment.
                if (it.itemId == R.id.sale) {
                    (adapterLazy.getItem(3) as? SaleTabFragment)?.refreshData()
                }
                binding.viewPager.setCurrentItem(position)
                // The settings item shows only on the myNorvovia tab.
                settingsItem?.isVisible = it.itemId == R.id.myNorvovia
                true
            }

            setOnNavigationItemReselectedListener {
                // Tapping the current tab again calls onTabShown on the visible page instead of
                // changing pages.
                adapterLazy.getItem(binding.viewPager.currentItem).onTabShown()
            }

            // A null tint list lets the selector drawables keep their own colours.
            itemIconTintList = null
        }

        binding.viewPager.run {
            adapter = adapterLazy
            // Uses the page count, which is 5 for five tabs, so all pages stay loaded and
            // switching tabs does not recreate them.
            offscreenPageLimit = adapter?.count ?: -1
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        val cartItem = menu?.findItem(R.id.basket)
        // An action view handles its own clicks, so the click is sent back into
        // onOptionsItemSelected by hand.
        cartItem?.actionView?.let { actionView ->
            badgeView = actionView.findViewById(R.id.badge)
            actionView.onClick {
                onOptionsItemSelected(cartItem)
            }
        }
        settingsItem = menu?.findItem(R.id.settings)
        // The request goes out only after badgeView is assigned, so showCartCount has a view to
        // fill.
        presenter.reqGetCart()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.basket -> {
                openBasket()
                true
            }
            R.id.settings -> {
                openSettings()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun showCartCount(count: String) {
        // The count arrives as a ready-made string and is shown unchanged.
        badgeView?.text = count
    }

    override fun showNotice(notice: Notice) {
        // As with the banners, the tag lookup prevents a second notice popup while one is showing.
        if (supportFragmentManager.findFragmentByTag(PopupNoticeDialogFragment::class.simpleName) == null) {
            PopupNoticeDialogFragment.create(notice)
                .showNow(
                    supportFragmentManager,
                    PopupNoticeDialogFragment::class.simpleName
                )
        }
    }

    override fun setBottomBarVisible(isVisible: Boolean) {
        // Only the cart badge changes visibility. A call before the menu exists does nothing.
        badgeView?.let { it.isVisible = isVisible }
    }
}
