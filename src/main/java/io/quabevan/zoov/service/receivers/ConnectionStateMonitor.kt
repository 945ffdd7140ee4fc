/*
 * Tracks connectivity by registering itself as a system network callback and keeping a list of the
 * networks currently available. It publishes whether that list is non-empty as LiveData. enable
 * must be called with a context before any callbacks arrive. onAvailable and onLost update the
 * list and schedule a delayed publish, while onUnavailable publishes false at once.
 */
package io.quabevan.zoov.service.receivers

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import androidx.core.os.postDelayed
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.CopyOnWriteArrayList

object ConnectionStateMonitor : ConnectivityManager.NetworkCallback() {
    private val networkRequest = NetworkRequest.Builder().build()

    /**
     * A copy-on-write list lets the connectivity callbacks change the list while the main-thread
     * runnable reads it.
     */
    private val activeNetworks = CopyOnWriteArrayList<Network>()

    /**
     * This has no value until the first publish.
     */
    private val networkConnected: MutableLiveData<Boolean> = MutableLiveData()

    private fun notifyChangesDelayed() {
        // Publish the connection state once the network changes have settled
        Handler(Looper.getMainLooper()).postDelayed(500) {
            networkConnected.value = activeNetworks.isNotEmpty()
        }
    }

    fun enable(context: Context) {
        // Stale networks from an earlier registration are dropped before callbacks start again.
        activeNetworks.clear()
        val connectivityManager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.registerNetworkCallback(networkRequest, this)
    }

    fun isNetworkConnectedObservable(): LiveData<Boolean> {
        return networkConnected
    }

    override fun onAvailable(network: Network) {
        activeNetworks.add(network)
        notifyChangesDelayed()
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        // Removing a network that is not in the list changes nothing.
        activeNetworks.remove(network)
        notifyChangesDelayed()
    }

    override fun onUnavailable() {
        activeNetworks.clear()
        // postValue is used so this works off the main thread. A delayed publish that is still
        // pending can later overwrite this false.
        networkConnected.postValue(false)
    }

}
