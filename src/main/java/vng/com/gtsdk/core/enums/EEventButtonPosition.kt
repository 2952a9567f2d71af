/*
 * Converts each deprecated button position to the newer EventButtonPosition through its integer
 * code, so both enums must share the codes 1 to 8.
 */
package vng.com.gtsdk.core.enums

import vng.com.sdk.core.enums.EventButtonPosition
import vng.com.sdk.internal.ErrorCode
import vng.com.sdk.internal.PassException

@Deprecated(
    "EEventButtonPosition will be remove",
    replaceWith = ReplaceWith("EventButtonPosition", "vng.com.sdk.core.enums")
)
enum class EEventButtonPosition(private val value: Int) {
    TOP_LEFT(1),
    TOP_CENTER(2),
    TOP_RIGHT(3),
    RIGHT_CENTER(4),
    BOTTOM_RIGHT(5),
    BOTTOM_CENTER(6),
    BOTTOM_LEFT(7),
    LEFT_CENTER(8);

    /**
     * Looks up the new position by this entry's code. If create returns null for that code, a
     * PassException naming this entry is thrown instead.
     */
    internal fun toEventButtonPosition(): EventButtonPosition {
        return EventButtonPosition.create(value) ?: throw PassException.create(
            ErrorCode.INTERNAL_CREATE_EVENT_BUTTON_POSITION_TYPE,
            "please define $name for EventButtonPosition"
        )
    }
}
