/*
 * Runs the B2PP link to one bike. It walks the connection chain: sync, then info, handshake and an
 * optional authorize step, then the settings and info channels. After that it starts raw-data,
 * logs and OTA handling. Incoming messages enter through dispatch, which routes each one by its
 * first non-null field. The handlers update the shared bikeDataMutable state or emit results on
 * shared flows. The public suspend requests subscribe to a flow, send through sendMessage once
 * subscribed, and wait for the first answer. Encryption is switched on in the sender after
 * authorize is sent, and in the receiver after a successful authorize reply.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.b2pp

import b2pp.B2pp_message
import b2pp.ctrl.authorize
import b2pp.ctrl.authorize_error
import b2pp.ctrl.channel
import b2pp.ctrl.channel_op
import b2pp.ctrl.ctrl_message
import b2pp.ctrl.handshake
import b2pp.ctrl.info
import b2pp.ctrl.operation
import b2pp.ctrl.sync
import b2pp.info.bike_state_meta
import b2pp.info.in_stack
import b2pp.info.info_message
import b2pp.info.location
import b2pp.logs.logs_message
import b2pp.parameter.battery_lock
import b2pp.parameter.locked_error
import b2pp.parameter.param_message
import b2pp.parameter.state_operation
import b2pp.raw_data.raw_data_message
import b2pp.update.update_message
import veldevan.bike_state
import veldevan.bike_state_error
import veldevan.bike_state_extended
import veldevan.lock_state
import veldevan.maintenance_state
import veldevan.trip_state
import com.quabevan.fifteen.ble.FifteenBleApplication
import com.quabevan.fifteen.ble.internal.FifteenCoroutineExceptionHandler
import com.quabevan.fifteen.ble.internal.fusion.model.BikeError
import com.quabevan.fifteen.ble.internal.fusion.model.BikeErrorCode
import com.quabevan.fifteen.ble.internal.fusion.model.Firmware
import com.quabevan.fifteen.ble.internal.fusion.model.GattVersion
import com.quabevan.fifteen.ble.internal.fusion.service.api.bike.BikeRepository
import com.quabevan.fifteen.ble.internal.fusion.service.bike_file_receiver.BikeFileManager
import com.quabevan.fifteen.ble.internal.fusion.service.bike_file_receiver.BikeLogsManager
import com.quabevan.fifteen.ble.internal.fusion.service.bike_file_receiver.RawDataManager
import com.quabevan.fifteen.ble.internal.fusion.service.ota.OTAManager
import com.quabevan.fifteen.ble.models.BikeData
import com.quabevan.fifteen.ble.models.OtaStatus
import com.quabevan.fifteen.ble.models.StackStatus
import com.quabevan.fifteen.ble.omni.ble_communication.helper.HexHelper
import com.quabevan.fifteen.ble.utils.extension.FifteenLog
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.minutes
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlin.text.toHexString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okio.ByteString
import okio.ByteString.Companion.toByteString
import kotlin.coroutines.CoroutineContext

/**
 * bikeId serves three purposes: it seeds the initial BikeData, it builds the log and raw-data
 * managers, and it is sent as a string when fetching the BLE key.
 */
