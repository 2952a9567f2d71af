/*
 * A PpServerRequest built from a GameInfo, whose subclasses supply their endpoint or null.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.GameInfo

internal abstract class GameInfoBase(

    gameInfo: GameInfo
) : PpServerRequest(gameInfo) {
    abstract fun getEndpoint(): String?
}
