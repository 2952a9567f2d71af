/*
 * Decides absence in one call, so callers need no separate null and blank checks.
 */
package vng.com.sdk.internal

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * True for null and for a text that is empty once trimmed (only whitespace): such an error
 * message or input counts as absent (a social result with none is a cancel).
 */
@OptIn(ExperimentalContracts::class)
fun String?.isNullOrTrim(): Boolean {
    // When the function returns false, the compiler treats the receiver as non-null. For example,
    // "  " gives true and " a " gives false.
    contract { returns(false) implies (this@isNullOrTrim != null) }
    return this == null || this.trim().isEmpty()
}
