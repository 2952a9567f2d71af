/*
 * Tags a field, parameter or provider method so the graph binds the value registered under this
 * qualifier, not another value of the same type.
 */
package vng.com.sdk.internal

import javax.inject.Qualifier

/** The game's unique key (GameInfo.uniqueKey), the name the crash reports carry. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER
)
internal annotation class UniqueKeyQualifier
