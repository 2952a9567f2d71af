/*
 * Game request base whose subclasses target one fixed gateway base URL unless they override it.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.GameInfo

abstract class PpServerRequest(gameInfo: GameInfo) : BaseGameRequest(gameInfo) {
    override fun getBaseUrl(): String {
        return "https://pp.m.gateway.example/"
    }
}
