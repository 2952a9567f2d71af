package vng.com.sdk.internal

/** A field that GsonHelper leaves out of JSON (local-only state); see GsonExclusionStrategy. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class ExcludedField
