/*
 * Wraps an optional parameter map, null by default, as a use-case parameter.
 */
package vng.com.sdk.internal

data class AcceptPolicyTrackingUseCaseParam(
    val params: HashMap<String, Any?>? = null
) : UseCaseParam<MapParams>
