/*
 * Numbers run from 1 to 8 with no gaps, and create() is the only way to get a position from a
 * number.
 */
package vng.com.sdk.core.enums

/**
 * Where the event button sits on the screen, clockwise from the top-left corner. The deprecated
 * `EEventButtonPosition` converts to this enum by number, so the two keep the same numbers.
 */
enum class EventButtonPosition(private val value: Int) {
    TOP_LEFT(1),
    TOP_CENTER(2),
    TOP_RIGHT(3),
    RIGHT_CENTER(4),
    BOTTOM_RIGHT(5),
    BOTTOM_CENTER(6),
    BOTTOM_LEFT(7),
    LEFT_CENTER(8);

    /**
     * Example: create(5) gives BOTTOM_RIGHT, and create(0) or create(9) gives null; values()
     * builds a new array on each call.
     */
    companion object {
        /**
         * The position numbered [value], or null when no constant has that number.
         */
        fun create(value: Int): EventButtonPosition? = values().firstOrNull { it.value == value }
    }
}
