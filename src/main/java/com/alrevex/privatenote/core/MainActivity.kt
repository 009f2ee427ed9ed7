/*
 * Hosts every screen as a fragment in the screen container, under one toolbar that onCreate
 * inflates and attaches. Navigation goes through showFragment, showDialogFragment and
 * resetToFragment, which each place the navigator's argument in Navigator.pendingArgument before
 * the target is shown. Screens call applyScreenToolbar to set the title, back arrow and toolbar
 * visibility. A back press, from the system or the toolbar arrow, passes through onBackPressed,
 * where a flagged screen can stop it, and then popBackStackOrFinish.
 */
package com.alrevex.privatenote.core

import android.content.Intent
import android.os.Bundle
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.login.LogInScreen
import app.migration.MigrationScreen
import app.search.SearchFragment
import app.settings.TitledPreferenceHost
import app.util4.setGone
import app.util4.setVisible
import com.alrevex.privatenote.R
import navigation.ActivityHost
import navigation.ArgumentNavigator
import navigation.Navigator
import note.NoteListScreen
import notes.IntentRouter
import settings.SecureScreenPreference.INSTANCE as SecureScreenPreference
import theme2.ThemeApplier
import ui.ClickHandler
import ui.ToolbarHost
import ui.Flagged
import ui.MenuClickListener

class MainActivity : AppCompatActivity(), ActivityHost, ToolbarHost {

    companion object {
        /**
         * List to handle callbacks for requesting permissions.
         */
        @JvmField
        val activityMarkers = mutableListOf<ActivityMarker>()
    }

    class ActivityMarker

    /**
     * Assigned in onCreate; the menu, title and navigation methods all read it, so calling them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var toolbar: Toolbar

    lateinit var toolbarTitle: TextView

    val toolbarMenuInflater: MenuInflater
        get() = menuInflater

    override fun setMenuItemClickHandler(handler: (MenuItem) -> Boolean) {
        toolbar.setOnMenuItemClickListener(MenuClickListener(handler))
    }

    /**
     * Inflating adds to the items already in the menu, so clearing first keeps the old menu from
     * piling up under the new one.
     */
    fun refreshMenu(menuId: Int) {
        clearMenu()
        inflateMenu(menuId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The AndroidX splash screen API requires installation before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        // FLAG_SECURE blocks screenshots and hides the window in the recents view; the preference
        // is read only here, so a change takes effect for the next created activity.
        if (SecureScreenPreference.value) window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        )
        ThemeApplier.applyTheme(this)
        setContentView(R.layout.main_layout)
        val screenContainer = findViewById<ViewGroup>(R.id.toolbar_container)
        // Inflating with attachToRoot false returns the Toolbar itself rather than the container,
        // and it is added to the container explicitly below.
        toolbar = layoutInflater.inflate(R.layout.toolbar, screenContainer, false) as Toolbar
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title)
        screenContainer.addView(toolbar)
        // After recreation the fragment manager restores its back stack, so the screen chosen from
        // the launch intent is only shown on an empty stack.
        if (supportFragmentManager.backStackEntryCount == 0) {
            showFragment(IntentRouter.parseIntent(intent))
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val markerIndex = activityMarkers.indexOfFirst { requestCode == 0 }
        if (markerIndex != -1) {
            // The marker's request is answered, so it leaves the list.
            activityMarkers.removeAt(markerIndex)
        }
    }

    fun clearMenu() = toolbar.menu.clear()

    fun inflateMenu(menuId: Int) = toolbarMenuInflater.inflate(menuId, toolbar.menu)

    fun popBackStackOrFinish() {
        // With one entry left, popping would leave an empty container, so the whole task is
        // finished instead.
        if (supportFragmentManager.backStackEntryCount == 1) finishAffinity()
        else {
            // Don't keep the argument forever
            Navigator.pendingArgument = null
            supportFragmentManager.popBackStack()
        }
    }

    override fun showFragment(navigator: Navigator<*>) {
        // A navigator without an argument sets null here, so the next screen cannot read an
        // argument left by an earlier one.
        Navigator.pendingArgument = (navigator as? ArgumentNavigator<*, *>)?.argument
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
                R.anim.screen_enter,
                R.anim.screen_exit,
                R.anim.screen_pop_enter,
                R.anim.screen_exit
        )
        fragmentTransaction.replace(R.id.screen_container, navigator.target)
        // Each navigation is one back stack entry, so backStackEntryCount equals the number of
        // screens shown and back undoes one step.
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }

    fun navigateTo(navigator: Navigator<*>) = showFragment(navigator)

    override fun showDialogFragment(parentFragment: Fragment, navigator: Navigator<*>) {
        // Dialogs go to the parent fragment's child manager rather than the activity back stack; a
        // target that is not a DialogFragment throws ClassCastException.
        Navigator.pendingArgument = (navigator as? ArgumentNavigator<*, *>)?.argument
        (navigator.target as DialogFragment).show(parentFragment.childFragmentManager, null)
    }

    override fun resetToFragment(navigator: Navigator<*>) {
        // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every entry at once, so
        // the new screen becomes the only entry, gets no back arrow and finishes the task on back.
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        showFragment(navigator)
    }

    fun setNavigationIcon(iconId: Int?) {
        if (iconId != null) toolbar.setNavigationIcon(iconId)
        else toolbar.navigationIcon = null
    }

    fun setNavigationClickHandler(handler: (View) -> Unit) {
        toolbar.setNavigationOnClickListener(ClickHandler(handler))
    }

    fun setToolbarTitle(title: CharSequence) {
        toolbarTitle.text = title
    }

    override fun applyScreenToolbar(screen: TitledPreferenceHost) {
        setToolbarTitle(screen.title)
        // The root screen (count 1) has nothing to go back to, so it gets no arrow.
        setNavigationIcon(if (supportFragmentManager.backStackEntryCount == 1) null else R.drawable.ic_arrow_back)
        clearMenu()
        setNavigationClickHandler { onBackPressed() }
        if (screen is NoteListScreen
                || screen is LogInScreen
                || screen is SearchFragment
                || screen is MigrationScreen
        ) toolbar.setGone()
        else toolbar.setVisible()
        toolbar.menu.clear()
        toolbarTitle.setTextAppearance(R.style.PrimaryText_16)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the screen currently in the container receives the result.
        val fragment = supportFragmentManager.findFragmentById(R.id.screen_container)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Lets a [Flagged] screen consume the back press before the back stack is popped.
     */
    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.screen_container)
        if (currentFragment is Flagged && currentFragment.isFlagged) return
        popBackStackOrFinish()
    }
}
