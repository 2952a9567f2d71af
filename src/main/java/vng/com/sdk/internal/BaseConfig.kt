/*
 * Subclasses return the Class object because the erased T cannot be named at runtime.
 */
package vng.com.sdk.internal

/**
 * Base of the configs kept in the encrypted DataStore files (payment, tracking, user, Zalo): each
 * names its own class, which the store uses to read the JSON back.
 */
abstract class BaseConfig<T> {
    abstract fun getConfigClass(): Class<T>
}
