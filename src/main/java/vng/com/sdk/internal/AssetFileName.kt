/*
 * Dagger qualifier that separates the asset-file-name binding from other bindings of the same
 * type, at every target listed.
 */
package vng.com.sdk.internal

import javax.inject.Qualifier

/** The name of the asset file a module reads its config from. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER
)
internal annotation class AssetFileName
