/*
 * Keeps one OkHttp WebSocket to an ingestion endpoint and sends JSON events over it, adding
 * device, game, network, stored config and user fields to each. Injection fills the dependencies
 * at construction. connect or reconnect then reads the token for socketMode and opens the socket
 * with it as the authorization header. The listener callbacks keep the isConnected and
 * isConnecting flags in step with the socket, and text messages carrying a timestamp set the time
 * base used to stamp events. sendEvent runs on a background coroutine; when no socket is open or
 * opening, it reconnects and sends once the new socket opens.
 */
package vng.com.sdk.internal.core.socket

import android.content.Context
import android.os.Build
import dagger.Lazy
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okio.ByteString
import org.json.JSONException
import org.json.JSONObject
import vng.com.sdk.PASS
import vng.com.sdk.internal.formatDate
import vng.com.sdk.internal.ApiRequest
import vng.com.sdk.internal.DataQualifier
import vng.com.sdk.internal.ErrorCode
import vng.com.sdk.internal.Logger
import vng.com.sdk.internal.PassException
import vng.com.sdk.internal.SdkPath
import vng.com.sdk.internal.SocketListener
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.getNetworkType
import vng.com.sdk.internal.core.helper.extensions.getWifiIpAddress
import vng.com.sdk.internal.core.helper.extensions.logException
import vng.com.sdk.internal.core.helper.extensions.readGameConfig

/**
 * Each instance serves one socketMode and passes itself as the listener, so the overrides below
 * receive its socket's events.
 */
internal class IngestionSocket(private val socketMode: SdkPath) : SocketListener() {
    @Inject
    @DataQualifier
    lateinit var context: Context

    @Inject
    lateinit var gameInfo: GameInfo

    @Inject
    lateinit var client: OkHttpClient

    @Inject
    lateinit var gameConfigLazy: Lazy<SecureDataStoreSerializer<GameConfig>>

    // Resolved on first use, after injection has run
    private val sdkConfig by lazy { gameConfigLazy.get() }
    /**
     * Built once at construction: the host is the SDK's server setting (ApiRequest.baseUrlOverride)
     * when set, as for every other request, else the ingestion host; socketMode.path picks the
     * endpoint between the host and the version suffix.
     */
    private val url: String =
        (ApiRequest.baseUrlOverride?.trimEnd('/') ?: "wss://data-ingestion.example") + socketMode.path + "/v1.1"
    /**
     * Set only by onOpen and cleared by onClosed and onFailure; together with isConnecting it
     * decides in sendEvent whether the held socket is used.
     */
    private var isConnected: Boolean = false
    /**
     * Set true just before newWebSocket in connect and reconnect and cleared by every open, close
     * or failure callback, so a socket still handshaking counts as usable.
     */
    @Volatile
    private var isConnecting: Boolean = false
    /**
     * Device time in milliseconds when serverTime was last received. Both stay 0 until a
     * timestamped message arrives and are reset by disconnect; event times then fall back to the
     * device clock, since 0 + (now - 0) is now.
     */
    private var timeStart = 0L;
    private var serverTime = 0L;

    /**
     * Last socket opened by connect or reconnect; it stays set after the socket closes, so the
     * flags, not null, tell whether it is live.
     */
    private var webSocket: WebSocket? = null

    init {
        PassManager.sdkContext.appComponent().socketComponent().build().inject(this)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        Logger.log("$socketMode: onClosed connection, reason: $reason $this")
        isConnected = false
        isConnecting = false
    }

