/*
 * Holds Zalo login state as a BaseConfig: code verifier, code challenge, OAuth code, login channel
 * name, guest flag and access token. Values are read through getters. They change either in place
 * through the setters or through copyWith, which returns a new instance and leaves this one as it
 * was.
 */
package vng.com.sdk.internal

data class ZaloConfig(
    private var codeVerifier: String? = null,
    private var oauthCode: String? = null,
    private var loginChannelName: String? = null,
    private var isGuestCert: Int = 0,
    private var codeChallenge: String? = null,
    private var zaloAccessToken: ZaloAccessToken? = null
) :
    BaseConfig<ZaloConfig>() {
    fun getCodeChallenge():String? = codeChallenge

    fun getCodeVerifier(): String? = codeVerifier

    fun getLoginChannelName(): String? = loginChannelName

    fun getOauthCode(): String? = oauthCode

    fun getZaloAccessToken(): ZaloAccessToken? = zaloAccessToken
    fun getIsGuestCert(): Int = isGuestCert

    /**
     * Unlike copyWith, the setters change this instance in place, so every holder of the instance
     * sees the new value.
     */
    fun setIsGuestCert(isGuestCert:Int) {
        this.isGuestCert = isGuestCert
    }


    /**
     * Gives the base class the concrete type it works with.
     */
    override fun getConfigClass(): Class<ZaloConfig> = ZaloConfig::class.java

    /**
     * A copy with the given values changed, for the store's update of the Zalo login state.
     */
    fun copyWith(
        codeVerifier: String? = this.codeVerifier,
        oauthCode: String? = this.oauthCode,
        codeChallenge: String? = this.codeChallenge,
        zaloAccessToken: ZaloAccessToken? = this.zaloAccessToken
    ): ZaloConfig = copy(
        codeVerifier = codeVerifier,
        oauthCode = oauthCode,
        codeChallenge = codeChallenge,
        zaloAccessToken = zaloAccessToken
    )


    fun setCodeChallenge(codeChallenge: String?)
    {
        this.codeChallenge = codeChallenge
    }

    fun setCodeVerifier(codeVerifier: String?)
    {
        this.codeVerifier = codeVerifier
    }


    /**
     * loginChannelName and isGuestCert can only be changed by their setters, because copyWith
     * leaves them at their current values.
     */
    fun setLoginChannelName(loginChannelName: String?)
    {
        this.loginChannelName = loginChannelName
    }

    fun setOauthCode(oauthCode: String?)
    {
        this.oauthCode = oauthCode
    }

    fun setZaloAccessToken(zaloAccessToken: ZaloAccessToken?)
    {
        this.zaloAccessToken = zaloAccessToken
    }

}
