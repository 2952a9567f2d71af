package vng.com.gtsdk.core.helper

import vng.com.sdk.internal.AssetStorage

@Deprecated("Utils will be remove")
object Utils {

    @JvmStatic
    fun assetReadJson(filename: String): String {
        // Thin deprecated wrappers over AssetStorage.instance; note saveString takes value before
        // key, the reverse of saveValue.
        return AssetStorage.instance.readAssetFile(filename)
    }

    @JvmStatic
    fun loadString(key: String): String {
        return AssetStorage.instance.getValue(key)
    }

    @JvmStatic
    fun saveString(value: String, key: String) {
        AssetStorage.instance.saveValue(key, value)
    }
}
