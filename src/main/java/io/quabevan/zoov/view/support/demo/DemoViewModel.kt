/*
 * Runs battery-unlock and Bluetooth connection actions for a bike and reports their progress
 * through one shared LiveData of DemoState. Each action first posts Loading, then posts Success or
 * Failure when it finishes. The network unlock uses an Rx subscription that is kept in a
 * CompositeDisposable. The Bluetooth actions run as coroutines in viewModelScope. All actions
 * write to the same LiveData, so when several run at once, the most recently posted state is the
 * one observers see.
 */
package io.quabevan.zoov.view.support.demo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quabevan.fifteen.ble.EntityBLEManager
import com.quabevan.fifteen.ble.FifteenBleApplication
import com.quabevan.fifteen.ble.models.EntityType
import io.quabevan.zoov.api.bike.BikeRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DemoViewModel(private val application: Application) : AndroidViewModel(application) {

    /**
     * The lazy is forced during construction by stateData below, so the LiveData exists as soon as
     * the ViewModel does.
     */
    private val stateLazy = lazy { MutableLiveData<DemoState>() }
    private val bleManagerLazy = lazy { FifteenBleApplication.getEntityBLEManager(application) }
    private val disposables = CompositeDisposable()

    private fun getStateLiveData(): MutableLiveData<DemoState> {
        return stateLazy.value
    }


    /**
     * This holds the same instance that liveDataState returns, but because it is a var it can be
     * reassigned, after which the two would differ.
     */
    var stateData: LiveData<DemoState> = getStateLiveData()


    val liveDataState: LiveData<DemoState>
        get() = getStateLiveData()


    fun execBatteryUnlock(bikeId: Int) {
        // postValue is used so the state can be set from any thread. If several values are posted
        // before the main thread runs, only the last one is delivered.
        getStateLiveData().postValue(DemoState.Loading)
        // An error from the unlock call is turned into Failure, and completion is turned into
        // Success. The subscription is added to disposables so it can be cancelled in onCleared.
        BikeRepository.execBatteryUnlock(bikeId)
            .subscribeBy(onError = {
                getStateLiveData().postValue(DemoState.Failure)
            }, onComplete = {
                getStateLiveData().postValue(DemoState.Success)
            }).addTo(disposables)
    }

    /**
     * Clearing disposables drops any pending unlock subscription, so its callbacks will not post
     * state after the ViewModel is gone.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }






    /**
     * The manager is fetched from FifteenBleApplication on first access and then reused for every
     * later call.
     */
    val entityBLEManager: EntityBLEManager get() = bleManagerLazy.value

    /**
     * The numeric bikeId is passed as its decimal string; for example, 42 becomes "42". A connect
     * result of false is reported as Failure.
     */
    fun connectToBike(bikeId:Int): Job = viewModelScope.launch {
        getStateLiveData().postValue(DemoState.Loading)
        val isConnected = entityBLEManager.connect(EntityType.FUSION, bikeId.toString())

        if (isConnected)
            getStateLiveData().postValue(DemoState.Success)
        else
            getStateLiveData().postValue(DemoState.Failure)
    }


    /**
     * This uses the same entityBLEManager instance as connectToBike, and a false result from
     * unlockBattery posts Failure.
     */
    fun unlockBatteryBLE(): Job = viewModelScope.launch {
        getStateLiveData().postValue(DemoState.Loading)
        val isBatteryDoorUnlocked = entityBLEManager.unlockBattery()

        if (isBatteryDoorUnlocked)
            getStateLiveData().postValue(DemoState.Success)
        else
            getStateLiveData().postValue(DemoState.Failure)
    }

    /**
     * Each state is a singleton object, so observers can compare states by identity or with a when
     * over the three cases.
     */
    sealed class DemoState {
        object Loading : DemoState()

        object Success : DemoState()

        object Failure : DemoState()
    }
}