class B2ppChannelManager(
        private val sender: B2ppSender,
        private val receiver: B2ppReceiver,
        private val bikeId: Int,

) : CoroutineScope {

    /**
     * Created by startRawDataLogging when the raw-data flag is on. While it is null, raw-data
     * messages are dropped.
     */
    private var rawDataManager: RawDataManager? = null

    /**
     * Created by startBikeLogging and reset to null when the bike reports a LOGS close. Log
     * messages are then ignored until the next INFO channel event starts logging again.
     */
    private var bikeLogsManager: BikeLogsManager? = null

    /**
     * Set only by initOtaManager and cleared when an UPDATE CLOSE is handled. Update messages are
     * ignored while it is null.
     */
    private var otaManager: OTAManager? = null
    /**
     * Set on the first INFO channel event and never reset here. So the sync signal, the
     * isSynchronised update and the meta request happen once per manager.
     */
    private var infoChannelOpened = false
    /**
     * Runs in GlobalScope, outside parentJob, which is why close has to cancel it by itself.
     */
    private var openDataChannelsJob: Job? = null
    /**
     * This job and rawDataJob are launched on this manager's scope. That makes them children of
     * parentJob, not of openDataChannelsJob. They are kept so a repeated INFO event or close can
     * cancel the earlier collector.
     */
    private var bikeLogsJob: Job? = null
    private var rawDataJob: Job? = null
    /**
     * The getter is evaluated on each access, so parentJob and dispatcher only need to exist by
     * the first launch. That first launch is the produce call below, which comes after both are
     * initialised.
     */
    override val coroutineContext: CoroutineContext
        get() = parentJob + dispatcher +
                FifteenCoroutineExceptionHandler.coroutineExceptionHandler

    /**
     * Parent of every coroutine this manager launches, including the produce channel and the log
     * and raw-data jobs.
     */
    private val parentJob = Job()

    /** One single-lane view for every launch, so that handlers of this manager never run in parallel. */
    private val dispatcher = Dispatchers.IO.limitedParallelism(1)
    /**
     * Only V2 is ever assigned here, and initOtaManager refuses any other version.
     */
    private var gattVersion: GattVersion = GattVersion.V2
    /**
     * Starts as null and receives BikeData(bikeId) from the init launch. Every handler writes
     * value?.copy(...), so while the value is still null each update leaves it null and is lost.
     */
    private val bikeDataMutable = MutableStateFlow<BikeData?>(null)
    val bikeData: StateFlow<BikeData?> = bikeDataMutable

    /**
     * Carries each bike data update to the BLE service, which turns it into entity data. Only the
     * latest value is kept; close() cancels it.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    internal val bikeMessagesChannel: ReceiveChannel<Any> = produce(capacity = Channel.CONFLATED) {
        bikeData.filterNotNull().collect { send(it) }
    }
    /**
     * Fed by handleInfoMessage with each bike_state_meta. Nothing is replayed, so only collectors
     * present at that moment receive it.
     */
    private val veldeVanMetaFlow = MutableSharedFlow<bike_state_meta>()
    internal val veldeVanMeta: SharedFlow<bike_state_meta> = veldeVanMetaFlow
    /**
     * This flow and the ones after it use MutableSharedFlow defaults: no replay and no buffer.
     * emit therefore suspends until every current collector has the value, and drops it when there
     * are none. That is why each request method subscribes before it sends.
     */
    private var infoChannelOpenedFlow = MutableSharedFlow<Boolean>()
    /**
     * Only success results are emitted, one for each location message that carries a stack field
     * with a known in_stack value.
     */
    private var stackStatusFlow = MutableSharedFlow<Result<StackStatus>>()
    /**
     * Emits for every location info message, whether or not a request is waiting for it.
     */
    private var locationFlow = MutableSharedFlow<Result<location>>()
    private var veldeVanOpFlow = MutableSharedFlow<Result<bike_state>>()
    /**
     * Receives only the listed state-operation errors. Successes go to veldeVanOpFlow instead.
     */
    private var errorFlow = MutableSharedFlow<Result<bike_state>>()
    private var ackFlow = MutableSharedFlow<Any>()
    /**
     * Receives only success results, from LOCKED_NO_ERROR replies.
     */
    private var batteryLockStatusFlow = MutableSharedFlow<Result<Any>>()

    /**
     * Launched rather than assigned, so it runs later on the single-lane dispatcher. Any bikeData
     * update handled before it runs sees a null value.
     */
    init {
        launch {
            bikeDataMutable.emit(BikeData(bikeId))
        }
    }

    /**
     * Starts the connection chain. A correct sync reply leads to requestInfo, the info reply leads
     * to requestHandshake, and so on until the INFO channel opens.
     */
    fun requestSync() {
        val syncMessage = B2ppMessageBuilder.buildSyncCtrlMessage()
        sendMessage(syncMessage)
    }

    /**
     * Called from openDataChannels after the log jobs are launched. Firmware is only set by
     * handleBikeInfo, so a bike that never sent its info gets no OTA manager. Passing
     * bikeDataMutable lets the OTA manager write its own status into the shared bike data.
     */
    private fun initOtaManager() {
        if ((gattVersion != GattVersion.V2)) {
            FifteenLog.i("Unable to init OTA manager: GATT version is not 2", "[B2PP][OTA]")
            return
        }
        if (bikeData.value?.firmwareVersion == null) {
            FifteenLog.i("Unable to init OTA manager: no bike data", "[B2PP][OTA]")
            return
        }
        FifteenLog.i("Init OTA manager", "[B2PP][OTA]")
        otaManager = OTAManager(this, sender, bikeId, bikeDataMutable)
    }

    /**
     * Closes the raw data and logs managers, cancels the data-channel job and the status
     * collectors, and ends bikeMessagesChannel. parentJob and otaManager are left as they are.
     */
    fun close() {
        rawDataManager?.close()
        bikeLogsManager?.close()
        bikeLogsJob?.cancel()
        rawDataJob?.cancel()
        // openDataChannelsJob is not a child of parentJob, so it must be cancelled on its own.
        // Cancelling it does not reach bikeLogsJob or rawDataJob, which is why those two are
        // cancelled separately.
        openDataChannelsJob?.cancel(CancellationException("BLE is closed"))
        bikeMessagesChannel.cancel(CancellationException("BLE is closed"))
    }

    /**
     * Only sends the request. Local state changes when the bike answers with a channel_op, which
     * handleChannelOp handles.
     */
    internal fun closeChannel(channel: channel) {
        FifteenLog.i("Request close channel: ${channel.name}", "[B2PP]")
        sendMessage(B2ppMessageBuilder.buildCloseChannelCtrlMessage(channel))
    }

    /**
     * Called on the caller's thread, not launched. Direct value writes in handleInfoMessage
     * therefore happen there, while launched work goes to the single-lane dispatcher. Fields are
     * tested in this order and only the first non-null one is handled. For example, a message with
     * both ctrl_msg and info_msg goes to handleCtrlMessage alone.
     */
    fun dispatch(message: B2pp_message) = when {
        message.ctrl_msg != null -> {
            handleCtrlMessage(message.ctrl_msg)
        }

        message.param_msg != null -> {
            handleParamMessage(message.param_msg)
        }

        message.info_msg != null -> {
            handleInfoMessage(message.info_msg)
        }

        message.raw_data_msg != null -> {
            handleRawDataMessage(message.raw_data_msg)
        }

        message.logs_msg != null -> {
            handleLogsMessage(message.logs_msg)
        }

        message.update_msg != null -> {
            handleUpdateMessage(message.update_msg)
        }

        message.no_pdu != null -> {
            FifteenLog.i("B2PP NO PDU message received: ${message.no_pdu}", "[B2PP]")
        }

        else -> {
            FifteenLog.w("Unhandled $message message received", "[B2PP]")
        }
    }

    /**
     * There is no else branch, so a ctrl message with none of these five fields is ignored without
     * a log.
     */
    private fun handleCtrlMessage(messageCtrl: ctrl_message) {
        when {
            messageCtrl.b2pp_ctrl_sync != null -> handleSync(messageCtrl.b2pp_ctrl_sync)
            messageCtrl.b2pp_ctrl_info != null -> handleBikeInfo(messageCtrl.b2pp_ctrl_info)
            messageCtrl.b2pp_ctrl_handshake != null -> handleHandshake(messageCtrl.b2pp_ctrl_handshake)
            messageCtrl.b2pp_ctrl_channel_op != null -> handleChannelOp(messageCtrl.b2pp_ctrl_channel_op)
            messageCtrl.b2pp_ctrl_authorize != null -> handleAuthorize(messageCtrl.b2pp_ctrl_authorize)
        }
    }

    /**
     * Only battery lock and state operation replies are handled. Any other parameter message is
     * ignored silently.
     */
    private fun handleParamMessage(messageParam: param_message) {
        when {
            messageParam.b2pp_parameter_battery_lock != null -> handleBatteryLock(messageParam.b2pp_parameter_battery_lock)
            messageParam.b2pp_parameter_state_operation != null -> handleStateOperation(messageParam.b2pp_parameter_state_operation)
        }
    }

    /**
     * Only the first non-null field in this order is applied per message. Plain fields replace
     * their stored value, while autodiagnostic adds to what is already stored.
     */
    private fun handleInfoMessage(messageInfo: info_message) {
        when {
            messageInfo.b2pp_info_bike_state_extended != null -> bikeDataMutable.value =
                    bikeData.value?.copy(
                            veldeVanExtended = messageInfo.b2pp_info_bike_state_extended
                    )

            // The inner value is checked as well, so a speed wrapper with no value falls through
            // to the later branches. The assist cutoff branch works the same way.
            messageInfo.b2pp_info_speed?.b2pp_info_speed != null -> {
                bikeDataMutable.value = bikeData.value?.copy(
                        speed = messageInfo.b2pp_info_speed.b2pp_info_speed
                )
            }

            messageInfo.battery_community != null -> {
                bikeDataMutable.value = bikeData.value?.copy(
                        batteryCommunity = messageInfo.battery_community
                )
            }

            messageInfo.b2pp_info_location != null -> handleLocationInfo(
                    messageInfo.b2pp_info_location
            )

            messageInfo.battery_user != null -> {
                bikeDataMutable.value = bikeData.value?.copy(
                        batteryUser = messageInfo.battery_user
                )
            }

            messageInfo.battery_backup != null -> {
                bikeDataMutable.value = bikeData.value?.copy(
                        batteryBackup = messageInfo.battery_backup
                )
            }

            messageInfo.b2pp_info_assist_cutoff_soc?.b2pp_info_assist_cutoff_soc != null -> {
                bikeDataMutable.value = bikeData.value?.copy(
                        assistCutoffSoc = messageInfo.b2pp_info_assist_cutoff_soc.b2pp_info_assist_cutoff_soc
                )
            }

            // Each message's autodiagnostic is added to what earlier messages stored, with null
            // stored data counting as an empty list. The stored list therefore only grows while
            // this manager lives.
            messageInfo.b2pp_info_autodiagnostic != null -> {
                val diagnostic = bikeData.value?.autodiagnostic ?: listOf()
                bikeDataMutable.value = bikeData.value?.copy(
                        autodiagnostic = diagnostic + messageInfo.b2pp_info_autodiagnostic
                )
            }

            // lockStatus is read from the nested extended bike state and is null if any level is
            // missing. That null is stored as is, replacing an earlier lock status.
            messageInfo.b2pp_info_bike_state_meta != null -> {
                val lockStatus = messageInfo.b2pp_info_bike_state_meta.b2pp_info_bike_state_extended
                        ?.veldevan_bike_state?.veldevan_lock_state
                FifteenLog.i("B2PP new bike state meta received $lockStatus", "[B2PP]")
                // Emitted in a launch because emit suspends, so the bikeData write below does not
                // wait for meta collectors.
                launch {
                    veldeVanMetaFlow.emit(messageInfo.b2pp_info_bike_state_meta)
                }
                bikeDataMutable.value = bikeData.value?.copy(
                    lockStatus = lockStatus,
                    veldeVanMeta = messageInfo.b2pp_info_bike_state_meta
                )
            }

            else -> {
                FifteenLog.w("B2PP INFO message received - Uncovered case: $messageInfo", "[B2PP]")
            }
        }
    }

    private fun handleRawDataMessage(raw_data_msg: raw_data_message) {
        FifteenLog.i(
                "receiveRawDataMessage", "[BIKE_FILE][RAW_DATA]"
        )
        // Handed on in arrival order: the manager queues each message on its own mutex, so a file's
        // new_file, data and eof are handled in the order the bike sent them.
        rawDataManager?.receiveRawMessage(raw_data_msg, bikeDataMutable.value?.product)
    }

    /**
     * Dropped while bikeLogsManager is null. The product passed on stays null until the info reply
     * has been handled.
     */
    private fun handleLogsMessage(logs_msg: logs_message) {
        FifteenLog.i("receiveLogsMessage", "[BIKE_FILE]")
        bikeLogsManager?.receiveLogMessage(logs_msg, bikeDataMutable.value?.product)
    }

    /**
     * Ignored while no OTA manager exists: before initOtaManager has run, when it refused, or
     * after an UPDATE CLOSE.
     */
    private fun handleUpdateMessage(update_msg: update_message) {
        otaManager?.receiveUpdateMessage(update_msg)
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun handleHandshake(handshake: handshake) {
        FifteenLog.i(
                "handleCtrlHandshakeMessage $handshake", "[B2PP]", FifteenLog.LogPriority.DEBUG
        )
        // An empty iv skips the key lookup and goes straight to the settings channel. Otherwise
        // the key for this iv is fetched first.
        if (handshake.iv.size != 0) {
            // Hex without a prefix; for example, bytes 0x0a and 0xff give 0aff.
            val iv = handshake.iv.toByteArray().toHexString(HexHelper.noprefixHexFormat)
            launch {
                val bleInformation = BikeRepository.getBleInformation(bikeId.toString(), iv)
                // The response carries the BLE key, so only its presence is logged
                FifteenLog.i(
                        "handleCtrlHandshakeMessage ${bleInformation?.let { "key received" }} ",
                        "[B2PP]",
                        if (bleInformation == null) FifteenLog.LogPriority.RELEASE else FifteenLog.LogPriority.DEBUG
                )
                val bleKey = bleInformation?.bleKey
                // Without a key the chain stops here. No authorize message is sent and the
                // settings channel is never requested, so sync() returns false after its timeout.
                if (bleInformation != null && bleKey != null) {
                    authorizeWithCipher(handshake.iv, bleKey)
                } else FifteenLog.e("cipher null", tag = "[API]")
            }
        } else {
            openSettingsChannel()
        }
    }

    private fun handleAuthorize(authorize: authorize) {
        // The receiver key is set before the settings channel is requested, so it is already in
        // place when the reply comes back. Any error reply stops the chain.
        if (authorize.error == authorize_error.SUCCESS) {
            // Set decryption now
            receiver.setEncryption(authorize.key_hash.toByteArray())
            openSettingsChannel()

        } else {
            FifteenLog.e("Unable to continue sync process, wrong message received", tag = "[B2PP]")
        }
    }

    /**
     * Any other value stops the chain, and sync() then returns false after 12 000 ms.
     */
    private fun handleSync(messageSync: sync) {
        // Magic value confirming the sync
        if (messageSync.value_ == 1437226410) {
            requestInfo()
        } else {
            FifteenLog.e("Unable to continue sync process, wrong message received", tag = "[B2PP]")
        }
    }

    /**
     * The handshake is requested before firmware, os, project and product are stored. The stored
     * firmware later lets initOtaManager proceed, and product is passed to the log and raw-data
     * managers.
     */
    private fun handleBikeInfo(messageInfo: info) {
        requestHandshake()

        bikeDataMutable.value = bikeData.value?.copy(
                firmwareVersion = Firmware(
                        messageInfo.version_major, messageInfo.version_minor, messageInfo.version_bugfix
                ),
                os = messageInfo.b2pp_ctrl_os,
                project = messageInfo.b2pp_ctrl_project,
                product = messageInfo.b2pp_ctrl_product
        )
    }

    /**
     * Runs in one launch. Location collectors receive their value first, and the stack status is
     * emitted only afterwards, because each emit waits for its collectors. Location is stored in
     * both branches; stack and stack status are stored only when the stack field is present.
     */
    private fun handleLocationInfo(messageLocation: location) {
        launch {
            locationFlow.emit(Result.success(messageLocation))
            messageLocation.b2pp_info_stack?.let {
                bikeDataMutable.emit(
                    bikeData.value?.copy(
                        stack = it.b2pp_info_in_stack,
                        location = messageLocation
                    )
                )
                // Values outside these three emit nothing. A waiting bikeIsStacked then returns
                // UNKNOWN only through its timeout.
                when (it.b2pp_info_in_stack) {
                    in_stack.UNKNOWN_IN_STACK -> stackStatusFlow.emit(Result.success(StackStatus.UNKNOWN))
                    in_stack.IN_STACK -> stackStatusFlow.emit(Result.success(StackStatus.STACK))
                    in_stack.NOT_IN_STACK -> stackStatusFlow.emit(Result.success(StackStatus.UNSTACK))
                    else -> {}
                }
            } ?: run {
                bikeDataMutable.emit(bikeData.value?.copy(location = messageLocation))
            }
        }
    }

    private fun handleStateOperation(messageStateOperation: state_operation) {
        // A missing bike_state_extended is treated as success. Errors not listed below emit
        // nothing, so requestVeldeVan keeps waiting.
        when (messageStateOperation.b2pp_parameter_bike_state_extended?.error) {
            // When the extended state is missing, veldeVanExtended in bikeData is cleared to null
            // and nothing is emitted. An extended state without veldevan_bike_state is stored but
            // also emits nothing.
            bike_state_error.NO_ERROR, null -> {
                launch {
                    val veldeVanExtended = messageStateOperation.b2pp_parameter_bike_state_extended
                    bikeDataMutable.emit(
                        bikeData.value?.copy(
                            veldeVanExtended = veldeVanExtended
                        )
                    )
                    // A bike state result has been received
                    veldeVanExtended?.veldevan_bike_state?.let {
                        veldeVanOpFlow.emit(Result.success(it))
                    }
                }
            }

            // Failures go only to errorFlow and leave bikeData unchanged.
            bike_state_error.ERROR_MODE_FAIL_SAFE -> {
                launch {
                    errorFlow.emit(
                        Result.failure(
                            BikeError(
                                "Trip already in this state",
                                BikeErrorCode.TRIP_MODE_FAIL_SAFE
                            )
                        )
                    )
                }
            }

            bike_state_error.ERROR_TO_FAST_TO_LOCK -> {
                launch {
                    errorFlow.emit(
                        Result.failure(
                            BikeError(
                                "Trip already in this state",
                                BikeErrorCode.BIKE_TOO_FAST_TO_LOCK
                            )
                        )
                    )
                }
            }

            bike_state_error.ERROR_NO_TIMEOUT_OUTSIDE_OF_TRIP -> {
                launch {
                    errorFlow.emit(
                        Result.failure(
                            BikeError(
                                "No timeout outside of trip",
                                BikeErrorCode.IMPOSSIBLE_TO_UNLOCK
                            )
                        )
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * Only LOCKED_NO_ERROR emits. The listed errors are only logged and anything else is ignored,
     * so unlockBattery gets no answer for them and returns false after 10 000 ms.
     */
    private fun handleBatteryLock(messageBatteryLock: battery_lock) {
        when (messageBatteryLock.error) {
            locked_error.LOCKED_NO_ERROR -> {
                launch {
                    batteryLockStatusFlow.emit(Result.success(messageBatteryLock.b2pp_parameter_locked_status))
                }
            }

            locked_error.LOCKED_IMPOSSIBLE_TO_UNLOCK,
            locked_error.LOCKED_IMPOSSIBLE_TO_LOCK,
            locked_error.LOCKED_BIKE_TO_FAST_TO_LOCK,
            locked_error.LOCKED_BIKE_NO_BATT_TO_UNLOCK,
            locked_error.LOCKED_NO_TIMEOUT_OUTSIDE_OF_TRIP -> {
                FifteenLog.i("handleBatteryLockMessage ${messageBatteryLock.error}", "[B2PP]")
            }

            else -> {}
        }

    }

    /**
     * The op is checked only for UPDATE and LOGS. For SETTINGS and INFO, any op on that channel
     * moves the chain forward.
     */
    private fun handleChannelOp(messageChanOp: channel_op) {
        FifteenLog.i(
                "Channel event: ${messageChanOp.op} ; ${messageChanOp.chan.name}", "[B2PP]"
        )
        when (messageChanOp.chan) {
            channel.SETTINGS -> {
                // A settings channel event leads to the request for the info channel, the last
                // step of the chain.
                openInfoChannel()
            }

            // openDataChannels runs on every INFO event, not just the first, and restarts the log
            // and raw-data jobs each time.
            channel.INFO -> {
                if (infoChannelOpened.not()) {
                    infoChannelOpened = true
                    launch {
                        // Emitted in a launch so this handler does not wait for sync() to take the
                        // value.
                        infoChannelOpenedFlow.emit(true)
                        bikeDataMutable.emit(bikeData.value?.copy(isSynchronised = true))
                    }

                    FifteenLog.i("SYNC done", "[B2PP]")

                    launch {
                        sendVeldeVanMetaInfoRequestMessage()
                    }
                }

                openDataChannels()
            }

            // The OTA manager sees the CLOSE op before it is dropped. Both steps run in the same
            // launch, so they keep that order.
            channel.UPDATE -> {
                launch {
                    otaManager?.receiveChannelOpMessage(messageChanOp)
                    if (messageChanOp.op == operation.CLOSE) {
                        otaManager = null
                    }
                }
            }

            // Handled inline, unlike UPDATE. After CLOSE the logs manager is dropped, and later
            // log messages are ignored.
            channel.LOGS -> {
                bikeLogsManager?.receiveChannelOpMessage(messageChanOp)
                if (messageChanOp.op == operation.CLOSE) {
                    bikeLogsManager = null
                }
            }

            else -> {
                // Nothing to do for now
            }
        }
    }

    /**
     * Uses its own single-lane view of Dispatchers.IO, so this work is not serialised with the
     * manager's handlers. GlobalScope keeps it outside parentJob.
     */
    private fun openDataChannels() {
        openDataChannelsJob = GlobalScope.launch(
            Dispatchers.IO.limitedParallelism(1) + FifteenCoroutineExceptionHandler.coroutineExceptionHandler
        ) {

            // With auto firmware update on, log and OTA setup start 10 000 ms after the INFO
            // event.
            if (FifteenBleApplication.enableAutoFirmwareUpdate){
                delay(10_000)
            }

            FifteenLog.d("Open chan for raw_data, logs and ota", "[BIKE_FILE]")
            // Earlier jobs are cancelled before new ones start. A repeated INFO event therefore
            // leaves one collector of each status flow.
            bikeLogsJob?.cancel()
            bikeLogsJob = startBikeLogging()
            rawDataJob?.cancel()
            rawDataJob = startRawDataLogging()
            // Runs right after the jobs are launched, not after they finish.
            initOtaManager()

        }
    }

    /**
     * Instruct the bike to start sending logs.
     */
    private fun startBikeLogging() = launch(Dispatchers.IO) {
        // Launched on the manager's scope with Dispatchers.IO, so it is a child of parentJob but
        // does not run on the single-lane dispatcher. With the flag off, nothing is created or
        // sent and bikeLogsManager keeps its current value.
        if (!FifteenBleApplication.enableBikeLog) return@launch
        bikeLogsManager = BikeLogsManager(bikeId)
        sendMessage(B2ppMessageBuilder.buildOpenBikeLogsChannelCtrlMessage())

        // The collect only logs, and it keeps the job running as long as the status flow runs.
        // Cancelling bikeLogsJob ends it.
        BikeFileManager.bikeFileStatus.collect { status ->
            FifteenLog.d("Bike file status: $status", "[BIKE_FILE]")
        }
    }

    /**
     * Instruct the bike to start sending raw logs.
     */
    private fun startRawDataLogging() = launch(Dispatchers.IO) {
        // Same pattern as startBikeLogging, gated by the raw-data flag. With the flag off,
        // rawDataManager keeps its current value.
        if (!FifteenBleApplication.enableRawDataLog) return@launch
        rawDataManager = RawDataManager(bikeId)
        sendMessage(B2ppMessageBuilder.buildOpenRawDataChannelCtrlMessage())

        BikeFileManager.rawDataStatus.collect { status ->
            FifteenLog.d("Raw data status: $status", "[BIKE_FILE][RAW_DATA]")
        }
    }

    internal fun openUpdateChannel(skipDelay: Boolean = false) {
        // skipDelay false gives 60 000 ms; true gives 0.
        val delay = 1.minutes.takeUnless { skipDelay }?.inWholeMilliseconds ?: 0L
        // With no OTA manager, otaUploadVersion is stored as null.
        // Null too while the manager has no firmware response yet (bikeFirmwareResponse is lateinit).
        val latestVersionResponse = runCatching { otaManager?.bikeFirmwareResponse }.getOrNull()
        // The status becomes Init immediately, a full minute before the open request is sent when
        // the delay applies.
        bikeDataMutable.value = bikeData.value?.copy(
            otaStatus = OtaStatus.Init,
            otaUploadVersion = latestVersionResponse
        )
        FifteenLog.i("Request open update channel with $delay ms delay", "[B2PP][OTA]")
        // The delayed send is a child of parentJob, which close does not cancel. A pending send
        // therefore still goes out after close.
        launch {
            delay(delay)
            sendMessage(B2ppMessageBuilder.buildOpenUpdateChannelCtrlMessage())
        }
    }

    private fun requestHandshake() {
        this.sendMessage(B2ppMessageBuilder.buildHandshakeCtrlMessage())
    }

    private fun requestInfo() {
        this.sendMessage(B2ppMessageBuilder.buildInfoCtrlMessage())
    }

    internal fun sendVeldeVanMetaInfoRequestMessage() {
        this.sendMessage(B2ppMessageBuilder.buildGetVeldeVanMetaInfoParamMessage())
    }

    private fun openSettingsChannel() {
        sendMessage(B2ppMessageBuilder.buildOpenSettingsChannelCtrlMessage())
    }

    private fun openInfoChannel() {
        sendMessage(B2ppMessageBuilder.buildOpenInfoChannelCtrlMessage())
    }

    fun sendWakeUpMessage() {
        this.sendMessage(B2ppMessageBuilder.buildWakeUpMessage())
    }

    /**
     * Every outgoing message in this class passes here, including the authorize message.
     */
    fun sendMessage(message: B2pp_message) {
        this.sender.dispatch(message)
    }

    private fun authorizeWithCipher(iv: ByteString, cipher: String) {
        // Convert cipher to byte array
        fun hexToBytes(hex: String): ByteArray {
            // Two hex digits make one byte: 0aff gives 10 and then -1 after toByte. An odd length
            // fails this check, and a non-hex digit makes toInt throw. Either way the exception
            // ends the handshake launch before anything is sent.
            check(hex.length % 2 == 0) { "Must have an even length" }

            return hex.chunked(2)
                .map { it.toInt(16).toByte() }
                .toByteArray()
        }

        val key = hexToBytes(cipher)
        // Authorize with the now non-null key
        this.sendAuthorizeMessage(iv, key.copyOf().toByteString())
        // Then enable encryption
        this.sender.setEncryption(key.copyOf())
    }

    private fun sendAuthorizeMessage(iv: ByteString, key: ByteString) {
        this.sendMessage(B2ppMessageBuilder.buildAuthorizeCtrlMessage(key, iv))
    }


    /**
     * Waits at most 10 000 ms for one stack status. getOrNull gives null for a failure result.
     * A timeout gives UNKNOWN; any other error reaches the caller.
     */
    suspend fun bikeIsStacked() = withContext(coroutineContext.minusKey(Job)) {
        // onSubscription sends the request only once the collector is in place, so a fast reply is
        // not missed. For example, a NOT_IN_STACK reply within 10 000 ms gives UNSTACK, while no
        // reply gives UNKNOWN.
        stackStatusFlow.onSubscription { requestStackedInfo() }.take(1).map {
            it.getOrNull()
        }.timeout(10_000L.toDuration(DurationUnit.MILLISECONDS)).catch {
            if (it is TimeoutCancellationException) {
                FifteenLog.e(
                        message = "Stack timeout exception - timeout suspend fun - sent", tag = "[B2PP]"
                )
                emit(StackStatus.UNKNOWN)
            } else {
                throw it
            }
        }.first()
    }

    private fun requestStackedInfo() {
        this.sendMessage(B2ppMessageBuilder.buildGetStackedInfoParamMessage())
    }

    fun requestUnlockBattery() {
        this.sendMessage(B2ppMessageBuilder.buildUnlockBatteryParamMessage())
    }

    /**
     * Inside this class, coroutineContext is the manager's property. minusKey(Job) keeps the
     * single-lane dispatcher and exception handler but drops parentJob, so the work stays under
     * the caller's job and is cancelled with it.
     */
    suspend fun unlockBattery(): Boolean = withContext(coroutineContext.minusKey(Job)) {
        // isSuccess is true for any success result, whatever locked status it carries. Only
        // a timeout is turned into false; anything else is rethrown.
        batteryLockStatusFlow.onSubscription { requestUnlockBattery() }.take(1).map {
            it.isSuccess
        }.timeout(10_000L.toDuration(DurationUnit.MILLISECONDS)).catch {
            if (it is TimeoutCancellationException) {
                FifteenLog.e(
                        message = "Unlock timeout exception - timeout suspend fun - sent",
                        tag = "[B2PP]"
                )
                emit(false)
            } else {
                throw it
            }
        }.first()
    }

    suspend fun getLocation(): Result<location> = withContext(coroutineContext.minusKey(Job)) {
        // Location comes back through the stacked-info request and handleLocationInfo, with 12 000
        // ms allowed. The request goes once the flow listens: it keeps nothing, and an answer emitted first was lost.
        locationFlow.onSubscription { requestStackedInfo() }.take(1).timeout(12_000L.toDuration(DurationUnit.MILLISECONDS)).catch {
            if (it is TimeoutCancellationException) {
                FifteenLog.e(
                        message = "Location timeout exception - timeout suspend fun - sent",
                        tag = "[B2PP]"
                )
                // A timeout comes back as a failure Result rather than being thrown. Other errors
                // still propagate.
                emit(Result.failure(Throwable("Location timeout exception - timeout suspend fun - sent")))
            } else {
                throw it
            }
        }.first()
    }

    /**
     * Any error in the flow becomes false, not only a timeout. Because infoChannelOpened is never
     * reset, only the first INFO event emits. A later call therefore gets false after 12 000 ms.
     */
    internal suspend fun sync(): Boolean = withContext(coroutineContext.minusKey(Job)) {
        requestSync()
        infoChannelOpenedFlow.timeout(12_000L.toDuration(DurationUnit.MILLISECONDS)).catch {
            emit(false)
        }.first()
    }

    /**
     * Answers carry nothing that ties them to one request here. Calls that overlap in time each
     * return the first answer emitted after they subscribed.
     */
    suspend fun requestVeldeVan(
            lockState: lock_state? = null,
            tripState: trip_state? = null,
            maintenanceState: maintenance_state? = null,
            lockTimeout: Int? = null,
            sentAtTimestamp: Long? = null,
    ): Result<bike_state> = withContext(coroutineContext.minusKey(Job)) {
        // Returns whichever of success or listed error arrives first. There is no timeout, so an
        // unanswered request suspends until the caller is cancelled. Both flows are collected
        // before the request goes: they keep nothing, and an answer emitted first was lost.
        val subscribed = MutableStateFlow(0)
        // Runs as async on this withContext scope. subscribed.first below suspends, which lets
        // this coroutine subscribe to both flows, moving the count from 0 to 1 to 2.
        val answer = async {
            merge(veldeVanOpFlow.onSubscription { subscribed.update { it + 1 } }, errorFlow.onSubscription { subscribed.update { it + 1 } }).first()
        }
        // Waits until both onSubscription blocks have run before the request is sent.
        subscribed.first { it == 2 }
        sendVeldeVanParamMessage(
            lockState,
            tripState,
            maintenanceState,
            lockTimeout,
            sentAtTimestamp
        )
        answer.await()
    }

    /**
     * A null veldevan_bike_state sends all three states as unchanged. Only lockTimeout and
     * sentAtTimestamp are taken from the argument in that case.
     */
    suspend fun writeVeldeVan(veldeVanExtended: bike_state_extended): Result<bike_state> {
        return requestVeldeVan(
                lockState = veldeVanExtended.veldevan_bike_state?.veldevan_lock_state,
                tripState = veldeVanExtended.veldevan_bike_state?.veldevan_trip_state,
                maintenanceState = veldeVanExtended.veldevan_bike_state?.veldevan_maintenance_state,
                lockTimeout = veldeVanExtended.lock_timeout,
                sentAtTimestamp = veldeVanExtended.sent_at_timestamp,
        )
    }

    private fun sendVeldeVanParamMessage(
            lockState: lock_state?,
            tripState: trip_state?,
            maintenanceState: maintenance_state?,
            lockTimeout: Int?,
            sentAtTimestamp: Long?,
    ) {
        // Null states become the unchanged values, so only the given fields are asked to change.
        // For example, passing only lockState keeps trip and maintenance as they are. lockTimeout
        // and sentAtTimestamp pass through as given, null included.
        this.sendMessage(
                B2ppMessageBuilder.buildVeldeVanParamMessage(
                        lockState ?: lock_state.lock_state_unchanged,
                        tripState ?: trip_state.trip_state_unchanged,
                        maintenanceState ?: maintenance_state.maintenance_state_unchanged,
                        lockTimeout,
                        sentAtTimestamp,
                )
        )
    }

    companion object
}
