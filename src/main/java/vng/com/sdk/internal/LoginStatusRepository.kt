package vng.com.sdk.internal

/**
 * The login popup (Popup.show) the login screen shows for the player's status. The graph's name
 * for the PopupLoginUseCase contract, so the use cases built on it take this type.
 */
abstract class LoginStatusRepository : PopupLoginUseCase()
