/*
 * Returns a per-install time string that is written once to a file in the app's files directory
 * and then read back. Later runs therefore report the stored value rather than asking the package
 * manager again. getFirstInstallTime creates the file on first use through writeInstallTime, reads
 * it with readInstallTime and caches the text in memory. It is synchronized, so concurrent callers
 * share one file write and one cached value.
 */
package vng.com.sdk.internal

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile
import vng.com.sdk.internal.core.helper.extensions.logError

internal object FirstInstallTimeProvider {

    private const val FIRST_INSTALL_TIME_FILE = "M6_FIRST_INSTALLTIME"
    /**
     * Null until a read completes; once it is set, the file is not read again in this process.
     */
    private var cachedValue: String? = null

    @Synchronized
    fun getFirstInstallTime(context: Context): String? {
        var firstInstallTime: String? = cachedValue
        if (firstInstallTime == null) {
            val installation = File(context.filesDir, FIRST_INSTALL_TIME_FILE)
            try {
                // Only a missing file triggers a write; an existing file, including one written on
                // an earlier run, is reused as it is.
                if (!installation.exists()) {
                    writeInstallTime(installation, context)
                }
                firstInstallTime = readInstallTime(installation)
                cachedValue = firstInstallTime
            } catch (e: Exception) {
                // This result is not cached, so the next call tries the file again.
                return "unknown"
            }
        }
        return firstInstallTime
    }

    private fun readInstallTime(installation: File): String {
        // Any read failure leaves this default, which getFirstInstallTime then caches.
        var data = "unknown"
        try {
            val f = RandomAccessFile(installation, "r")
            val bytes = ByteArray(f.length().toInt())
            f.readFully(bytes)
            f.close()
            // Decoded as UTF-8, the same charset toByteArray uses when writing.
            data = String(bytes)
        } catch (e: Exception) {
        }
        return data
    }

    private fun writeInstallTime(installation: File, context: Context) {
        try {
            val out = FileOutputStream(installation)
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // From API 9 the package's firstInstallTime (milliseconds since the epoch) is stored;
            // older versions fall back to the APK file's modification time.
            var data: String?
            if (Build.VERSION.SDK_INT >= 9) {
                data = getPackageInstallTime(pInfo)
            } else {
                data = getSourceModifiedTime(context.packageManager, context.packageName)
            }
            out.write(data?.toByteArray())
            out.close()
        } catch (e: Exception) {
            // Errors are logged rather than thrown, so getFirstInstallTime still goes on to read
            // the file.
            logError(e)
        }

    }

    private fun getSourceModifiedTime(pm: PackageManager, packageName: String): String? {
        try {
            val ai: ApplicationInfo
            ai = pm.getApplicationInfo(packageName, 0)
            val sourceFile = File(ai.sourceDir)
            // lastModified is read before the exists check; if the APK file is absent, null is
            // returned instead.
            val sourceModifiedTime = sourceFile.lastModified().toString()
            return if (sourceFile.exists()) sourceModifiedTime else null
        } catch (e: Exception) {
            return null
        }

    }

    private fun getPackageInstallTime(pInfo: PackageInfo): String? {
        try {
            return pInfo.firstInstallTime.toString()
        } catch (e: Exception) {
            return null
        }

    }
}
