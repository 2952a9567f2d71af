/*
 * Wraps the parameter map for receipt verification; toString prints it under a fixed label.
 */
package vng.com.sdk.internal

data class VerifyReceiptParam(val params: HashMap<String, Any>) : UseCaseParam<RequestParams> {
    override fun toString(): String {
        return "VerifyReceiptInfoUseCaseParam(params=$params)"
    }
}
