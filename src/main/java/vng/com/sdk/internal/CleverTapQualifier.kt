package vng.com.sdk.internal

import javax.inject.Qualifier

/** Marks the CleverTap client (CleverTapAPI, or null when CleverTap is absent) in the object graph. */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class CleverTapQualifier
