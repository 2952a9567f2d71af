/*
 * Matches Crashlytics' open sessions with the platform's recorded ANR process exits. Each matched
 * ANR is rebuilt as a report event carrying that session's log and keys, and the session's folder
 * is deleted when the event's JSON does not mention vng.com.sdk. processAnrSessions reads the
 * coordinator, persistence, data capture and background worker out of the controller by field
 * name, since none of them is passed in. Each session gets a time window from its own start to the
 * next session's start, and the first ANR exit found in that window is used. The runnable runs
 * after the sessions are handled, or at once when a required internal object cannot be read.
 */
package com.google.firebase.crashlytics.internal.metadata

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import com.google.firebase.crashlytics.internal.common.CrashlyticsBackgroundWorker
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportDataCapture
import com.google.firebase.crashlytics.internal.common.PassFirebaseCrashlytics
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.CustomAttribute
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import com.google.firebase.crashlytics.internal.persistence.FileStore
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.Comparator
import vng.com.sdk.internal.Logger
import vng.com.sdk.internal.getFieldValueByName
import vng.com.sdk.internal.invokeMethodByName

object AnrUtils {

    const val TAG = "FirebaseCrashlytics"
    /**
     * Chunk size in bytes for each read while copying an ANR trace stream into memory.
     */
    const val BUFFER_SIZE = 8192

