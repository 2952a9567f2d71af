/*
 * Reads SDK string resources for the rest of the code. Every helper here ends in toResourceString,
 * which reads through PassManager's SDK context, so all of them depend on PassManager.instance
 * being available.
 */
package vng.com.sdk.internal.core.helper.extensions

import androidx.annotation.StringRes
import vng.com.sdk.internal.core.PassManager

/*
 * String resources read through the SDK's context (PassManager.instance.contextSDK); with format
 * arguments the resource is a format string.
 */

fun @receiver:StringRes Int.toResourceString(vararg args: Any): String = with(PassManager.instance.contextSDK) {
    // With no arguments the plain getString is used, so a resource holding a bare '%' is returned
    // as it is instead of being parsed as a format.
    if (args.isEmpty()) getString(this@toResourceString) else getString(this@toResourceString, *args)
}

/**
 * Without this name the extension would compile to the same JVM signature, getString(int,
 * Object[]), as the top-level getString below.
 */
@JvmName("getStringOf")
fun Int.getString(vararg args: Any): String = toResourceString(*args)

fun Int.toStr(): String = toResourceString()

fun getString(@StringRes resId: Int, vararg args: Any): String = resId.toResourceString(*args)

fun formatMessage(@StringRes resId: Int, vararg args: Any): String = resId.toResourceString(*args)

fun getFormattedString(@StringRes resId: Int, vararg args: Any): String = resId.toResourceString(*args)

fun getResString(@StringRes resId: Int, vararg args: Any): String = resId.toResourceString(*args)

fun resolveString(@StringRes resId: Int): String = resId.toResourceString()
