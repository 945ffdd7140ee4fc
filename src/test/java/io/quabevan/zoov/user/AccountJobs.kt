package io.quabevan.zoov.user

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import io.quabevan.zoov.AppStart
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stubs.backend.Backend

/** Steps shared by the account and history job tests: a feature activity opened from its own intent. */
object AccountJobs {

    /**
     * The activity that the manifest's intent-filter gives for [intent] (a feature intent of Actions), created,
     * started and resumed as the system would.
     */
    fun <T : Activity> open(intent: Intent): T {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.resolveActivity(intent, 0) ?: error("no activity for ${intent.action}")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.activityInfo.name) as Class<T>
        return Robolectric.buildActivity(type, Intent(intent).setClassName(app, info.activityInfo.name)).setup().get()
    }

    fun navController(activity: AppCompatActivity, hostId: Int): NavController =
        (activity.supportFragmentManager.findFragmentById(hostId) as NavHostFragment).navController

    /** The screen on top of the activity's navigation host. */
    fun currentFragment(activity: AppCompatActivity, hostId: Int): Fragment? {
        val host = activity.supportFragmentManager.findFragmentById(hostId) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment ?: host.childFragmentManager.fragments.lastOrNull()
    }

    /** [list] measured and laid out on a phone-sized screen, so that its rows exist to be tapped. */
    fun laidOut(list: RecyclerView): RecyclerView = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    fun paths(backend: Backend) = backend.requests.map { "${it.method} ${it.path} ${it.status}" }

    fun waitFor(timeoutMillis: Long = 10_000, done: () -> Boolean) = AppStart.runUntil(timeoutMillis, done = done)
}
