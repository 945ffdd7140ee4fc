package com.quabevan.fifteen.ble.utils.extension

import com.quabevan.fifteen.ble.internal.FifteenCoroutineExceptionHandler
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.github.aakira.napier.DebugAntilog
import io.github.aakira.napier.Napier
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * A singleton object that logs through the [Napier] library
 * and re-emits every log entry through [logs].
 */
object FifteenLog : CoroutineScope {

    /**
     * Re-read on every access; each log call runs on the IO dispatcher as a child of job, and
     * failures go to the shared handler.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.IO + FifteenCoroutineExceptionHandler.coroutineExceptionHandler

    private val job = Job()

    /**
     * No replay and no buffer, so emit waits for every current collector, and entries sent while
     * nobody collects are dropped.
     */
    private val logEvents = MutableSharedFlow<Log>()

    private val sharedLogEvents = logEvents.asSharedFlow()

    init {
        Napier.base(DebugAntilog())
    }

    /**
     * Each call launches its own coroutine, so separate calls may reach Napier and logs out of
     * order; join the returned Job to await delivery.
     */
    internal fun d(
        message: String,
        tag: String
    ): Job = launch {
            Napier.d(message = message, tag = tag)
            logEvents.emit(Log(tag, message))
    }

    /**
     * With a null throwable the emitted message is the message alone.
     */
    internal fun e(
        message: String,
        throwable: Throwable? = null,
        tag: String
    ) = launch{
            Napier.e(message, throwable, tag)
            // The emitted entry carries the message, followed by the stack trace when present
            logEvents.emit(Log(tag, if (throwable == null) message else message + "\n" + throwable.stackTraceToString()))
    }

    internal fun i(
        message: String,
        tag: String
    ) = launch {
            Napier.i(message = message, tag = tag)
            logEvents.emit(Log(tag, message))
    }

    /**
     * DEBUG entries are verbose traces (raw frames, progress): they go to Napier at debug level;
     * RELEASE entries are logged like [i].
     */
    internal fun i(
        message: String,
        tag: String,
        priority: LogPriority
    ) = if (priority == LogPriority.DEBUG) d(message, tag) else i(message, tag)

    enum class LogPriority {
        DEBUG,
        RELEASE
    }

    internal fun v(
        message: String,
        tag: String
    ) = launch {
            Napier.v(message = message, tag = tag)
            logEvents.emit(Log(tag, message))
    }

    internal fun w(
        message: String,
        tag: String
    ) = launch {
            Napier.w(message = message, tag = tag)
            logEvents.emit(Log(tag, message))
    }

    data class Log(val tag: String, val message: String)

    @NativeCoroutines
    public val logs: SharedFlow<Log>
        get() = sharedLogEvents
}
