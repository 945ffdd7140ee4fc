/*
 * Builds the app's Retrofit clients, which share one Gson setup and one OkHttp recipe. init stores
 * the base URL and client id, then builds four Retrofit instances that differ only in whether the
 * token authenticator and token header are added and whether bodies are logged. Each instance
 * comes from createRetrofitBuilder for the URL and converters plus getBaseOkHttp for headers, TLS,
 * protocol and logging. init must run before any instance or getBaseOkHttp is used, because the
 * lateinit fields stay unset until then.
 */
package io.quabevan.zoov.core.api

import android.os.Build

import androidx.core.os.LocaleListCompat

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.mapbox.geojson.gson.GeoJsonAdapterFactory

import io.quabevan.zoov.core.api._interceptor.HeaderInterceptor
import io.quabevan.zoov.core.api._interceptor.HeaderTokenInterceptor
import io.quabevan.zoov.core.api._type_adapter.NullOnEmptyConverterFactory
import io.quabevan.zoov.core.app.CoreApplication
import io.quabevan.zoov.core.base.ClientConfig
import io.quabevan.zoov.core.model.EntityType
import io.quabevan.zoov.core.model.EntityTypeAdapter
import io.quabevan.zoov.core.model.ParkingType
import io.quabevan.zoov.core.model.ParkingTypeAdapter
import io.quabevan.zoov.core.model.ProductType
import io.quabevan.zoov.core.model.ProductTypeAdapter
import io.quabevan.zoov.core.utils.log.ZoovLog

import java.util.Locale

import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClientFactory {

    private lateinit var baseUrl: String
    private lateinit var clientId: String
    /**
     * Dates parse only in the fixed UTC form, e.g. "2020-03-01T08:15:00Z", and lenient mode
     * accepts slightly malformed JSON.
     */
    var gson: Gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        .setLenient()
        .registerTypeAdapterFactory(GeoJsonAdapterFactory.create())
        .registerTypeAdapter(EntityType::class.java, EntityTypeAdapter())
        .registerTypeAdapter(ParkingType::class.java, ParkingTypeAdapter())
        .registerTypeAdapter(ProductType::class.java, ProductTypeAdapter()).create()

    lateinit var base: Retrofit
    lateinit var retrofitAuthenticator: Retrofit
    lateinit var retrofitNoAuth: Retrofit
    lateinit var retrofitNoAuthNoLogs: Retrofit

    /**
     * Only `base` gets the token authenticator and token header; the other three send the client
     * headers alone, and retrofitNoAuthNoLogs also leaves bodies out of the log.
     */
    fun init(baseUrl: String = ClientConfig.baseUrl, clientId: String = ClientConfig.clientId) {
        RetrofitClientFactory.baseUrl = baseUrl
        RetrofitClientFactory.clientId = clientId
        base = createRetrofit(isAuth = true, logs = true)
        retrofitNoAuth = createRetrofit(isAuth = false, logs = true)
        retrofitNoAuthNoLogs = createRetrofit(isAuth = false, logs = false)
        retrofitAuthenticator = createRetrofit(isAuth = false, logs = true)
    }

    /** @throws UninitializedPropertyAccessException if `baseUrl` has not been initialized */
    fun createRetrofitBuilder(): Retrofit.Builder {

        // A non-null mock server URL takes precedence, and in that case the stored baseUrl is
        // never read.
        val baseUrl = CoreApplication.instance?.mockServerUrl ?: baseUrl

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    }

    private fun createLoggingInterceptor(logs: Boolean, socket: Boolean): Interceptor {
        // Socket traffic goes to the SOCKET log and everything else to the HTTP log; `logs` only
        // controls whether bodies are printed.
        return HttpLoggingInterceptor { message ->
            if(socket) ZoovLog.SOCKET.i(message)
            else ZoovLog.HTTP.i(message)
        }.also { it.printBody = logs }
    }

    private fun createRetrofit(isAuth: Boolean, logs: Boolean): Retrofit {
        val client = getBaseOkHttp(auth = isAuth, logs = logs).build()
        return createRetrofitBuilder().client(client).build()
    }

    val acceptedLanguage: String
        get() {
            // Gives comma-joined BCP 47 tags in preference order, e.g. "fr-FR,en-US".
            return LocaleListCompat.getAdjustedDefault().toLanguageTags()
        }

    val userAgent: String
        get() = "Mozilla/5.0 (Linux; Android ${Build.VERSION.RELEASE}; ${Locale.getDefault().toLanguageTag()}; ${Build.MODEL}) Zoov/3"

    fun getBaseOkHttp(auth: Boolean, logs: Boolean, isSocket: Boolean = false): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
        // CLEARTEXT is listed alongside MODERN_TLS, so plain http URLs are allowed too.
        builder.connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT))
        builder.addInterceptor(HeaderInterceptor(clientId))
        builder.protocols(listOf(Protocol.HTTP_1_1))
        if (auth) {
            builder.authenticator(TokenAuthenticator(clientId))
            builder.addInterceptor(HeaderTokenInterceptor())
        }
        // The logging interceptor is added last, so it sees the headers the earlier interceptors
        // add.
        builder.addInterceptor(createLoggingInterceptor(logs, isSocket))
        return builder
    }


}
