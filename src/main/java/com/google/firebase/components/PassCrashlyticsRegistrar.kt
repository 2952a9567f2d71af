/*
 * Feeds Firebase Crashlytics custom keys that describe the running game. Firebase calls
 * getComponents and builds the one component eagerly once Crashlytics exists. The component's
 * factory passes Crashlytics to applyKeys. applyKeys fills the two fields by injection from the
 * SDK's graph and then sets whatever gameKeys returns. A later call to applyKeys, made after the
 * graph is ready, sets the keys the first call could not.
 */
package com.google.firebase.components

import com.google.firebase.crashlytics.FirebaseCrashlytics
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.getData

/**
 * The SDK's Firebase component registrar, in Firebase's components package beside Crashlytics'
 * own (Firebase finds a registrar through a `com.google.firebase.components:` meta-data entry of
 * its ComponentDiscoveryService). Its one component needs Crashlytics and is eager in the default
 * app: when Firebase builds it, the registrar takes the game id and the game config store from the
 * SDK's graph (the crash-report component sets [gameId] and [gameConfigStore]) and gives Crashlytics the game's keys.
 * Before PASS has built its graph there is nothing to take: when Firebase starts first, as Android
 * starts the app, PASS's start (SdkContext.init) calls [applyKeys] again once it has them.
 */
class PassCrashlyticsRegistrar : ComponentRegistrar {
    /** The game id (set by the crash-report component). */
    @JvmField
    var gameId: String? = null

    /** The store of the game config, which holds the SDK language (set by the crash-report component). */
    @JvmField
    var gameConfigStore: SecureDataStoreSerializer<GameConfig>? = null

    /**
     * The component's type is this class, and its factory returns this same registrar through
     * also. The object Firebase builds is therefore the instance whose fields the injection fills.
     */
    override fun getComponents(): List<Component<*>> = listOf(
        Component.builder(PassCrashlyticsRegistrar::class.java)
            .add(Dependency.required(FirebaseCrashlytics::class.java))
            .factory { container -> also { it.applyKeys(container.get(FirebaseCrashlytics::class.java)) } }
            .eagerInDefaultApp()
            .build()
    )

    /** Takes the values from the SDK's graph, when PASS has built it, and sets them on [crashlytics]. */
    fun applyKeys(crashlytics: FirebaseCrashlytics) {
        // If the graph cannot be reached or injected yet, runCatching swallows the exception and
        // the fields keep their current values (null on a first call). The step below then sets
        // only what is known.
        runCatching { PassManager.sdkContext.appComponent().crashlyticsComponent().build().inject(this) }
        // Every call sets each key gameKeys returns. A second call after the graph is built adds
        // the keys that were missing the first time.
        gameKeys().forEach { (key, value) -> crashlytics.setCustomKey(key, value) }
    }

    /** "game_id" and "sdk_language" (the language the SDK's screens use), for those known. */
    fun gameKeys(): Map<String, String> = buildMap {
        gameId?.let { put("game_id", it) }
        // A store read that throws, or a null language, leaves sdk_language out. The map may
        // therefore hold zero, one or two entries.
        gameConfigStore?.let { store -> runCatching { store.getData().language }.getOrNull()?.let { put("sdk_language", it) } }
    }
}
