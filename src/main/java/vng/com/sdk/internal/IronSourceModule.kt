/*
 * Dagger module that reads a JSON asset file and parses it into one shared IronSourceInfo.
 */
package vng.com.sdk.internal

import javax.inject.Singleton
import dagger.Module
import dagger.Provides
import vng.com.sdk.internal.core.data.models.IronSourceInfo

@Module
internal class IronSourceModule {
    @Provides
    @Singleton
    fun provideIronSourceInfo(@AssetFileName assetFile: String): IronSourceInfo {
        // The file name comes from the @AssetFileName binding below, so changing that string
        // changes which asset is read.
        val content = AssetStorage.readAssetFile(assetFile)

        return GsonHelper.fromJson3(content, IronSourceInfo::class.java)
    }

    @Provides
    @Singleton
    @AssetFileName
    fun provideIronSourceAssetFile(): String {

        return "IronSourceConfig.json"
    }
}
