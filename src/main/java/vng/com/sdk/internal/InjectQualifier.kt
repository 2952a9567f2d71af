/*
 * Runtime-retained qualifier that separates bindings of the same type on fields, functions,
 * accessors and parameters.
 */
package vng.com.sdk.internal

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_SETTER,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.VALUE_PARAMETER
)
annotation class InjectQualifier
