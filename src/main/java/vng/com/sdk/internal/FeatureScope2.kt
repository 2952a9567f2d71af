/*
 * Dagger scope annotation that is kept only in source, never at runtime.
 */
package vng.com.sdk.internal

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.SOURCE)
internal annotation class FeatureScope2
