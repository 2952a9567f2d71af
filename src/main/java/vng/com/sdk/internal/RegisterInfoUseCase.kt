/*
 * Validates the extra registration fields a user entered and, when all of them pass, packs them
 * into a GameRequestParams for the repository. validateAndBuild walks the fields in indexValue
 * order and keeps the first error message. It then checks that dob comes before doi, and throws
 * SdkException on any error or when no user is set. execute forwards the built params to the
 * repository and returns its result unchanged.
 */
package vng.com.sdk.internal

import vng.com.sdk.R
import vng.com.sdk.internal.core.data.models.ExtInfo
import vng.com.sdk.internal.core.di.components.UseCaseComponent
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.helper.extensions.StringExtensions

/**
 * The same repository is passed to the base class and is also the target of execute.
 */
class RegisterInfoUseCase(private val repository: BaseRequestUseCase) : BaseRepositoriesUseCaseB(repository) {

    /**
     * Throws rather than returning on failure, so a caller gets either complete params or an
     * SdkException carrying one user-facing message.
     */
    override suspend fun validateAndBuild(useCaseParam: UpdateExtInfoUseCaseParam): GameRequestParams {
        // Holds the result for the latest field; each iteration overwrites it, which is why the
        // loop has to stop at the first error.
        var message: String? = null
        // stops at the first field that yields an error message
        run loop@{
            // Sorting a copy by indexValue makes the reported error belong to the lowest-indexed
            // bad field; a null list skips this validation entirely.
            useCaseParam.registerExtInfoList?.sortedWith(RegisterExtInfoComparator())?.forEach {
                message = when {
                    // The required check comes before any type rule, so an empty required email
                    // gets the required message, not an email error.
                    it.requiredFlag == true && StringExtensions.isEmptyText(it.valueField) -> {
                        StringExtensions.getString(R.string.enterRequiredInfoMessage, it.textValue)
                    }

                    // Optional typed fields are checked only when non-blank; a blank value yields
                    // null and passes.
                    it.type == "email" -> {
                        it.valueField?.takeIf { v -> v.isNotBlank() }?.run {
                            StringExtensions.getEmailError(this)
                        }
                    }

                    it.type == "id" -> {
                        it.valueField?.takeIf { v -> v.isNotBlank() }?.run {
                            if (!StringExtensions.isValidIdCard(this)) {
                                StringExtensions.getString(R.string.infoNotContainSpecialMessage, it.textValue)
                            } else if (length < 7) {
                                StringExtensions.getString(R.string.infoMinLengthMessage, it.textValue.trim(), "7")
                            } else null
                        }
                    }

                    it.type == "phone" -> {
                        it.valueField?.takeIf { v -> v.isNotBlank() }?.run {
                            // Only the length is checked here: seven characters fail and eight
                            // pass, whatever the characters are.
                            if (length < 8) StringExtensions.getString(R.string.infoBeNumberMessage, it.textValue.trim())
                            else null
                        }
                    }

                    it.type == "name" -> {
                        it.valueField?.takeIf { v -> v.isNotBlank() }?.run {
                            if (!StringExtensions.isValidName(this)) StringExtensions.getString(R.string.infoNotContainSpecialMessage, it.textValue.trim())
                            else null
                        }
                    }

                    it.type == "address" -> {
                        it.valueField?.takeIf { v -> v.isNotBlank() }?.run {
                            if (!StringExtensions.isValidAddress(this)) StringExtensions.getString(R.string.infoNotContainSpecialMessage, it.textValue.trim())
                            else null
                        }
                    }

                    it.type == "poi" -> {
                        it.valueField?.takeIf { v -> v.isNotBlank() }?.run {
                            if (!StringExtensions.isValidAddress(this)) StringExtensions.getString(R.string.infoNotContainSpecialMessage, it.textValue.trim())
                            else null
                        }
                    }

                    it.type == "dob" -> {
                        // Unlike the fields above, dob and doi have no blank filter, so any
                        // non-null value, a blank one included, goes to isValidDate.
                        it.valueField?.run {
                            if (!StringExtensions.isValidDate(this)) StringExtensions.getString(R.string.enterRequiredInfoMessage, it.textValue.trim())
                            else null
                        }
                    }

                    it.type == "doi" -> {
                        it.valueField?.run {
                            if (!StringExtensions.isValidDate(this)) StringExtensions.getString(R.string.enterRequiredInfoMessage, it.textValue.trim())
                            else null
                        }
                    }

                    else -> null
                }

                // Leaves the labelled run block, which ends forEach; without it a later valid
                // field would reset message to null and hide the error.
                if (!message.isNullOrBlank()) return@loop
            }
        }

        // The date-order check runs only when every field passed on its own.
        if (StringExtensions.isEmptyText(message)) {
            // Only the first dob and the first doi entry are compared, and both must be present
            // for the check to run.
            val dobEntity = useCaseParam.registerExtInfoList?.firstOrNull { info -> info.type == "dob" }
            val doiEntity = useCaseParam.registerExtInfoList?.firstOrNull { info -> info.type == "doi" }

            if (dobEntity != null && doiEntity != null) {
                val dobTime = dobEntity.valueField?.run {
                    StringExtensions.toDate(this)?.time
                }.orDefault(0L)
                val doiTime = doiEntity.valueField?.run {
                    StringExtensions.toDate(this)?.time
                }.orDefault(0L)
                // A dob time of 0 skips the check; otherwise dob must be strictly earlier, so
                // dobTime 1000 fails against a doiTime of either 1000 or 500.
                if (dobTime >= doiTime && dobTime != 0L) {
                    message = StringExtensions.getString(R.string.infoMustbeAfterDay, doiEntity.textValue, dobEntity.textValue)
                }
            }
        }

        if (!message.isNullOrBlank()) throw SdkException(message!!)

        // Validation runs before the login check, so a missing userInfo is reported only after all
        // fields pass.
        return useCaseParam.userInfo?.let { user ->
            val extInfo = ExtInfo().apply {
                useCaseParam.registerExtInfoList?.forEach {
                    // Works over the unsorted list; unknown types are ignored, and a repeated type
                    // keeps the value of its last entry.
                    when (it.type) {
                        "email" -> {
                            email = it.valueField
                        }

                        "id" -> {
                            idcard = it.valueField
                        }

                        "name" -> {
                            name = it.valueField
                        }

                        "address" -> {
                            address = it.valueField
                        }

                        "poi" -> {
                            poi = it.valueField
                        }

                        "dob" -> {
                            // Dates go into the request as whole seconds, truncated: 1500999
                            // milliseconds become 1500.
                            dob = it.valueField?.run {
                                StringExtensions.toDate(this)?.time
                            }.orDefault(0L) / 1000
                        }

                        "doi" -> {
                            doi = it.valueField?.run {
                                StringExtensions.toDate(this)?.time
                            }.orDefault(0L) / 1000
                        }

                        "phone" -> {
                            phone = it.valueField
                        }
                    }
                }
            }
            GameRequestParams(useCaseParam.gameInfo, user, extInfo)
        } ?: throw SdkException(StringExtensions.getString(R.string.needLoginToUseFeatureMessage))
    }

    /**
     * Does no checks of its own and relies on validateAndBuild to have produced the request.
     */
    override suspend fun execute(request: GameRequestParams): Result2<UpdateExtInfo> = repository.execute(request)

    /**
     * Lets the component supply this use case's dependencies.
     */
    override fun injectComponent(component: UseCaseComponent) {
        component.inject(this)
    }
}
