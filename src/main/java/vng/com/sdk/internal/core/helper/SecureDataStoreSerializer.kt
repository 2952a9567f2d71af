/*
 * Lazily builds one DataStore per instance and serves as its serializer. Reads decrypt the stream
 * with the injected ApiService, decode it as UTF-8 and parse it with Gson, while writes run those
 * steps in reverse. Subclasses supply the file name, the value class and the default value.
 */
package vng.com.sdk.internal.core.helper

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import vng.com.sdk.internal.ApiService
import vng.com.sdk.internal.GsonHelper

/**
 * Stores values as encrypted JSON in a DataStore file under the no-backup directory.
 */
abstract class SecureDataStoreSerializer<T>(
    private val context: Context,
    private val crypto: ApiService
) : Serializer<T> {

    abstract fun getFileName(): String
    abstract fun getValueClass(): Class<T>

    private var dataStore: DataStore<T>? = null

    /**
     * Synchronized so concurrent first calls share one instance, since DataStore allows only one
     * active instance per file in a process.
     */
    @Synchronized
    fun getDataStore(): DataStore<T> {
        if (dataStore == null) {
            dataStore = DataStoreFactory.create(this) {
                File(context.noBackupFilesDir, "datastore/${getFileName()}")
            }
        }
        return dataStore!!
    }

    override suspend fun readFrom(input: InputStream): T = readValue(input)

    override suspend fun writeTo(t: T, output: OutputStream) = writeValue(t, output)

    private suspend fun readValue(input: InputStream): T {
        val decrypted = crypto.decrypt(input)
        val json = decrypted.decodeToString()
        // A null parse result falls back to the serializer's defaultValue.
        return GsonHelper.fromJson(json, getValueClass()) ?: defaultValue
    }

    private suspend fun writeValue(value: T, output: OutputStream) {
        val json = GsonHelper.toJson(value)
        val plain = json.encodeToByteArray()
        crypto.encrypt(plain, output)
    }
}
