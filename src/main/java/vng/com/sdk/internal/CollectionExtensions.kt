/*
 * Null-safe emptiness helpers: null counts as empty, and then the block-taking helpers skip the
 * block, returning null where they return anything.
 */
package vng.com.sdk.internal

internal inline val <T, R : Collection<T>?> R.isNotNullOrEmpty: Boolean
    get() = !isNullOrEmpty()

internal inline fun <O, T, R : Collection<T>?> R.ifNotEmptyOrNull(block: (R) -> O): O? =
    if (!this.isNullOrEmpty()) block(this) else null

internal inline fun <T> Array<T>?.ifNotEmpty(block: (Array<T>) -> Unit) {
    if (isNullOrEmpty()) return
    block(this)
}
