package vng.com.sdk.internal

import javax.inject.Qualifier

/** Marks the Facebook app-events logger (or null when the Facebook SDK is absent) in the object graph. */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class FacebookQualifier