    /**
     * Like onClosed, clears both flags so the next sendEvent reconnects; serverTime and timeStart
     * are kept.
     */
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        Logger.log("$socketMode: onFailure, ${t.message}, ${response?.message} $this")
        isConnected = false
        isConnecting = false
    }

    /**
     * Expects a JSON object whose timestamp value parses as a Long of milliseconds. Text that is
     * not JSON or lacks the key is only logged and leaves the previous time base in place.
     */
    override fun onMessage(webSocket: WebSocket, text: String) {
        try {
            serverTime = JSONObject(text).getString("timestamp").toLong();
            timeStart = System.currentTimeMillis();
            Logger.log("$socketMode: Received message: $text serverTime $serverTime timeStart $timeStart")
        }catch (e: JSONException){
            Logger.log("$socketMode: Received message dont have format with timestamp : $text")
        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        Logger.log("$socketMode: Connection ${response.message} $this")
        isConnected = true
        isConnecting = false
    }

    @Throws(Exception::class)
    fun connect() {
        Logger.log("$socketMode: connect isConnect: $isConnected $this")
        val request = buildRequest(getToken())
        isConnecting = true
        webSocket = client.newWebSocket(request, this)
    }

    /**
     * Clears the time base and asks the socket to close with the normal code 1000; the flags are
     * cleared only when onClosed or onFailure later arrives.
     */
    fun disconnect() {
        Logger.log("$socketMode: disconnect $this")
        serverTime = 0
        timeStart = 0
        webSocket?.close(1000, "network error")
    }

    /**
     * Returns the token set for socketMode in gameInfo, untrimmed. A missing socket setting, a
     * null token or one of only whitespace throws PassException with TOKEN_CLIENT_EMPTY.
     */
    private fun getToken(): String {
        val key = gameInfo.getSocket(socketMode)?.token?.takeIf { token ->
            token.trim().isNotEmpty()
        }
        if (key == null) {
            throw PassException.create(
                ErrorCode.TOKEN_CLIENT_EMPTY,
                "Token is empty, please check your key in GTSDK.json"
            )
        }
        return key
    }

    /**
     * Binary frames are only logged and do not change the time base.
     */
    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)
        Logger.log("$socketMode: Received bytes message: $bytes")
    }

    /**
     * The key goes as the raw authorization value with no scheme prefix, and the url is the one
     * fixed at construction.
     */
    private fun buildRequest(clientKey: String): Request {
        return Request.Builder()
            .addHeader("connection", "Upgrade")
            .addHeader("upgrade", "websocket")
            .addHeader("authorization", clientKey)
            .url(url)
            .build()
    }

    /**
     * Opens a new socket like connect, but through a wrapper that hands each open, close, failure
     * and text callback first to this object, updating flags and time base, and only then to
     * listener. As a result, listener's onOpen already sees isConnected true.
     */
    @Throws(Exception::class)
    fun reconnect(listener: SocketListener?) {
        Logger.log("$socketMode: reConnect isConnect: $isConnected $this")
        val request = buildRequest(getToken())
        isConnecting = true
        webSocket = client.newWebSocket(request, object : SocketListener() {
            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosed(webSocket, code, reason)
                this@IngestionSocket.onClosed(webSocket, code, reason)
                listener?.onClosed(webSocket, code, reason)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                super.onFailure(webSocket, t, response)
                this@IngestionSocket.onFailure(webSocket, t, response)
                listener?.onFailure(webSocket, t, response)
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                super.onMessage(webSocket, text)
                this@IngestionSocket.onMessage(webSocket, text)
                listener?.onMessage(webSocket, text)
            }

            override fun onOpen(webSocket: WebSocket, response: Response) {
                super.onOpen(webSocket, response)
                this@IngestionSocket.onOpen(webSocket, response)
                listener?.onOpen(webSocket, response)
            }

        })
    }

    /**
     * Each call launches on a new IO scope and returns at once. Any exception inside, including a
     * missing token during reconnect, goes to logException, and the event is not sent.
     */
    fun sendEvent(jsonObject: JSONObject) {
        val scope = CoroutineScope(Dispatchers.IO);
        scope.launch {
            // For eventTime, with serverTime 1,700,000 received at timeStart 40,000 and the clock
            // now at 43,500, the event is stamped 1,703,500 ms, formatted in UTC.
            val deviceModel: String = Build.BRAND + "-" + Build.MODEL
            // Last server timestamp advanced by the time elapsed since it was received
            val eventTime: String =
                (serverTime + (System.currentTimeMillis()-timeStart)).formatDate(
                    timeZone = TimeZone.getTimeZone("UTC")
                )
            // Read on this IO thread; its advertising id, device token and ipInfo fill several
            // fields below, and org.json drops a key put with null, so the country fields are
            // absent when ipInfo is null.
            val gConfig = sdkConfig.readGameConfig()
            val sdkCoreHolder = PassManager
            try {
                // Fields are written into the caller's object, replacing any of the same names,
                // and each is written twice: once plain and once with the vng_ge_ prefix.
                jsonObject.put("EventTime", eventTime)
                jsonObject.put("GameID", gameInfo.gameID)
                jsonObject.put("Platform", "Android")
                jsonObject.put("OsVersion", Build.VERSION.RELEASE);
                jsonObject.put("DeviceModel", deviceModel)
                jsonObject.put("IPClient", context.getWifiIpAddress())
                jsonObject.put("NetworkType", context.getNetworkType())
                jsonObject.put("Advertising_ID",gConfig.advertisingId)
                jsonObject.put("AppsflyerID", sdkCoreHolder.sdkContext.appsflyerId)
                jsonObject.put("game_version",gameInfo.uniqueKey)
                jsonObject.put("sdk_version",sdkCoreHolder.sdkContext.getSdkVersion())
                jsonObject.put("device_token".lowercase(),gConfig.deviceToken)
                jsonObject.put("IDFV","");
                jsonObject.put("IDFA",gConfig.advertisingId);
                jsonObject.put("country_code",gConfig.ipInfo?.countryCode)
                jsonObject.put("country_login",gConfig.ipInfo?.countryLogin)
                jsonObject.put("country",gConfig.ipInfo?.country)
                // User id and type are added only when getCurrentUserInfo returns a user.
                PASS.getCurrentUserInfo()?.let { userInfo ->
                    jsonObject.put("gt_user_id", userInfo.userId)
                    jsonObject.put("gt_user_type", userInfo.loginCodeType())
                }
                jsonObject.put("vng_ge_EventTime", eventTime)
                jsonObject.put("vng_ge_GameID", gameInfo.gameID)
                jsonObject.put("vng_ge_Platform", "Android")
                jsonObject.put("vng_ge_OsVersion", Build.VERSION.RELEASE);
                jsonObject.put("vng_ge_DeviceModel", deviceModel)
                jsonObject.put("vng_ge_IPClient", context.getWifiIpAddress())
                jsonObject.put("vng_ge_NetworkType", context.getNetworkType())
                jsonObject.put("vng_ge_Advertising_ID",gConfig.advertisingId)
                jsonObject.put("vng_ge_AppsflyerID", sdkCoreHolder.sdkContext.appsflyerId)
                jsonObject.put("vng_ge_game_version",gameInfo.uniqueKey)
                jsonObject.put("vng_ge_sdk_version",sdkCoreHolder.sdkContext.getSdkVersion())
                jsonObject.put("vng_ge_device_token",gConfig.deviceToken)
                jsonObject.put("vng_ge_IDFV","");
                jsonObject.put("vng_ge_IDFA",gConfig.advertisingId);
                jsonObject.put("vng_ge_country_code",gConfig.ipInfo?.countryCode)
                jsonObject.put("vng_ge_country_login",gConfig.ipInfo?.countryLogin)
                jsonObject.put("vng_ge_country",gConfig.ipInfo?.country)
                PASS.getCurrentUserInfo()?.let { userInfo ->
                    jsonObject.put("vng_ge_user_id", userInfo.userId)
                    jsonObject.put("vng_ge_user_type", userInfo.loginCodeType())
                }
                // An event is sent on the held socket only while it is open or still opening
                // (messages given to an opening socket are queued until it opens); after onClosed
                // or onFailure the socket reference stays set but is skipped here.
                synchronized(this@IngestionSocket) {
                // Under the lock, a call that finds no usable socket sets isConnecting through
                // reconnect before releasing it. A concurrent sendEvent then sends on that opening
                // socket instead of opening another.
                val socket = webSocket?.takeIf { isConnected || isConnecting }
                if(socket ==null){
                    // Not connected: send once a new connection opens
                    reconnect(object : SocketListener(){
                        override fun onOpen(webSocket: WebSocket, response: Response) {
                            super.onOpen(webSocket, response)
                            Logger.log("sendMessage after reconnect $socketMode: $jsonObject")
                            webSocket.send(jsonObject.toString())
                        }
                    })
                }else{
                    Logger.log("sendMessage $socketMode: ${jsonObject}")
                    socket.send(jsonObject.toString())
                }
                }

            } catch (e: Exception) {
               logException(e);
            }
        }
    }
}
