/*
 * doWork runs on the IO dispatcher. It first injects the config store if it is unset, then fetches
 * the push token and the advertising id one after the other. All changes are written in a single
 * updateData call. A device id is created only when blank, and the token and advertising id
 * overwrite stored values only when non-blank, so a failed fetch keeps the old value. Any other
 * error is logged and gives false; cancellation is rethrown.
 */
package vng.com.sdk.internal.core.helper

import android.content.Context
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import vng.com.sdk.internal.Logger
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.helper.extensions.logThrowable
import vng.com.sdk.internal.core.helper.extensions.updateData
import vng.com.sdk.internal.isClassPresent

/**
 * The SDK's background job on the device's ids (its only dependency, the game config store, is
 * set by the worker component: WorkerComponent.inject): it gives the install its own device id
 * when it has none, and stores the push token (Firebase Messaging) and the advertising id (Google
 * Play services), where those services are present, in the game config that logins and tracking
 * send them from. A service that is absent or fails leaves its value as it was.
 */
class PassWorker(private val context: Context) {

    /**
     * Unset until injected; doWork fills it through the app component when it is not set, so
     * PassManager.instance must already have its app component.
     */
    lateinit var gameConfig: SecureDataStoreSerializer<GameConfig>

    /** Runs the job; true when the game config was written. Never throws but for cancellation. */
    suspend fun doWork(): Boolean = withContext(Dispatchers.IO) {
        try {
            // Skips injection when the field is already set, for example by an earlier doWork
            // call.
            if (!::gameConfig.isInitialized) {
                PassManager.instance.appComponent.workerComponent().build().inject(this@PassWorker)
            }
            // Both values are fetched before the store is touched, so the update block itself
            // waits on no service.
            val pushToken = fetchPushToken()
            val advertisingId = fetchAdvertisingId()
            gameConfig.updateData { config ->
                if (config.deviceId.isNullOrBlank()) config.deviceId = UUID.randomUUID().toString()
                if (!pushToken.isNullOrBlank()) config.deviceToken = pushToken
                if (!advertisingId.isNullOrBlank()) config.advertisingId = advertisingId
                config
            }
            // True only once updateData has returned.
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.logThrowable()
            false
        }
    }

    /** The Firebase Messaging token, or null without Firebase (or when it fails). */
    private suspend fun fetchPushToken(): String? {
        // The presence check comes first, so no Firebase class is touched when the library is
        // missing.
        if (!"com.google.firebase.messaging.FirebaseMessaging".isClassPresent()) return null
        return try {
            val task = com.google.firebase.messaging.FirebaseMessaging.getInstance().token
            // Suspends until the token task completes; a failed task gives null, not an exception.
            suspendCancellableCoroutine { continuation ->
                task.addOnCompleteListener { done ->
                    continuation.resume(if (done.isSuccessful) done.result else null)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // FirebaseMessaging.getInstance() throws when the app has no FirebaseApp.
            Logger.log(TAG, "no push token: ${e.message}")
            null
        }
    }

    /**
     * The advertising id of Google Play services (read by reflection, the library being optional),
     * or null without it, when it fails, or when the player limited ad tracking.
     */
    private fun fetchAdvertisingId(): String? {
        // Reached only by reflection, so the library is not needed to compile or run.
        val clientClass = "com.google.android.gms.ads.identifier.AdvertisingIdClient"
        if (!clientClass.isClassPresent()) return null
        return try {
            val info = Class.forName(clientClass)
                .getMethod("getAdvertisingIdInfo", Context::class.java)
                .invoke(null, context) ?: return null
            // A missing or non-Boolean answer counts as not limited.
            val limited = info.javaClass.getMethod("isLimitAdTrackingEnabled").invoke(info) as? Boolean ?: false
            if (limited) null else info.javaClass.getMethod("getId").invoke(info) as? String
        } catch (e: Throwable) {
            Logger.log(TAG, "no advertising id: ${e.message}")
            null
        }
    }

    private companion object {
        /**
         * Tag for the log lines of failed fetches.
         */
        const val TAG = "PassWorker"
    }
}
