/*
 * Holds the user's login state: user info and secure session per login type key, the last login
 * type, remembered email and user name, the game user, a guest login count, P13 acceptance per
 * user id, and the quick-login flag. Every setter returns this config, so calls can be chained.
 * lastUserInfo looks up the map by lastLoginType, and setUserInfo keeps the two in step.
 * putUserInfo and withUserInfo store an entry without moving that pointer.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.data.models.GameUser
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.enums.LoginType

data class UserConfig(

    private var lastLoginType: String? = "",
    private var userInfoMap: HashMap<String, UserInfo?> = HashMap(),
    private var secureSessionMap: HashMap<String, String> = HashMap(),
    private var emailLastLogin: String? = null,
    private var zingUserNameLastLogin: String? = null,
    private var gameUser: GameUser? = null,
    private var guestLoginCount: Int = 0,
    private var userAcceptP13: HashMap<String, Boolean> = HashMap(),
    private var isUsingQuickLogin: Boolean = false
) : BaseConfig<UserConfig>() {

    fun getUserInfoFor(loginType: LoginType) = userInfoMap[loginType.getKey()]

    fun isAcceptedP13(userId: String) = userAcceptP13[userId] ?: false

    fun setUserInfo(loginType: LoginType, userInfo: UserInfo?) = apply {
        if (userInfo != null) {
            // When the user info's own login type differs from the argument, the call is ignored,
            // and both the map and the last type stay unchanged.
            if (loginType == userInfo.loginType) {
                lastLoginType = loginType.getKey()
                putUserInfo(loginType, userInfo)
            }
        } else {
            // Passing null clears this type's entry and resets the last type, so lastUserInfo no
            // longer points at it.
            putUserInfo(loginType, null)
            lastLoginType = ""
        }
    }

    fun setUsingQuickLogin(isUsingQuickLogin: Boolean) = apply {
        this.isUsingQuickLogin = isUsingQuickLogin
    }

    override fun getConfigClass() = UserConfig::class.java

    fun setSecureSession(loginType: LoginType, secureSessionID: String? = null) = apply {
        // A null or blank id removes the entry, after which getSecureSessionFor returns null for
        // that type.
        if (secureSessionID != null && secureSessionID.trim().isNotEmpty()) {
            secureSessionMap[loginType.getKey()] = secureSessionID
        } else {
            secureSessionMap.remove(loginType.getKey())
        }
    }

    fun putUserInfo(loginType: LoginType, userInfo: UserInfo?) = apply {
        userInfoMap[loginType.getKey()] = userInfo
    }

    fun withUserInfo(userInfo: UserInfo?) = apply {
        if (userInfo != null) {
            putUserInfo(loginType = userInfo.loginType, userInfo = userInfo)
        }
    }

    fun setUserAcceptP13(userId: String, value: Boolean) = apply {
        userAcceptP13[userId] = value
    }

    fun setEmailLastLogin(email: String?) = apply {
        emailLastLogin = email
    }

    fun setZingUserNameLastLogin(userName: String?) = apply {
        zingUserNameLastLogin = userName
    }

    fun setGuestLoginCount(count: Int) = apply {
        guestLoginCount = count
    }

    fun setGameUser(gameUser: GameUser?) = apply {
        this.gameUser = gameUser
    }

    fun getSecureSessionFor(loginType: LoginType?) =
        loginType?.let { secureSessionMap[it.getKey()] }

    fun getEmailLastLogin() = emailLastLogin

    fun getZingUserNameLastLogin() = zingUserNameLastLogin

    fun getGameUser() = gameUser

    fun getGuestLoginCount() = guestLoginCount

    fun isUsingQuickLogin() = isUsingQuickLogin

    val lastUserInfo: UserInfo?
        get() = lastLoginType?.let { userInfoMap[it] }

    val hasGuestLogins: Boolean
        get() = guestLoginCount > 0

    // Drops every stored user except the guest account.
    fun clearSession() = apply {
        // Existing keys are set to null rather than removed, so the map is not structurally
        // changed while it is being iterated. The keys stay present with null values.
        userInfoMap.entries.forEach {
            if (it.key != LoginType.GUEST.getKey()) {
                userInfoMap[it.key] = null
            }
        }
        lastLoginType = ""
        gameUser = null
    }
}
