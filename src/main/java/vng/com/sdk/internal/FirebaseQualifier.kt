package vng.com.sdk.internal

import javax.inject.Qualifier

/** Marks the Firebase Analytics client (or null when Firebase is absent) in the object graph. */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class FirebaseQualifier
