/*
 * Reflection helpers that find classes, fields, methods and constructors by name, make them
 * accessible, and read, write or invoke them. Failures are mostly logged and turned into null
 * rather than thrown, but toEnumConstant throws a PassException. The ByName helpers try the public
 * lookup before the declared one.
 */
package vng.com.sdk.internal

import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.Field
import java.lang.reflect.Method
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.helper.extensions.logError

/**
 * Class.forName also initializes the class. Only ClassNotFoundException maps to false, so other
 * loading errors propagate.
 */
internal fun String.isClassPresent() = try {
    Class.forName(this)
    true
} catch (e: ClassNotFoundException) {
    false
}

internal fun String.loadClassOrNull() =

    runCatching {
        Class.forName(this)
    }.getOrElse { e ->

        e.logError()
        null
    }

fun Class<*>.findPublicField(fieldName: String): Field? =

    runCatching {
        getField(fieldName).apply {

            isAccessible = true
        }
    }.getOrElse { e ->

        e.logError()
        // The lookup on the superclass is made, but its result is not used
        superclass?.findPublicField(fieldName)
        null
    }

/**
 * Matches by name only and takes the first overload from getMethods, whose order Java leaves
 * unspecified. No match gives null.
 */
fun Class<*>.findPublicMethod(methodName: String) =

    methods.filter { it.name == methodName }.firstOrNull()?.apply { isAccessible = true }

fun Class<*>.findDeclaredField(fieldName: String): Field? =

    runCatching {
        getDeclaredField(fieldName).apply {

            isAccessible = true
        }
    }.getOrElse { e ->

        e.logError()
        // Climbs the superclass chain until the field turns up. Past the top, the superclass is
        // null, so the result is null.
        superclass?.findDeclaredField(fieldName)
    }

fun Class<*>.findDeclaredMethod(methodName: String) =

    declaredMethods.filter { it.name == methodName }.firstOrNull()?.apply { isAccessible = true }

fun Field.getFieldValue(obj: Any?) =

    runCatching {
        get(obj)
    }.getOrElse { e ->

        e.logError()
        null
    }

fun Field.setFieldValue(obj: Any, value: Any?) =

    runCatching {
        set(obj, value)
    }.getOrElse { e ->

        e.logError()
    }

/**
 * A null method gives null without any call. An invocation failure is logged, not rethrown.
 */
fun Method?.invokeMethod(obj: Any?, vararg args: Any?) =
    this?.runCatching {
        invoke(obj, *args)
    }?.getOrElse { e ->
        e.logError()
    }

fun Class<*>.getFieldValueByName(fieldName: String, obj: Any?) =

    runCatching {
        (findPublicField(fieldName) ?: findDeclaredField(fieldName))?.getFieldValue(obj)
    }.getOrElse { e ->

        e.logError()
        null
    }

fun Class<*>.setFieldValueByName(fieldName: String, obj: Any, value: Any?) {

    runCatching {
        (findPublicField(fieldName) ?: findDeclaredField(fieldName))?.setFieldValue(obj, value)
    }.getOrElse { e ->
        superclass?.setFieldValueByName(fieldName,obj,value)
        e.logError()
    }
}

fun Class<*>.invokeMethodByName(methodName: String, obj: Any?, vararg args: Any?) =

    runCatching {
        (findPublicMethod(methodName) ?: findDeclaredMethod(methodName))?.invokeMethod(obj, *args)
    }.getOrElse { e ->

        e.logError()
    }

fun String.invokeStaticMethod(methodName: String, obj: Any?, vararg args: Any?) =

    runCatching {
        loadClassOrNull()?.invokeMethodByName(methodName, obj, *args)
    }.getOrElse { e ->

        e.logError()
    }

@Suppress("UNCHECKED_CAST")
fun <T> String.newInstance(vararg args: Any?) =

    runCatching {
        // Takes the first constructor whose parameter count equals the number of args. A null arg
        // needs a non-primitive type, and any other arg must be an instance of the boxed type, so
        // an Int parameter accepts 5 via Integer. If none matches, the exception leads to null.
        Class.forName(this).constructors.first { c ->
            c.parameterTypes.size == args.size && c.parameterTypes.zip(args).all { (t, a) ->
                if (a == null) !t.isPrimitive else t.kotlin.javaObjectType.isInstance(a)
            }
        }.newInstance(*args) as T?
    }.getOrElse { e ->

        e.logError()
        null
    }

/**
 * A class that fails to load, a class with no enum constants or a missing name each end in a
 * PassException wrapping the cause.
 */
@Suppress("UNCHECKED_CAST")
fun String.toEnumConstant(enumValue: String) = runCatching {
    (loadClassOrNull()?.enumConstants as Array<Enum<*>>).first { it.name == enumValue }
}.getOrElse { e ->
    throw PassException.create(ErrorCode.INTERNAL_CREATE_ENUM, "cant create $enumValue from $this", e)
}

fun Throwable?.isSdkException(): Boolean {
    var ex = this
    // An UnknownHostException anywhere in the cause chain makes the result false.
    while (ex != null) {
        if (ex is java.net.UnknownHostException) return false
        ex = ex.cause
    }
    val stringWriter = StringWriter()
    val printWriter = PrintWriter(stringWriter)
    this@isSdkException?.printStackTrace(printWriter)
    printWriter.flush()
    val appPackage = PassManager.instance.contextSDK.packageName
    // Text of the form "<appPackage>/vng.com.sdk" is removed first, so it counts as neither an app
    // frame nor an SDK frame. For example, an SDK frame at index 10 and an app frame at 40 give
    // true, and so does any SDK text when no app frame appears (index -1).
    val stackTraceString = stringWriter.toString().replace("$appPackage/vng.com.sdk", "")
    val appPackageIndex = stackTraceString.indexOf(appPackage)
    val sdkExceptionIndex = stackTraceString.indexOf("vng.com.sdk")
    // The SDK counts as the source when its frames show up before the app's own
    return stackTraceString.contains("vng.com.sdk") && (sdkExceptionIndex < appPackageIndex || appPackageIndex == -1)
}
