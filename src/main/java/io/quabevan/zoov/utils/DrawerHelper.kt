/*
 * Sets up and refreshes the main activity's navigation drawer. A drawer toggle reports open and
 * closed states to the caller, footer entries open the account screen, a debug screen or a logout
 * dialog, and the footer is padded above the system bars. updateDrawerUserData fills the header
 * and sets menu visibility from the user and remote configuration. initDrawer must run before
 * initDrawerListener is used on its own, because that method calls syncState on the lateinit
 * toggle which only initDrawer assigns; the slide flags live on the object and persist across
 * calls.
 */
package io.quabevan.zoov.utils

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import io.quabevan.zoov.NavigationMainDirections
import io.quabevan.zoov.R
import io.quabevan.zoov.app.EnvType
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.core.utils.asFormattedPhoneNumber
import io.quabevan.zoov.core.utils.dp
import io.quabevan.zoov.core.utils.firebase.LoginConfig
import io.quabevan.zoov.core.utils.firebase.getLocalizedTitle
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.core.utils.log.getEnvName
import io.quabevan.zoov.databinding.LayoutDrawerBinding
import io.quabevan.zoov.databinding.NavHeaderMainBinding
import io.quabevan.zoov.network.api.socket.WebSocket
import io.quabevan.zoov.network.model.user.User
import io.quabevan.zoov.network.model.user.getGratificationPoints
import io.quabevan.zoov.view.LogoutDialogFragment
import io.quabevan.zoov.view.MainActivity
import io.quabevan.zoov.view.SettingsDebugActivity
import io.libraries.actions.Actions

internal object DrawerHelper {
  
  /**
   * Last settled state; it changes only when the slide offset lands exactly on 0 or 1.
   */
  private var drawerOpen: Boolean = false
  /**
   * True between the first intermediate slide offset and the settle, so the mid-slide report fires
   * once per gesture.
   */
  private var drawerSliding: Boolean = false
  /**
   * Reading this before initDrawer has assigned it throws UninitializedPropertyAccessException.
   */
  private lateinit var toggle: ActionBarDrawerToggle

