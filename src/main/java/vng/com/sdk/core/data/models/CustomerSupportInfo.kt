package vng.com.sdk.core.data.models

/** What the game tells customer support about the player's character and the request. */
open class CustomerSupportInfo(
    var roleName: String? = null,
    var level: String? = null,
    var guild: String? = null,
    var serverId: String? = null,
    var content: String? = null,
)
