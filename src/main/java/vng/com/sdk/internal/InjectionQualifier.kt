/*
 * Declares a javax.inject qualifier, kept at runtime, usable on fields, parameters, functions and
 * property accessors.
 */
package vng.com.sdk.internal

import javax.inject.Qualifier

@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER
)
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class InjectionQualifier
