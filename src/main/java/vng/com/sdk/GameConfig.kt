/*
 * Root of the game configuration JSON. It holds the game info, dependency lists per
 * DependencyModule and string lists per MavenModule, and is Serializable as Gradle needs for a
 * task @Input value.
 */
package vng.com.sdk

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.HashMap

internal class GameConfig(
    @SerializedName("gameInfo") val gameInfo: GameInfo,
    @SerializedName("dependencies") val dependencies: HashMap<DependencyModule, List<Dependency>>,
    @SerializedName("mavens") val mavens: HashMap<MavenModule, List<String>>,
) : Serializable
