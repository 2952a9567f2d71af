/*
 * Wraps a ready map as request params; both getters return that same map instance.
 */
package vng.com.sdk.internal

open class MapParams(private val param: HashMap<String, Any>) : LoginApiRequest() {

    override fun buildParams(): HashMap<String, Any> = param

    fun getParamMap(): HashMap<String, Any> = param

}
