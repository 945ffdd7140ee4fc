/*
 * Decides whether the app must be updated and, if so, tries to open the Play in-app immediate
 * update flow, reporting the outcome through the callback. verify is the entry point. A missing
 * remote-config minimum version, or one at or below 20230400, reports no update needed. Otherwise
 * the Play update info is fetched asynchronously, and the companion listener passes it to
 * handleUpdateInfo. That path, a failed fetch and a caught InstallException all report
 * updateNeeded = true, with inAppUpdateOpened true only when startUpdateFlow succeeds.
 */
package io.quabevan.zoov.service

import android.app.Activity
import android.content.IntentSender

import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallException
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.core.utils.log.ZoovLog

class InAppUpdateChecker(
	private val activity: Activity,
	private val callback: (result: Result) -> Unit,
) {
	data class Result(
		val updateNeeded: Boolean,
		val inAppUpdateOpened: Boolean = false,
	) {
		/**
		 * Runs for every Result built, so each outcome handed to the callback is also logged.
		 */
		init {
			ZoovLog.APP_UPDATER.i("In-app update: $this")
		}
	}

	private fun sendResult(updateNeeded: Boolean) {
		callback(Result(updateNeeded))
	}

	fun verify() {
		val olderUsableVersion = RemoteConfigHelper.getOlderUsableVersion()
		// For example, 20230401 goes on to the Play check, while 20230400 or null stops here.
		if (olderUsableVersion == null || olderUsableVersion <= 20230400) {
			callback(Result(updateNeeded = false))
		} else {
			checkForUpdate()
		}
	}

	private fun checkForUpdate() {
		val appUpdateManager = AppUpdateManagerFactory.create(activity)
		val appUpdateInfoTask = appUpdateManager.appUpdateInfo
		// The callback is invoked later, when this task completes, not before checkForUpdate
		// returns.
		appUpdateInfoTask.addOnCompleteListener { task -> onUpdateCheckComplete(this, task) }
	}

	private fun handleUpdateInfo(info: AppUpdateInfo) {
		val inAppUpdateOpened: Boolean
		// Both conditions must hold; an update that is available but not allowed as IMMEDIATE
		// lands in the else branch.
		if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(
				AppUpdateType.IMMEDIATE
			)
		) {
			inAppUpdateOpened = startUpdateFlow(activity, info)
		} else {
			ZoovLog.APP_UPDATER.i("In-app update: can't start play store activity")
			inAppUpdateOpened = false
		}
		callback(Result(updateNeeded = true, inAppUpdateOpened = inAppUpdateOpened))
	}

	private fun startUpdateFlow(activity: Activity, info: AppUpdateInfo): Boolean {
		return try {
			val appUpdateManager = AppUpdateManagerFactory.create(activity)
			// Returns whether the flow started; its outcome reaches the activity under
			// PLAY_STORE_ACTIVITY_RC.
			appUpdateManager.startUpdateFlowForResult(
				info, AppUpdateType.IMMEDIATE, activity, PLAY_STORE_ACTIVITY_RC
			)
		} catch (e: IntentSender.SendIntentException) {
			ZoovLog.APP_UPDATER.e(e, "In-app update: can't start play store activity")
			false
		}
	}

	companion object {
		private const val PLAY_STORE_ACTIVITY_RC: Int = 4242

		private fun onUpdateCheckComplete(
			checker: InAppUpdateChecker,
			task: Task<AppUpdateInfo>,
		) {
			// Both branches report updateNeeded true, so a check that cannot finish is treated as
			// requiring an update.
			if (task.isSuccessful) {
				try {
					checker.handleUpdateInfo(task.result)
				} catch (e: InstallException) {
					ZoovLog.APP_UPDATER.e(e)
					checker.sendResult(updateNeeded = true)
				}
			} else {
				ZoovLog.APP_UPDATER.e(
					RuntimeException("Error with Remote Config", task.exception)
				)
				checker.sendResult(updateNeeded = true)
			}
		}
	}
}
