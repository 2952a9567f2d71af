/*
 * Marks a Dagger scope that is kept only in source, not at runtime.
 */
package vng.com.sdk.internal

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.SOURCE)
annotation class FeatureScope
