/*
 * Extension and top-level helpers for an Android SDK. They convert between Bundle, HashMap and
 * JSONObject, run lambdas only when their arguments are non-null, and read device facts such as
 * metadata, Wi-Fi IP, network type, screen size, signing hash and connectivity. They also show
 * dialogs through BaseDialogFragment/SdkDialogView or a plain AlertDialog. Most failing platform
 * lookups are caught and logged, and the helper returns null, an empty value or false instead of
 * throwing. showPermissionSettingsDialog builds on showDialog. showLanguageDialog registers
 * component callbacks and unregisters them when the dialog ends through Ok, Cancel or
 * cancellation.
 */
package vng.com.sdk.internal.core.helper.extensions

import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentCallbacks
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import org.json.JSONException
import org.json.JSONObject
import vng.com.sdk.R
import vng.com.sdk.internal.CommonUtils
import vng.com.sdk.internal.DialogMode
import vng.com.sdk.internal.Logger
import vng.com.sdk.internal.ScreenConfig
import vng.com.sdk.internal.SdkDialogView
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.data.models.LocaleModel
import vng.com.sdk.internal.core.helper.locale.LocaleHelper
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment.TextConfig
import vng.com.sdk.internal.getFieldValueByName
import vng.com.sdk.internal.languageList

/**
 * Returns null when the package lookup fails, when the app has no metadata bundle or when the key
 * is absent. Errors are caught as well as exceptions, so callers only ever see a value or null.
 */
fun <T> Context.getMetaData(name: String): T? {
    try {
        val appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        return appInfo.metaData?.get(name) as? T
    } catch (e: PackageManager.NameNotFoundException) {
        e.logException()
    } catch (e: ClassCastException) {
        e.logException()
    } catch (err: Error) {
        err.logException()
    }
    return null
}

/**
 * Because T is reified, `is T` is a real runtime check. Null values and values of any other type
 * are silently dropped, so {a=1, b="x"} read with T=String gives {b="x"}.
 */
inline fun <reified T : Any> Bundle.bundleToHashMap(): HashMap<String, T> {
    val hashMap = HashMap<String, T>()

    keySet().forEach { key ->
        val entry = this.get(key)

        if (entry != null) {
            if (entry is T) {
                hashMap[key] = entry
            }
        }
    }

    return hashMap
}

/**
 * A null receiver yields an empty object. A value that JSONObject.put rejects with JSONException
 * is logged and its key left out, and the rest of the keys are still copied.
 */
fun Bundle?.bundleToJson(): JSONObject {
    if (this == null) return JSONObject()
    val json = JSONObject()
    for (key in keySet()) {
        try {
            json.put(key, get(key))
        } catch (e: JSONException) {
            e.logException()
        }
    }
    return json
}

fun HashMap<String, *>?.mapToBundle(): Bundle {
    // orEmpty turns a null map into an empty Bundle. Each entry becomes a key/value Pair spread
    // into bundleOf, so each value must be a type bundleOf accepts.
    return bundleOf(*this.orEmpty().toList().toTypedArray())
}

/**
 * Same contract as bundleToJson: null gives an empty object, and entries whose put throws
 * JSONException are logged and skipped.
 */
fun HashMap<String, *>?.mapToJson(): JSONObject {
    if (this == null) return JSONObject()
    val json = JSONObject()
    forEach {
        try {
            json.put(it.key, it.value)
        } catch (e: JSONException) {
            e.logException()
        }
    }
    return json
}

/**
 * Keeps only non-null values whose runtime type is the reified T. For example, {a=null, b=2,
 * c="s"} with T=Int gives {b=2}.
 */
inline fun <reified T> HashMap<String, *>.copyNonNullEntries(): HashMap<String, T> {
    val map = HashMap<String, T>()
    for ((key, value) in this) {
        if (value != null) {
            if (value is T) {
                when (value) {
                    is String -> map[key] = value as T
                    else -> map[key] = value as T
                }
            }
        }
    }
    return map
}

/**
 * Runs block only when both arguments are non-null and returns its result. Otherwise it returns
 * null, which cannot be told apart from a block that itself returned null.
 */
inline fun <T1 : Any, T2 : Any, R : Any?> ifBothNotNull(
    t1: T1?,
    t2: T2?,
    block: (T1, T2) -> R
): R? {
    return if (t1 != null && t2 != null) {
        block(t1, t2)
    } else null
}

inline fun <T1, T2, T3, R> ifAllNotNull(
    t1: T1?,
    t2: T2?,
    t3: T3?,
    block: (T1, T2, T3) -> R
): R? {
    return if (t1 != null && t2 != null && t3 != null) {
        block(t1, t2, t3)
    } else null
}

/**
 * condition is evaluated only after both null checks pass, so it always receives non-null values.
 * A false condition returns null without running block.
 */
inline fun <T1 : Any, T2 : Any, R : Any?> ifBothNotNullAndMatch(
    t1: T1?,
    t2: T2?,
    condition: (T1, T2) -> Boolean,
    block: (T1, T2) -> R
): R? {
    return if (t1 != null && t2 != null && condition(t1, t2)) {
        block(t1, t2)
    } else null
}

