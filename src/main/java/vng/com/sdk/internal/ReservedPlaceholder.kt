/*
 * Declares an empty class with no members, state or behavior.
 */
package vng.com.sdk.internal

class ReservedPlaceholder
