package vng.com.sdk.internal.core.domain.usecases

import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import vng.com.sdk.internal.AcceptPolicyTrackingParam
import vng.com.sdk.internal.BootInfoUseCase2
import vng.com.sdk.internal.MapParams
import vng.com.sdk.internal.SdkException
import vng.com.sdk.internal.StringRequestHandler
import vng.com.sdk.internal.SuspendTask
import vng.com.sdk.internal.TrackingConfig
import vng.com.sdk.internal.UserConfig
import vng.com.sdk.internal.loadResource
import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.di.components.UseCaseComponent
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.readBlocking
import vng.com.sdk.internal.core.helper.extensions.runSuspend
import vng.com.sdk.internal.core.helper.extensions.runSuspendWith
import vng.com.sdk.internal.core.helper.extensions.updateData

/**
 * Sends policy-13 tracking acceptances through the request handler and keeps unsent ones in
 * pendingRequests, mirrored into the tracking config store so a later run can send them again.
 */
class PolicyTrackingUseCase(
    private val acceptPolicyTrackingRepository: StringRequestHandler,
    private val trackingConfig: SecureDataStoreSerializer<TrackingConfig>,
) : BootInfoUseCase2(acceptPolicyTrackingRepository) {
    /**
     * Guarded by pendingLock: execute adds to it, successful sends remove from it, and run
     * replaces it with the stored list.
     */
    private var pendingRequests: ArrayList<MapParams> = ArrayList()
    private val pendingLock = Any()

    @Inject
    lateinit var userConfig: SecureDataStoreSerializer<UserConfig>

    /**
     * Reads the stored pending requests and, when there are any, adopts them as the in-memory list
     * and tries to send each one.
     */
    override fun run() {
        trackingConfig.runSuspend(SuspendTask(
            block = {
                val requests = it.getP13Request()
                if (requests.isNullOrEmpty()) {
                    // Nothing stored means nothing to resend, so the pending list and the store
                    // are left as they are.
                    return@SuspendTask null
                }
                synchronized(pendingLock) { pendingRequests = requests }
                if (pendingRequests.isEmpty()) {
                    return@SuspendTask null
                }
                flushPendingRequests()
            }
        ))
    }

    override fun injectComponent(component: UseCaseComponent) {
        component.inject(this)
    }

    /**
     * Example: policy 13 enabled and user "u1" not yet accepted gives true. A null user id counts
     * as not accepted, so an enabled policy still gives true.
     */
    override fun checkBootInfo(
        bootInfo: BootInfo?,
        userId: String?
    ): Boolean {
        val isAccepted = userId != null && userConfig.readBlocking().isAcceptedP13(userId)
        val p13 = bootInfo?.getPolicy13()
        return p13 != null && p13.isEnabled() && !isAccepted
    }

    override suspend fun buildRequest(useCaseParam: AcceptPolicyTrackingParam): MapParams {
        // Without parameters no request can be built, and the call fails with SdkException.
        val paramsMap = useCaseParam.getParamsMap() ?: throw SdkException("params is not null")
        return MapParams(paramsMap)
    }

    /**
     * Returns a placeholder success at once; the network send happens later, inside launchSync,
     * after the pending list has been saved.
     */
    override suspend fun execute(request: MapParams): Result2<String> {
        // Update user config immediately; a blank user id leaves it unchanged
        userConfig.updateData {
            // A request without a user id stores no acceptance (toString() of the missing value
            // would have stored it for the user "null").
            val userId = request.getParams()["userID"]?.toString().orEmpty()
            (if (userId.trim().isEmpty()) null else it.setUserAcceptP13(userId, true)) ?: it
        }
        // Update new pending request
        synchronized(pendingLock) { pendingRequests.add(request) }
        // Run sync, then send the request
        launchSync {
            // Runs as the success block after the store has been given the list that includes this
            // request, so a failed send stays stored for run to retry.
            val response = acceptPolicyTrackingRepository.fetch(request)
            if (response is Result2.Success) {
                // remove request and sync
                val responseData = response.loadResource()
                // Removal relies on MapParams equality, and ArrayList.remove drops only the first
                // equal entry, so a duplicate request leaves one copy pending.
                synchronized(pendingLock) { pendingRequests.remove(request) }
                // Rewrites the store without the request just sent.
                launchSync()
            }
        }
        return Result2.Success(-1, "", "")
    }

    /**
     * Flush all pending requests
     */
    private suspend fun flushPendingRequests() {
        // Holds only the requests that were sent successfully; failed ones stay pending for the
        // next flush.
        val processedRequests = ArrayList<MapParams>()

        // Sends from a copy taken under the lock, so execute can add requests while fetch suspends
        // without changing the list being iterated.
        synchronized(pendingLock) { ArrayList(pendingRequests) }.forEach { request ->
            val response = acceptPolicyTrackingRepository.fetch(request)
            if (response is Result2.Success) {
                val responseData = response.loadResource()
                processedRequests.add(request)
            }
        }

        // Remove processed requests
        synchronized(pendingLock) {
            // Requests that execute added during the sends are not in processedRequests, so they
            // stay pending.
            processedRequests.forEach {
                pendingRequests.remove(it)
            }
        }
        // Sync
        launchSync()
    }

    /**
     * Synchronize the pending requests with data store
     */
    private fun launchSync(success: (suspend () -> Unit)? = null) {
        // Writes a copy of pendingRequests, taken under the lock, into the tracking config as its
        // P13 requests; success is passed as the block of a task whose scope uses dispatcher.
        trackingConfig.runSuspendWith({ paramsRequest13Callback ->
            paramsRequest13Callback.setP13Request(synchronized(pendingLock) { ArrayList(pendingRequests) })
        }, SuspendTask(
            scope = CoroutineScope(dispatcher),
            block = {
                success?.invoke()
            }
        ))
    }
}

/** The report's parameters without the empty ones, as the request sends them (null if none). */
private fun AcceptPolicyTrackingParam.getParamsMap(): HashMap<String, Any>? =
    params?.let { map -> HashMap<String, Any>().apply { map.forEach { (k, v) -> if (v != null) put(k, v) } } }
