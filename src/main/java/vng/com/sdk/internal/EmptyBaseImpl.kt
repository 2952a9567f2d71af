/*
 * A concrete subclass of BaseImpl that adds no members of its own.
 */
package vng.com.sdk.internal

class EmptyBaseImpl : BaseImpl() {
}
