/*
 * Gradle task that turns the game configuration into an Android string resource file,
 * values/values.xml, under its output directory. action() clears that directory and gathers the
 * game info fields and each module section that is present into a sorted map of resource names to
 * values. It then renders the map as XML with getValuesContent. read() flattens module objects by
 * reflection, naming each entry from a prefix and the field's serialized name, both converted to
 * snake case. Because keys are sorted and the folder is rebuilt on each run, the same config
 * always produces the same file.
 */
package vng.com.sdk

import com.google.gson.FieldNamingPolicy
import com.google.gson.annotations.SerializedName
import java.io.File
import java.lang.reflect.Field
import java.util.Locale
import java.util.TreeMap
import org.gradle.api.DefaultTask
import org.gradle.api.GradleException
import org.gradle.api.file.DirectoryProperty
import org.gradle.api.provider.Property
import org.gradle.api.tasks.CacheableTask
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.OutputDirectory
import org.gradle.api.tasks.TaskAction

@CacheableTask
internal abstract class GameConfigTask : DefaultTask() {

    @get:Input
    abstract val gameConfig: Property<GameConfig>

    @get:OutputDirectory
    abstract val outputDirectory: DirectoryProperty

    @TaskAction
    fun action() {
        val intermediateDir = outputDirectory.get().asFile
        // Deleting first drops resources left by an earlier run whose keys no longer exist. Once
        // the folder is gone, a false result from mkdirs means creation failed.
        intermediateDir.deleteRecursively()
        if (!intermediateDir.mkdirs()) {
            throw GradleException("Failed to create folder: $intermediateDir")
        }
        println("intermediateDir: ${intermediateDir.path}")

        // Gen values
        val gameConfigObj = gameConfig.orNull ?: throw GradleException("GameConfig JSON is missing.")
        gameConfigObj.let {
            // A TreeMap keeps keys sorted, so the XML order does not depend on HashMap iteration
            // over the social and socket maps.
            val resValueMap: MutableMap<String, String?> = TreeMap()

            gameConfigObj.gameInfo.let {
                // camelToSnakeCase turns "pass_sdk_gameID" into "pass_sdk_game_id", because the
                // regex treats the capital run "ID" as one piece.
                resValueMap["pass_sdk_gameID".camelToSnakeCase()] = gameConfigObj.gameInfo.gameID
                resValueMap["pass_sdk_gameVersion".camelToSnakeCase()] = gameConfigObj.gameInfo.gameVersion
                resValueMap["pass_sdk_appsFlyerDevKey".camelToSnakeCase()] = gameConfigObj.gameInfo.appsFlyerDevKey
                it.protectAccountCounter.let {
                    // Unlike the other game info values this is a non-null Int, so the entry is
                    // always written, for example "0".
                    resValueMap["pass_sdk_protectAccountCounter".camelToSnakeCase()] = gameConfigObj.gameInfo.protectAccountCounter.toString()
                }
                // Each map entry gets its own prefix from the snake-cased enum name of its key.
                it.getAllSocial()?.forEach { (socialType, social) ->
                    "pass_sdk_social_${socialType.name.camelToSnakeCase()}".let { prefix -> social.read(prefix, resValueMap) }
                }
                it.getAllSocket()?.forEach { (socketMode, socket) ->
                    "pass_sdk_socket_${socketMode.name.camelToSnakeCase()}".let { prefix -> socket.read(prefix, resValueMap) }
                }
                it.getVoice()?.let { voice ->
                    "pass_sdk_voice".let { prefix -> voice.read(prefix, resValueMap) }
                }
                it.getPayment()?.let { payment ->
                    "pass_sdk_payment".let { prefix -> payment.read(prefix, resValueMap) }
                }
                it.getAIHelp()?.let { aiHelp ->
                    "pass_sdk_aihelp".let { prefix -> aiHelp.read(prefix, resValueMap) }
                }
                it.getIronSource()?.let { ironSource ->
                    "pass_sdk_iron_source".let { prefix -> ironSource.read(prefix, resValueMap) }
                }
            }
            val valuesDir = File(intermediateDir, "values").also { folder ->
                if (!folder.exists()) {
                    if (!folder.mkdirs()) throw GradleException("Failed to create folder: $folder")
                }
            }
            File(valuesDir, "values.xml").writeText(getValuesContent(resValueMap))
        }
    }

    // Copies every non-null field of this object into resValues, keyed by prefix and the field's serialized name
    private fun Any.read(prefix: String, resValues: MutableMap<String, String?>) {
        var name: String
        val declaredFields = this::class.java.declaredFields
        // Only fields declared on the object's own class are visited, not inherited ones.
        for (field in declaredFields) {

            // getFieldNames also makes the field accessible, which field.get below needs for
            // Kotlin's private backing fields, so this call must stay before the get.
            val fieldName = getFieldNames(field).camelToSnakeCase()

            // Prints every candidate key, including those whose null value is never written.
            println("${prefix.camelToSnakeCase()}_$fieldName")

            field.get(this)?.let {
                name = prefix.camelToSnakeCase() + "_" + fieldName
                // For a Payment with clientKey set, this writes pass_sdk_payment_client_key. A key
                // produced twice keeps the last value.
                resValues[name] = it.toString()
            }
        }
    }

    private fun String.camelToSnakeCase(): String {
        // Inserts "_" between a lowercase letter and the capital run after it, then lowercases, so
        // "appsFlyerDevKey" becomes "apps_flyer_dev_key". Text already in snake case passes
        // through unchanged.
        return this.replace(Regex("([a-z])([A-Z]+)"), "$1_$2").lowercase(Locale.ENGLISH)
    }

    private fun getFieldNames(field: Field): String {
        field.isAccessible = true
        // Without a SerializedName this falls back to the plain Java field name.
        return field.getAnnotation(SerializedName::class.java)?.value
            ?: FieldNamingPolicy.IDENTITY.translateName(field)
    }

    private fun String.escapeResValue(): String =
        replace("\\", "\\\\").replace("&", "&amp;").replace("<", "&lt;").replace("'", "\\'")

    /**
     * The 256 only sets the builder's starting capacity, not a size limit.
     */
    private fun getValuesContent(values: Map<String, String?>) = buildString(256) {
        append(
            """
                <?xml version="1.0" encoding="utf-8"?>
                <resources>
            """.trimIndent()
        )
        // Keys are appended as they are; values are escaped so characters like & or < in the
        // config form valid string resources.
        // A null value (a game info field absent from the JSON) is left out, as read() leaves out
        // null module fields, rather than written as the text "null".
        values.forEach { (key, value) ->
            if (value == null) return@forEach
            append('\n')
            // Produces lines such as <string name="pass_sdk_game_id"
            // translatable="false">value</string>.
            append("    <string name=\"")
            append(key)
            // Marks each entry as not to be translated.
            append("\" translatable=\"false\"")
            append(">")
            append(value.escapeResValue())
            append("</string>")
        }
        append('\n')
        append("</resources>")
        append('\n')
    }
}