  fun initDrawer(
      activity: MainActivity,
      mainDrawerLayout: DrawerLayout,
      mainNavView: NavigationView,
      includeDrawer: LayoutDrawerBinding,
      onDrawerOpened: (Boolean) -> Unit
  ) {
    toggle =
        object :
            ActionBarDrawerToggle(
                activity,
                mainDrawerLayout,
                R.string.content_descriptor_open_drawer,
                R.string.content_descriptor_close_drawer) {
          override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            super.onDrawerSlide(drawerView, slideOffset)
            // Trace for a closed drawer being opened: offset 0.1 calls onDrawerOpened(true) and
            // sets drawerSliding; 0.4 and 0.8 report nothing; 1.0 clears the flag, sets drawerOpen
            // and reports true again. The callback therefore fires twice per full slide, once
            // early with the expected target and once at the end with the actual state.
            val isOpen =
                when {
                  slideOffset == 0f -> {
                    drawerSliding = false
                    drawerOpen = false
                    false
                  }
                  slideOffset == 1f -> {
                    drawerSliding = false
                    drawerOpen = true
                    true
                  }
                  else -> {
                    // While sliding, report the target state only once at the start of the slide
                    if (!drawerSliding) onDrawerOpened(!drawerOpen)
                    drawerSliding = true
                    // Returning here skips the report below, so intermediate offsets never reach
                    // onDrawerOpened.
                    return
                  }
                }
            onDrawerOpened(isOpen)
          }
        }
    mainDrawerLayout.addDrawerListener(toggle)
    // Must come after the toggle assignment above, since initDrawerListener calls syncState on it.
    initDrawerListener(activity, mainDrawerLayout, mainNavView, includeDrawer)
    // A null configuration counts as no subscriptions, so the item gets the fares title.
    if (RemoteConfigHelper.configuration?.hasSubscriptions == true) {
      mainNavView.menu
          .findItem(R.id.nav_drawer_subscription)
          .setTitle(R.string.drawer_menu_section_subscription)
    } else {
      mainNavView.menu.findItem(R.id.nav_drawer_subscription).setTitle(R.string.drawer_menu_section_fares)
    }
  }

  fun initDrawerListener(
      activity: MainActivity,
      mainDrawerLayout: DrawerLayout,
      mainNavView: NavigationView,
      includeDrawer: LayoutDrawerBinding
  ) {
    // Aligns the toggle's indicator with the drawer's current open or closed state.
    toggle.syncState()
    mainNavView.setNavigationItemSelectedListener(activity)
    includeDrawer.drawerTextViewFooterAccount.setOnClickListener {
      onAccountClick(mainDrawerLayout, activity, it)
    }
    // When onAccountLongClick returns false the long press is not consumed, so the ordinary click
    // handler may still run when the finger lifts.
    includeDrawer.drawerTextViewFooterAccount.setOnLongClickListener {
      onAccountLongClick(mainDrawerLayout, activity, it)
    }
    includeDrawer.drawerTextViewFooterLogout.setOnClickListener {
      onLogoutClick(
          activity,
          activity,
          mainDrawerLayout,
          it)
    }

    ViewCompat.setOnApplyWindowInsetsListener(mainNavView) { v, insets ->
      applyFooterInsets(includeDrawer, v, insets)
    }
  }

  private fun applyFooterInsets(
      includeDrawer: LayoutDrawerBinding,
      @Suppress("unused") v: View,
      insets: WindowInsetsCompat
  ): WindowInsetsCompat {
    // Only the bottom inset is applied, for example a 48 px navigation bar gives the footer 48 px
    // bottom padding while its other padding stays.
    @Suppress("DEPRECATION") val inset = insets.systemWindowInsetBottom
    includeDrawer.drawerLayoutFooter.apply {
      setPadding(paddingLeft, paddingTop, paddingRight, inset)
    }
    // Returned unconsumed, so other views still receive the same insets.
    return insets
  }

  /**
   * Requires the item's action view to be a TextView; the cast fails otherwise. It restyles that
   * view as a centered pill with the badge text.
   */
  fun styleNewBadge(menuItem: MenuItem) {
    (menuItem.actionView as TextView).apply {
      setText(R.string.badge_new)
      gravity = Gravity.CENTER_VERTICAL
      setTextColor(ContextCompat.getColor(context, R.color.primary))
      background = ContextCompat.getDrawable(context, R.drawable.bg_badge)
      backgroundTintList = ContextCompat.getColorStateList(context, R.color.white)
      // 7 dp converted to pixels, applied on the left and right only.
      setPadding(context.dp(7).toInt(), 0, context.dp(7).toInt(), 0)
      layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
          .apply { gravity = Gravity.CENTER }
    }
  }

  private fun onLogoutClick(
      hostActivity: MainActivity,
      activity: MainActivity,
      mainDrawerLayout: DrawerLayout,
      @Suppress("unused") it: View
  ) {
    // Nothing happens on tap itself; logout runs only if the dialog's confirm listener is invoked.
    LogoutDialogFragment()
        .apply { onLogoutConfirmListener = { performLogout(activity, mainDrawerLayout) } }
        .show(hostActivity.supportFragmentManager, "logout")
  }

  private fun performLogout(
    activity: MainActivity,
    mainDrawerLayout: DrawerLayout,
  ) {
    // Order: close the drawer, end the session and socket, then return to the splash destination
    // and stop entity updates on the view model.
    ZoovLog.APP_NAV.i("User tapped logout, re-set navigation graph")
    mainDrawerLayout.closeDrawers()
    Session.disconnect()
    WebSocket.close()
    activity
        .findNavController()
        .navigate(NavigationMainDirections.actionGlobalSplashLoadingFragment())
    activity.viewModel.stopEntitiesUpdates()
  }

  private fun onAccountLongClick(
    mainDrawerLayout: DrawerLayout,
    activity: MainActivity,
    @Suppress("unused") it: View
  ): Boolean {
    mainDrawerLayout.closeDrawers()
    return openDebugIfPrivileged(activity)
  }

  /**
   * Opens the debug screen only outside production and only with the named privilege; true means
   * the long press was handled.
   */
  private fun openDebugIfPrivileged(activity: MainActivity): Boolean {
    return if (getEnvName() != EnvType.PROD.type) {
      if (activity.viewModel.hasPrivilege("apps.debug.ble_view")) {
        openSettingsDebug(activity)
        true
      } else false
    } else false
  }

  private fun onAccountClick(
      mainDrawerLayout: DrawerLayout,
      activity: MainActivity,
      @Suppress("unused") it: View
  ) {
    mainDrawerLayout.closeDrawers()
    // The result returns to the activity with request code 112.
    activity.startActivityForResult(Actions.openUserIntent(activity), 112)
  }

  private fun openSettingsDebug(context: Context) {
    context.startActivity(Intent(context, SettingsDebugActivity::class.java))
  }

  fun updateDrawerUserData(
      drawerBinding: LayoutDrawerBinding,
      user: User?) {
    val navigation = drawerBinding.mainNavView
    // Assumes the navigation view has a header at index 0.
    val navigationHeader = NavHeaderMainBinding.bind(navigation.getHeaderView(0))
    val context = navigation.context
    val navigationMenu = navigation.menu

    // The companies entry is hidden on every call.
    navigationMenu.findItem(R.id.nav_drawer_companies).isVisible = false
    navigationMenu.findItem(R.id.nav_drawer_rfid).isVisible = RemoteConfigHelper.configuration?.hasRfid == true
    // Payment and subscription are shown unless skipPayment is explicitly true, so a null
    // configuration shows them, while RFID and referral need an explicit true and stay hidden when
    // it is null.
    navigationMenu.findItem(R.id.nav_drawer_payment).isVisible = RemoteConfigHelper.configuration?.skipPayment != true
    navigationMenu.findItem(R.id.nav_drawer_referral).isVisible = RemoteConfigHelper.configuration?.hasReferral == true
    navigationMenu.findItem(R.id.nav_drawer_subscription).isVisible =
        RemoteConfigHelper.configuration?.skipPayment != true
    navigationMenu.findItem(R.id.nav_drawer_introduction).isVisible =
        RemoteConfigHelper.helpConfig?.onboardingTutorialArticleId != null

    // With no promotion section the item keeps whatever visibility it already had; an empty
    // localized title hides it.
    RemoteConfigHelper.promotionMenuSection?.let {
      navigationMenu.findItem(R.id.nav_drawer_promotion).apply {
        title = it.getLocalizedTitle() ?: ""
        isVisible = title?.isNotEmpty() ?: false
        if (it.displayBadge == true) styleNewBadge(this)
      }
    }
    navigationHeader.textViewName.text =
        user?.firstName?.let { context.getString(R.string.drawer_menu_hello_nickname, it) }
            ?: context.getString(R.string.drawer_menu_hello_generic)
    // OTP mode picks the identifier; with no login mode, the formatted phone is preferred, then
    // email, then an empty string.
    navigationHeader.textViewIdentifier.text =
        when (RemoteConfigHelper.loginConfig?.otpMode) {
          LoginConfig.OtpMode.EMAIL -> user?.email ?: ""
          LoginConfig.OtpMode.PHONE -> user?.phone?.asFormattedPhoneNumber() ?: ""
          null -> user?.phone?.asFormattedPhoneNumber() ?: user?.email ?: ""
        }

    val fares = user?.mileage
    // A null mileage is shown as 0; the first element of the pair is the value and the second is
    // combined with "m" to build the unit text.
    val mileagePretty = UnitSplittedUtils.getValuePrettyPrint(fares ?: 0.0)
    navigationHeader.textViewMileageValue.text = mileagePretty.first
    navigationHeader.textViewMileageUnit.text = context.getString(
        R.string.drawer_menu_traveled_distance_unit, mileagePretty.second + "m")
    UnitSplittedUtils.fillCo2View(
        user?.carbonFootprint ?: 0.0,
        navigationHeader.textViewSavedCo2Value,
        navigationHeader.textViewSavedCo2Unit)

    // Wallet and points rows are visible only when their configuration exists and is enabled.
    val showWallet = RemoteConfigHelper.walletConfig?.enabled ?: false
    navigationHeader.walletTextView.visibility = if (showWallet) View.VISIBLE else View.GONE

    val showPoints = RemoteConfigHelper.gratificationPointsConfig?.enabled ?: false
    navigationHeader.gratificationPointsTextView.visibility = if (showPoints) View.VISIBLE else View.GONE
    // Shows 0 points when there is no user.
    navigationHeader.gratificationPointsTextView.text =
        context.getString(R.string.drawer_menu_gratification_points, user?.getGratificationPoints() ?: 0)
  }
}
