/*
 * Stores and fetches string values by key in the preference store held by PassManager.instance,
 * passing null as the default on reads, and loads text files from the assets of its SDK context.
 * readAssetFile returns the file decoded as UTF-8 and reports a -1 read as FILE_NOT_FOUND.
 */
package vng.com.sdk.internal

import java.io.IOException
import java.nio.charset.Charset

import vng.com.sdk.internal.core.PassManager

internal object AssetStorage {
    fun saveValue(value: String, key: String) {
        PassManager.instance.preferenceStore.get().put(key, value)
    }

    fun getValue(key: String): String? {
        return PassManager.instance.preferenceStore.get().getString(key, null)
    }

    fun readAssetFile(filename: String): String? {
        return try {
            val manager = PassManager.instance.contextSDK.assets
            manager.open(filename).use { inputStream ->
                val buffer = ByteArray(inputStream.available())
                val length = inputStream.read(buffer)
                if (length == -1) {
                    throw PassException.create(
                        ErrorCode.FILE_NOT_FOUND,
                        customMessage = "$filename not found"
                    )
                }
                val charset = Charset.forName("UTF-8")
                String(buffer, charset)
            }
        } catch (exception: IOException) {
            // Only IOException is wrapped here. PassException thrown above passes through
            // unchanged; the input stream is closed either way.
            throw PassException.create(ErrorCode.READ_ASSET_FILE, cause = exception)
        }
    }

}