    /**
     * The controller is only reached through reflection, so its type stays Any; runnable is the
     * caller's follow-up work.
     */
    fun processAnrSessions(
        context: Context,
        fileStore: FileStore,
        controller: Any,
        runnable: Runnable
    ) {
        val reportingCoordinator = controller.javaClass.getFieldValueByName("reportingCoordinator", controller) as SessionReportingCoordinator?

        var reportPersistence: CrashlyticsReportPersistence? = null
        // Both stay null when the coordinator is missing, and the check below treats that the same
        // as a missing field.
        var dataCapture: CrashlyticsReportDataCapture? = null

        if (reportingCoordinator != null) {
            reportPersistence =
                reportingCoordinator.javaClass.getFieldValueByName("reportPersistence", reportingCoordinator) as CrashlyticsReportPersistence?

            dataCapture =
                reportingCoordinator.javaClass.getFieldValueByName("dataCapture", reportingCoordinator) as CrashlyticsReportDataCapture?
        }

        val backgroundWorker =
            controller.javaClass.getFieldValueByName("backgroundWorker", controller) as CrashlyticsBackgroundWorker?

        if (reportingCoordinator == null || reportPersistence == null || dataCapture == null || backgroundWorker == null) {
            // Runs before the early return so the caller's follow-up work still happens when ANR
            // processing is skipped.
            runnable.run()
            return
        }

        // Copied into an ArrayList in the order listSortedOpenSessionIds returns.
        val openSessionIds = reportingCoordinator.listSortedOpenSessionIds()
            .toCollection(ArrayList())

        Logger.log(
            TAG,
            "Session size: ${openSessionIds.size}"
        )

        // Each session's start, read before the loop below deletes any session's folder
        val sessionStartTimes = openSessionIds.map { reportPersistence.getStartTimestampMillis(it) }

        openSessionIds.forEach { sessionId ->
            Logger.log(TAG, "$sessionId")
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // A null package means the calling app, and 0 for pid and count asks for every
            // recorded exit; the platform lists them newest first, which the search below relies
            // on.
            val applicationExitInfoList = am.getHistoricalProcessExitReasons(null, 0, 0)

            val sessionStartTimestampMillis = reportPersistence.getStartTimestampMillis(sessionId)
            // The window ends at the nearest later session start. For example, with starts [1000,
            // 2000, 3000], session 1000 ends at 2000, and session 3000 has no later start so it
            // ends at Long.MAX_VALUE.
            val sessionEndTimestampMillis = sessionStartTimes.filter { it > sessionStartTimestampMillis }.minOrNull() ?: Long.MAX_VALUE

            val relevantApplicationExitInfo: ApplicationExitInfo? = run {
                // Walks newest to oldest. For a window of 1000 to 2000, entries at 2500 (ANR),
                // 1500 (ANR) and 900: 2500 is past the end and skipped, and 1500 is returned. If
                // 1500 were not an ANR, 900 would stop the search with null.
                for (applicationExitInfo in applicationExitInfoList) {
                    // Get all ApplicationExitInfo that occurred DURING that session
                    if (applicationExitInfo.timestamp >= sessionStartTimestampMillis) {
                        // Only want ANRs
                        if (applicationExitInfo.timestamp < sessionEndTimestampMillis && applicationExitInfo.reason == ApplicationExitInfo.REASON_ANR) return@run applicationExitInfo
                    } else {
                        Logger.log(
                            TAG,
                            "applicationExitInfo.getTimestamp() < sessionStartTime ${applicationExitInfo.timestamp} - $sessionStartTimestampMillis = ${applicationExitInfo.timestamp - sessionStartTimestampMillis}" + "\n$applicationExitInfo"
                        )
                        // An entry from before the session stops the search
                        return@run null
                    }
                }
                // Reached when the list is empty, or when every entry is at or after the start but
                // none is an ANR inside the window.
                null
            }

            if (relevantApplicationExitInfo == null) {
                Logger.log(TAG, "No relevant ApplicationExitInfo occurred during session: $sessionId")
                // Sessions without a matching ANR move on to the next session, and their folders
                // are left in place.
                return@forEach
            } else {
                Logger.log(TAG, "relevantApplicationExitInfo not null: $sessionId")

                val anrFileStr: String? = try {
                    // The trace is only read on API 30 and above; a null stream gives an event
                    // without a trace file.
                    val startupExitInfoTrace: InputStream? = if (Build.VERSION.SDK_INT >= 30) relevantApplicationExitInfo.traceInputStream else null
                    startupExitInfoTrace?.let { stream ->
                        val outputStream = ByteArrayOutputStream()
                        val buffer = ByteArray(BUFFER_SIZE)
                        var bytesRead: Int
                        // read returns -1 at end of stream; each pass appends only the bytesRead
                        // valid bytes of the buffer.
                        while (stream.read(buffer).also { bytesRead = it } != -1) {
                            outputStream.write(buffer, 0, bytesRead)
                        }
                        // Decoded as UTF-8 only after all bytes are collected, so a multi-byte
                        // character split across two chunks stays intact.
                        outputStream.toString(StandardCharsets.UTF_8.name())
                    }
                } catch (e: IOException) {
                    Logger.log(
                        TAG,
                        "Could not get input trace in application exit info: " + relevantApplicationExitInfo + " Error: " + e
                    )
                    // An IOException only drops the trace; the event is still built from the other
                    // exit fields.
                    null
                }

                // The exit info's fields are copied into the report model, and dataCapture then
                // turns it into a session event.
                val capturedEvent =
                    CrashlyticsReport.ApplicationExitInfo.builder()
                        .setImportance(relevantApplicationExitInfo.importance)
                        .setProcessName(relevantApplicationExitInfo.processName)
                        .setReasonCode(relevantApplicationExitInfo.reason)
                        .setTimestamp(relevantApplicationExitInfo.timestamp)
                        .setPid(relevantApplicationExitInfo.pid)
                        .setPss(relevantApplicationExitInfo.pss)
                        .setRss(relevantApplicationExitInfo.rss)
                        .setTraceFile(anrFileStr)
                        .build()
                        .let { dataCapture.captureAnrEventData(it) }

                // Get session to user log
                val logFileManager = LogFileManager(fileStore, sessionId)

                // Get session metadata
                val reportMetadata = UserMetadata.loadFromExistingSession(
                    sessionId,
                    fileStore,
                    backgroundWorker
                )

                // Rebuilds the captured event to add this session's user log and metadata keys.
                val capturedEventFixed = capturedEvent?.let { event ->
                    // Add log string
                    @Suppress("NAME_SHADOWING")
                    val event = event.toBuilder().apply {
                        // A null log string leaves the event without a log section.
                        val logString = logFileManager.getLogString()
                        if (logString != null) {
                            setLog(
                                Event.Log.builder()
                                    .setContent(logString)
                                    .build()
                            )
                        } else {
                            Logger.log(TAG, "No log data to include with this event.")
                        }

                        // Add metadata to the report.
                        val sortedInternalKeys = reportMetadata.getInternalKeys().toSortedAttributes()
                        // Both metadata maps become attribute lists ordered by key.
                        val sortedCustomAttributes = reportMetadata.getCustomKeys().toSortedAttributes()

                        Logger.log(TAG, "sortedInternalKeys: $sortedInternalKeys, sortedCustomAttributes $sortedCustomAttributes")

                        // The app section is rebuilt only when at least one key exists, so events
                        // without metadata keep their original app section.
                        if (sortedCustomAttributes.isNotEmpty() || sortedInternalKeys.isNotEmpty()) {
                            val appBuilder = event.app.toBuilder()
                            // Only the plain-list version takes the plain lists; the others need an ImmutableList
                            when (PassFirebaseCrashlytics.version) {
                                // The setters are found by name on the builder class because their
                                // parameter type depends on the detected version; this branch
                                // passes the ArrayLists as they are.
                                PassFirebaseCrashlytics.Version.PLAIN_LIST -> {
                                    Event.Application.Builder::class.java.invokeMethodByName(
                                        "setCustomAttributes",
                                        appBuilder,
                                        sortedCustomAttributes
                                    )
                                    Event.Application.Builder::class.java.invokeMethodByName(
                                        "setInternalKeys",
                                        appBuilder,
                                        sortedInternalKeys
                                    )
                                }
                                else -> {
                                    // ImmutableList.from has a List and a varargs form: the List one is taken.
                                    val immutableListFrom = Class.forName("com.google.firebase.crashlytics.internal.model.ImmutableList")
                                        .getMethod("from", List::class.java)
                                    // Each list is wrapped by the static ImmutableList.from,
                                    // invoked with a null receiver, before being passed to the
                                    // setter.
                                    Event.Application.Builder::class.java.invokeMethodByName(
                                        "setCustomAttributes",
                                        appBuilder,
                                        immutableListFrom.invoke(null, sortedCustomAttributes)
                                    )
                                    Event.Application.Builder::class.java.invokeMethodByName(
                                        "setInternalKeys",
                                        appBuilder,
                                        immutableListFrom.invoke(null, sortedInternalKeys)
                                    )
                                }
                            }

                            // setApp belongs to the outer event builder (the apply receiver), so
                            // the updated app replaces the event's original one.
                            setApp(appBuilder.build())
                        }
                    }.build()

                    // The rebuilt event shadows the lambda parameter and becomes
                    // capturedEventFixed.
                    event
                }

                capturedEventFixed?.let { event ->
                    val eventStr =
                        CrashlyticsReportJsonTransform().eventToJson(event)

                    if (eventStr != null) {
                        // This is a plain substring test on the whole JSON, so the package name
                        // appearing anywhere, whether in frames, keys or log text, keeps the
                        // folder.
                        if (!eventStr.contains("vng.com.sdk")) {
                            Logger.log(TAG, "delete folder not PASSSDK")

                            try {
                                // The userlog file's parent is the session's folder, so deleting
                                // it removes every file of that session, not only its log.
                                val path = fileStore.getSessionFile(sessionId, "userlog").parentFile
                                path?.let {
                                    val userLogPath = File(it.absolutePath)
                                    if (userLogPath.exists())
                                        deleteRecursive(userLogPath)
                                }
                            } catch (e: Exception) {
                                // A failure here is only printed, and the loop goes on to the next
                                // session.
                                e.printStackTrace()
                            }
                        }

                    } else return
                }
                    ?: run {
                        return
                    }
            }

        }

        // Reached after every open session has been examined.
        runnable.run()
    }

    /**
     * Children are deleted before their parent because File.delete fails on a non-empty directory;
     * the delete results are ignored.
     */
    fun deleteRecursive(file: File) {
        if (file.isDirectory) {
            val files = file.listFiles()
            // listFiles gives null on an I/O error, and then only the directory itself is tried.
            if (files != null) {
                for (child in files) {
                    deleteRecursive(child)
                }
            }
        }
        file.delete()
    }

    /**
     * Builds one CustomAttribute per entry, with the list presized to the map's size.
     */
    fun Map<String, String>.toSortedAttributes(): ArrayList<CustomAttribute> {
        val attributes: ArrayList<CustomAttribute> = ArrayList(size)
        for (entry in entries) {
            val attribute = CustomAttribute.builder()
                .setKey(entry.key)
                .setValue(entry.value)
                .build()
            attributes.add(attribute)
        }

        // Sort attributes lexicographically by key.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Sorting only happens on API N and above; below that, the list keeps the map's
            // iteration order. For example, {b=2, a=1} becomes [a=1, b=2] when sorted.
            Collections.sort(attributes, Comparator.comparing { it.key })
        }
        return attributes
    }
}