inline fun <T1, T2, T3, R> ifAllNotNullAndMatch(
    t1: T1?,
    t2: T2?,
    t3: T3?,
    condition: (T1, T2, T3) -> Boolean,
    block: (T1, T2, T3) -> R
): R? {
    return if (t1 != null && t2 != null && t3 != null && condition(t1, t2, t3)) {
        block(t1, t2, t3)
    } else null
}

@Suppress("DEPRECATION")
fun Context.getWifiIpAddress(): String {
    val wifiManager = applicationContext
        .getSystemService(Context.WIFI_SERVICE) as WifiManager
    val wifiInfo = wifiManager.dhcpInfo
    // The DHCP address int is turned into an address string, and substring(1) drops that string's
    // first character.
    return CommonUtils.toInetAddress(wifiInfo.ipAddress).toString().substring(1)
}

@Suppress("DEPRECATION")
fun Context.getNetworkType(): String {
    val cm = (getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager
    cm.activeNetworkInfo?.run {
        // Any mobile network is reported as "4G" whatever its generation. Other types use the
        // platform type name, such as "WIFI", and no active network gives "".
        return if (type == ConnectivityManager.TYPE_MOBILE) "4G" else typeName
    }
    return ""
}

fun Context.getScreenResolution(): String {
    val wm = (getSystemService(Context.WINDOW_SERVICE)) as WindowManager
    val display = wm.defaultDisplay
    val metrics = DisplayMetrics()
    display.getMetrics(metrics)
    val width = metrics.widthPixels
    val height = metrics.heightPixels
    // Full current display metrics formatted as width x height, for example "1080x2340".
    return "${width}x${height}"
}

@Suppress("DEPRECATION")
fun Context.getSigningKeyHash(): String? {
    var hash: String? = null
    try {
        val packageName = packageName
        val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        // hash is overwritten on each pass, so the result is the digest of the last signature. It
        // stays null when there are no signatures or any step throws.
        for (signature in packageInfo.signatures.orEmpty()) {
            val md = MessageDigest.getInstance("SHA")
            md.update(signature.toByteArray())
            val o = md.digest()
            // "SHA" selects SHA-1. Base64.DEFAULT ends the encoded text with a line break.
            hash = String(Base64.encode(o, Base64.DEFAULT))
            Logger.log("Key Hash=", hash)
        }
    } catch (e1: PackageManager.NameNotFoundException) {
        Logger.log("Name not found", e1.toString())
    } catch (e: NoSuchAlgorithmException) {
        Logger.log("No such an algorithm", e.toString())
    } catch (e: Exception) {
        Logger.log("Exception", e.toString())
    }
    return hash
}

/**
 * Execute all pending transactions submitted to the FragmentManager, or post the call to the
 * main looper while the manager is already executing actions.
 */
fun FragmentManager.executePendingTransactionsSafely() {
    // Reads the manager's private executing flag through the reflection helper. If the value is
    // not a Boolean, the as? cast yields null and the transactions run immediately.
    val mExecutingActions = this::class.java.getFieldValueByName("mExecutingActions", this) as? Boolean

    // Retries by reposting itself, so the pending transactions run only on a main-loop pass where
    // the manager is not executing.
    if (mExecutingActions == true) {
        // The manager is busy executing actions, so try again on a later main-loop pass.
        Handler(Looper.getMainLooper()).post { executePendingTransactionsSafely() }
    } else {
        executePendingTransactions()
    }
}

/**
 * Return `true` if the current device is connected. Otherwise, return `false`.
 * This method only returns `true` if the available network is Wifi, mobile data or ethernet.
 */
@Suppress("DEPRECATION")
fun isNetworkConnected(): Boolean {
    // Any exception, including a failure to obtain the SDK context, is logged and reported as not
    // connected.
    return try {
        val networkInfo = (PassManager.SdkContext.getInstance().getContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        if (networkInfo != null) {
            //check network type 1 == wifi, 0 == mobile data
            when (networkInfo.type) {
                ConnectivityManager.TYPE_WIFI,
                ConnectivityManager.TYPE_MOBILE,
                ConnectivityManager.TYPE_ETHERNET -> true
                else -> false
            }
        } else {
            false
        }
    } catch (e: Exception) {
        Logger.log(message = "CheckConnectivity Exception: " + e.message)
        false
    }
}

fun FragmentActivity.showDialog(
    title: TextConfig? = null,
    message: TextConfig? = null,
    listener: ((BaseDialogFragment<*, *>, BaseDialogFragment.DialogButton) -> Unit)? = null,
    vararg buttons: BaseDialogFragment.DialogButton,
    dialogMode: DialogMode = DialogMode.NORMAL,
    orientation: BaseDialogFragment.Orientation = BaseDialogFragment.Orientation.HORIZONTAL,
) {
    // Buttons are added in vararg order. The wrapped listener always dismisses the dialog before
    // calling the caller's listener, and it does so even when no listener is given.
    BaseDialogFragment.Builder().run {
        title?.let { withTitle(it) }
        message?.let { withMessage(it) }
        for (button in buttons) {
            addButton(button)
        }
        withOrientation(orientation)
        val dialogTmp = SdkDialogView()
        dialogTmp.setListener { dialog, button ->
            dialog.dismiss()
            listener?.invoke(dialog, button)
        }
        // The fragment tag is the title's hash code. Every dialog without a title shares the tag
        // "0".
        dialogTmp.showWithBuilder(this, supportFragmentManager, (title?.hashCode() ?: 0).toString())
        // The mode is applied after the dialog is shown through the fragment manager.
        dialogTmp.setMode(dialogMode)
    }
}

fun FragmentActivity.showPermissionSettingsDialog(permission: String, listener: ((Boolean) -> Unit)? = null) {
    try {
        val pm = applicationContext.packageManager
        // An unknown permission throws NameNotFoundException, which is logged below. In that case
        // no dialog appears and listener is never called.
        val permissionInfo = pm.getPermissionInfo(permission, 0)
        val permDesc = " > " + permissionInfo.loadDescription(pm)
        val message = StringExtensions.getStringRes(R.string.gt_mess_open_setting_info) + " $permDesc"

        showDialog(
            title = TextConfig().withTextRes(R.string.notice),
            message = TextConfig(message),
            listener = { dialog, button ->
                dialog.dismiss()
                if (button.id == 2) {
                    listener?.invoke(true)
                } else {
                    listener?.invoke(false)
                }
            },
            buttons = *arrayOf(
                BaseDialogFragment.DialogButton(2)
                    .withTextConfig(
                        TextConfig()
                            .withTextRes(R.string.gt_mess_go_to_setting)
                            .withTextColor(Color.WHITE)
                            .withAllCaps(false)
                    )
                    .withBackgroundResource(R.drawable.sdk_diablog_button),
                BaseDialogFragment.DialogButton(1)
                    .withTextConfig(
                        TextConfig()
                            .withTextRes(R.string.ignore)
                            .withTextColor(Color.WHITE)
                            .withAllCaps(false)
                    )
                    .withBackgroundResource(R.drawable.sdk_diablog_button)
            )
        )
    } catch (e: PackageManager.NameNotFoundException) {
        e.logException()
    }
}

inline fun FragmentManager.commitFragmentTransaction(func: FragmentTransaction.() -> Unit) {
    val t = beginTransaction()
    func(t)
    // Commits even after the host has saved its state, at the cost of the transaction being lost
    // if that state is restored.
    t.commitAllowingStateLoss()
}

fun Activity.showLanguageDialog(localeHelper: LocaleHelper, listener: (locale: String) -> Unit) {
    // Position i in this list is displayed for languageList[i], so the two must stay in the same
    // order.
    val languageNames = arrayOf<CharSequence>(
        "Tiếng Việt",
        "English",
        "ภาษาไทย",
        "Bahasa Indonesia",
        "中文(繁體)",
        "中文(简体)",
        "Español",
        "Français",
        "Português",
        "English (Philippines)",
        "Türkçe",
        "Deutsch",
    )
    val language = localeHelper.getCurrentLanguage(this).lowercase()

    // Search for the current language index
    var index = 0
    languageList.forEachIndexed { i, model ->
        if (model.code.equals(language, true) || model.code == "en" && language == "en-us") {
            index = i
        }
    }

    // Declared before the callback so the callback can capture it. It is null until create runs
    // below, so a configuration change before then does nothing.
    var dialog: AlertDialog? = null
    // Keeps the dialog width in step with configuration changes
    val componentCallback = object : ComponentCallbacks {
        override fun onConfigurationChanged(newConfig: Configuration) {
            dialog?.window?.setLayout(ScreenConfig.getDialogWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        override fun onLowMemory() {}
    }
    val builder = AlertDialog.Builder(this@showLanguageDialog, R.style.MyDialogTheme)
    builder.setTitle("Choose a language")
        .setSingleChoiceItems(languageNames, index) { _, which ->
            index = which
        }
        .setPositiveButton("Ok") { di, _ ->
            val model: LocaleModel = languageList[index]
            // Choosing the language already in use only dismisses the dialog. A different choice
            // reports its code lowercased.
            if (!model.code.equals(language, true)) {
                listener.invoke(model.code.lowercase())
            } else {
                di.dismiss()
            }
            // Every way the dialog can end unregisters the callback so the activity does not keep
            // it after the dialog is gone.
            unregisterComponentCallbacks(componentCallback)
        }
        .setNegativeButton("Cancel") { di, _ ->
            di.dismiss()
            unregisterComponentCallbacks(componentCallback)
        }
        .setOnCancelListener {
            unregisterComponentCallbacks(componentCallback)
        }
    dialog = builder.create()
    dialog.show()
    // The width is set after show, so it takes effect on the shown window, and it is reapplied by
    // the callback on each configuration change.
    dialog?.window?.setLayout(ScreenConfig.getDialogWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
    registerComponentCallbacks(componentCallback)
}
