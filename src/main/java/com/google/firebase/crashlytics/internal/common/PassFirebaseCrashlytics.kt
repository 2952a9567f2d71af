/*
 * Bridges the SDK to Crashlytics internals in three ways. gameKeys builds custom keys from fields
 * the crash-report component fills. processAnrSessions pulls the file store out of a controller
 * passed as a plain object, then hands both to AnrUtils along with the runnable to continue with.
 * version inspects the report model's builder by reflection once and caches the answer. gameKeys
 * needs the fields set first, but processAnrSessions depends on no state of this object.
 */
package com.google.firebase.crashlytics.internal.common

import android.content.Context
import com.google.firebase.crashlytics.internal.metadata.AnrUtils
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.persistence.FileStore
import vng.com.sdk.internal.Logger
import vng.com.sdk.internal.UserConfig
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.getFieldValueByName

/**
 * The SDK's hook into Firebase Crashlytics (it sits in Crashlytics' own package to reach its
 * controller): it knows which Crashlytics build the app carries ([version]) and, before
 * Crashlytics sends its open sessions, keeps only the ANRs the SDK caused
 * ([processAnrSessions], through AnrUtils). The crash-report component sets the game's id and name
 * and the user config store.
 */
internal class PassFirebaseCrashlytics {
    /** The game id (set by the crash-report component). */
    @JvmField
    var gameId: String? = null

    /** The game name (set by the crash-report component). */
    @JvmField
    var gameName: String? = null

    /** The store of the logged-in user (set by the crash-report component). */
    @JvmField
    var userConfigStore: SecureDataStoreSerializer<UserConfig>? = null

    /** The game's keys as Crashlytics custom keys: "game_id" and "game_name" when known. */
    fun gameKeys(): Map<String, String> = buildMap {
        // Unset fields are left out, so with neither set the map is empty.
        gameId?.let { put("game_id", it) }
        gameName?.let { put("game_name", it) }
    }

    /**
     * Runs AnrUtils over the open sessions of Crashlytics' [controller] (its CrashlyticsController),
     * deleting the ANR sessions that do not mention the SDK, then [runnable]; without the
     * controller's file store, [runnable] runs at once.
     */
    fun processAnrSessions(context: Context, controller: Any, runnable: Runnable) {
        // The controller arrives untyped, so its field is read by name through reflection. A null
        // result takes the early path below. A non-null value of another type makes the cast throw
        // ClassCastException.
        val fileStore = controller.javaClass.getFieldValueByName("fileStore", controller) as FileStore?
        if (fileStore == null) {
            Logger.log(AnrUtils.TAG, "No file store in ${controller.javaClass.name}: ANR sessions kept")
            // The runnable still runs when filtering is skipped. Whatever the caller chains after
            // the filter still happens, just without removing any sessions.
            runnable.run()
            return
        }
        // This path does not call runnable itself; it is handed to AnrUtils, so running it is left
        // to that call.
        AnrUtils.processAnrSessions(context, fileStore, controller, runnable)
    }

    /** The forms of the Crashlytics report model that the ANR filter knows. */
    enum class Version {
        /** A build whose event application takes neither list form. */
        UNKNOWN,

        /** A build whose custom attributes and internal keys are ImmutableLists (Crashlytics 18). */
        IMMUTABLE_LIST,

        /** A build whose custom attributes and internal keys are plain Lists (Crashlytics 19). */
        PLAIN_LIST,
    }

    /**
     * version is computed on first read, at most once per process. Kotlin's lazy synchronizes by
     * default, so the reflection below runs a single time even when threads race.
     */
    companion object {
        /** The report model of the Crashlytics build on the class path. */
        @JvmStatic
        val version: Version by lazy { detectVersion() }

        private fun detectVersion(): Version {
            // Looks among the builder's public methods, inherited ones included, for a
            // setCustomAttributes with one parameter. If there is none, the answer is UNKNOWN.
            val setter = CrashlyticsReport.Session.Event.Application.Builder::class.java.methods
                .firstOrNull { it.name == "setCustomAttributes" && it.parameterTypes.size == 1 }
                ?: return Version.UNKNOWN
            // The parameter's class name picks the form, and any other type gives UNKNOWN.
            // Comparing names rather than class literals means the ImmutableList class never has
            // to be loaded, so a build without it does not fail here.
            return when (setter.parameterTypes[0].name) {
                "java.util.List" -> Version.PLAIN_LIST
                "com.google.firebase.crashlytics.internal.model.ImmutableList" -> Version.IMMUTABLE_LIST
                else -> Version.UNKNOWN
            }
        }
    }
}
