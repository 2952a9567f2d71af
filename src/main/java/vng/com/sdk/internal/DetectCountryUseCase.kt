/*
 * Fetches IP information through an IpInfoFetcher. It builds a FilterIpRequest from the
 * parameter's game info and names SDK_API_DETECT_COUNTRY as its tracking config.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.data.models.IPInfo
import vng.com.sdk.internal.core.di.components.UseCaseComponent
import vng.com.sdk.internal.core.domain.resources.Result2

internal class DetectCountryUseCase @Inject constructor(private val countryRepository: IpInfoFetcher) :
    IpInfoUseCase(countryRepository) {

    override fun getTrackingConfig() = SdkConstants.SdkEvent.SDK_API_DETECT_COUNTRY

    override fun injectComponent(component: UseCaseComponent) {
        component.inject(this)
    }

    override suspend fun buildRequest(useCaseParam: CountryUseCaseParam) = FilterIpRequest(useCaseParam.gameInfo)

    override suspend fun execute(request: FilterIpRequest) = countryRepository.fetchIpInfo(request)

    /**
     * Only a success yields params, and a null country becomes an empty string. Any other result
     * gives null.
     */
    override fun buildResultParams(result: Result2<IPInfo>): HashMap<String, Any>? = (result as? Result2.Success<IPInfo>)?.let {
        hashMapOf<String, Any>("country" to it.data.country.orEmpty())
    }
}
