/*
 * Declares a runtime-retained javax qualifier that can mark fields, parameters, functions and
 * property accessors to choose one binding among several of the same type.
 */
package vng.com.sdk.internal

import javax.inject.Qualifier

/**
 * Qualifier of the encrypted SharedPreferences binding that PreferenceStore moves its values into.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER
)
annotation class EncryptedPrefs
