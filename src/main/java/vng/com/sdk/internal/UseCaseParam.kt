package vng.com.sdk.internal

/**
 * Contract cho mọi param truyền vào use case.
 *
 * `R` là kiểu [ApiRequest] tương ứng.
 *
 * @param R Kiểu [ApiRequest] mà use case cần gọi.
 */
interface UseCaseParam<out R : ApiRequest<*>>
