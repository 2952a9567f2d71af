/*
 * Creates, validates and caches social login handlers, keyed by social type name. A handler is
 * cached only when its requirements check passes, and otherwise creation throws.
 * getAvailableSocialTypes runs this validation over every type and logs failures instead of
 * propagating them.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.helper.extensions.logError
import vng.com.sdk.internal.core.social.SocialImpl

internal open class SocialManager {

    @Inject
    lateinit var social: SocialLoginFactory

    private val socialInstances = HashMap<String, SocialHandler>()

    open fun createSocial(socialType: SocialType, listener: SocialCallback? = null): SocialHandler {
        // Each call re-injects the factory with the given type and callback, so social always
        // reflects the most recent call.
        PassManager.instance.appComponent
            .socialComponent()
            .socialType(socialType)
            .socialCallback(listener)
            .build()
            .inject(this)
        return social.create()
    }

    fun getInstance(socialType: SocialType, listener: SocialCallback? = null): SocialHandler {
        // A cached handler is returned as is, and in that case the listener argument is ignored.
        return socialInstances[socialType.name] ?: getNewInstance(socialType, listener)
    }

    fun getNewInstance(socialType: SocialType, listener: SocialCallback? = null): SocialHandler {
        return (createSocial(socialType, listener) as SocialImpl).also {
            val (checkResult, message) = it.checkRequirements()
            if (checkResult) {
                it.onReset()
                socialInstances[socialType.name] = it
            } else {
                throw PassException.create(ErrorCode.VALID_SOCIAL_FAILED, message)
            }
        }
    }

    fun validateSocial(socialType: SocialType): Pair<Boolean, String> {
        // For an uncached type, a failing check throws inside getNewInstance instead of returning
        // false. Only an already cached handler can yield false here.
        return (getInstance(socialType) as SocialImpl).checkRequirements()
    }

    fun getAvailableSocialTypes(): List<SocialType> {
        return mutableListOf<SocialType>().apply {
            SocialType.values().forEach { type ->
                try {
                    if (validateSocial(type).first) {
                        add(type)
                    }
                } catch (e: Throwable) {
                    e.logError()
                }
            }
        }
    }
}
