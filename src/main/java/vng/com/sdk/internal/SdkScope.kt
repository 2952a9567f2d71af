/*
 * Injection scope annotation kept only in source, for processing at compile time.
 */
package vng.com.sdk.internal

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.SOURCE)
annotation class SdkScope
