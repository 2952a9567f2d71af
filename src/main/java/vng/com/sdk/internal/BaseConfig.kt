package vng.com.sdk.internal

/**
 * A config the SDK keeps in an encrypted store as JSON; [getEntityClass] is the class it is read
 * back as.
 */
abstract class BaseConfig<T> {
    abstract fun getEntityClass(): Class<T>
}
