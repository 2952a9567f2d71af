package vng.com.gtsdk.core.helper

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import com.google.gson.Gson
import java.security.MessageDigest
import vng.com.gtsdk.GTSDK
import vng.com.gtsdk.R
import vng.com.gtsdk.core.model.LoginInfo
import vng.com.gtsdk.core.view.GTDialog
import vng.com.sdk.PASS
import vng.com.sdk.core.enums.Store
import vng.com.sdk.internal.AssetStorage
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.enums.LoginType

@Deprecated("Utils will be remove")
object Utils {

    @JvmStatic
    fun assetReadJson(filename: String): String? {
        // Thin deprecated wrappers over AssetStorage; saveString takes the value before the key, as
        // saveValue does.
        return AssetStorage.readAssetFile(filename)
    }

    @JvmStatic
    fun loadString(key: String): String? {
        return AssetStorage.getValue(key)
    }

    @JvmStatic
    fun saveString(value: String, key: String) {
        AssetStorage.saveValue(value, key)
    }

    private const val TAG = "GTSDK"
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Base URL of the login server the old login adapters call ("<url>/api/login/..."). */
    @JvmField
    var userURL: String = "https://auth.sdk.example"

    @JvmStatic
    fun getUserURL(): String = userURL

    /** The activity the old kit shows its dialogs and screens on. */
    @JvmStatic
    fun getActivity(): Activity? = GTSDK.shared.activity

    private fun context(): Context = getActivity() ?: PassManager.instance.contextSDK

    @JvmStatic
    fun getString(res: Int, vararg args: Any?): String =
        if (args.isEmpty()) context().getString(res) else context().getString(res, *args)

    @JvmStatic
    fun printLog(message: String?) {
        android.util.Log.d(TAG, message ?: "null")
    }

    @JvmStatic
    fun throwException(exception: Exception) {
        throw RuntimeException(exception)
    }

    /** Seconds since the epoch, as the servers' "ts" wants it. */
    @JvmStatic
    fun getTimeStamp(): String = (System.currentTimeMillis() / 1000).toString()

    @JvmStatic
    fun getDeviceID(): String = PASS.getDeviceID()

    /** Language of the player for the servers ("vi", "en"...). */
    @JvmStatic
    fun getCsLanguage(): String = runCatching { PASS.getLanguage() }.getOrDefault("").ifEmpty { "en" }

    @JvmStatic
    fun getStore(): Store = Store.PLAY_STORE

    @JvmStatic
    fun hasItems(items: Collection<*>?): Boolean = !items.isNullOrEmpty()

    @JvmStatic
    fun isTextEmpty(text: String?): Boolean = text == null || text.trim().isEmpty()

    @JvmStatic
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

    @JvmStatic
    fun removeString(key: String) {
        PassManager.instance.preferenceStore.get().remove(key)
    }

    @JvmStatic
    fun saveModel(model: Any, key: String) {
        saveString(Gson().toJson(model), key)
    }

    @JvmStatic
    fun loadModel(key: String, type: Class<*>): Any? {
        val json = loadString(key) ?: return null
        return runCatching { Gson().fromJson(json, type) }.getOrNull()
    }

    /** The login channel of a login type name (e.g. "ZING"), or null. */
    @JvmStatic
    fun getLoginInfo(type: String?): LoginInfo? {
        val loginType = LoginType.values().firstOrNull { it.name.equals(type, true) } ?: return null
        return LoginInfo(loginType.id, loginType.profileName, loginType.profileName, 0)
    }

    /**
     * The login channel named [name] as the server names it (e.g. "zing" for Zing ID, "email"), or
     * null; its name stays the server's, which the secure-account channels (SecureChannel) know.
     */
    @JvmStatic
    fun getLoginInfoFromName(name: String?): LoginInfo? {
        val loginType = LoginType.values().firstOrNull {
            it.profileName.equals(name, true) || it.profileName.removeSuffix("ID").equals(name, true) ||
                it.trackingName.equals(name, true) || it.name.equals(name, true)
        } ?: return null
        return LoginInfo(loginType.id, name, loginType.profileName, 0)
    }

    @JvmStatic
    fun createView(layout: Int): View = LayoutInflater.from(context()).inflate(layout, null)

    /** An error message for a bad e-mail address, or null when it is good. */
    @JvmStatic
    fun checkEmail(email: String?): String? = when {
        isTextEmpty(email) -> getString(R.string.enterAccountMessage)
        !android.util.Patterns.EMAIL_ADDRESS.matcher(email!!.trim()).matches() -> getString(R.string.invalidEmailMessage)
        else -> null
    }

    /** An error message for a bad password (empty, or shorter than 6), or null when it is good. */
    @JvmStatic
    fun checkPassword(password: String?): String? = when {
        isTextEmpty(password) -> getString(R.string.enterPasswordMessage)
        password!!.length < 6 -> getString(R.string.invalidPasswordMessage)
        else -> null
    }

    @JvmStatic
    fun confirmPassword(password: String?, confirm: String?): String? =
        if (password != confirm) getString(R.string.passwordNotMatchMessage) else null

    @JvmStatic
    fun showAlert(message: String?) {
        showAlert("", message, getString(R.string.ok), null)
    }

    @JvmStatic
    fun showAlert(message: String?, okRes: Int, action: GTDialog.GTDialogAction?) {
        showAlert("", message, getString(okRes), action)
    }

    @JvmStatic
    fun showAlert(title: String?, message: String?, button: String?, action: GTDialog.GTDialogAction?) {
        val act = getActivity() ?: return
        mainHandler.post {
            GTDialog(act).setTitle(title).setMessage(message).setPositiveButton(button, action).show()
        }
    }

    @JvmStatic
    fun showAlert(
        title: String?, message: String?,
        negativeButton: String?, negativeAction: GTDialog.GTDialogAction?,
        positiveButton: String?, positiveAction: GTDialog.GTDialogAction?
    ) {
        val act = getActivity() ?: return
        mainHandler.post {
            GTDialog(act).setTitle(title).setMessage(message)
                .setNegativeButton(negativeButton, negativeAction)
                .setPositiveButton(positiveButton, positiveAction)
                .show()
        }
    }
}
