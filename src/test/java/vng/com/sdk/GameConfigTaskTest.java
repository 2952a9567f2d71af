/*
 * Builds a Gradle test project, registers GameConfigTask with a GameConfig parsed by Gson, runs
 * the task's action directly and reads the values.xml it writes into a map from name to text in
 * file order. The tests cover key naming and order, skipping of null fields, escaping of XML
 * characters, and clearing of the output directory. Each test has to set out before calling run,
 * because run configures the task to write into it.
 */
package vng.com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.Gson;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.gradle.api.Project;
import org.gradle.testfixtures.ProjectBuilder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Runs GameConfigTask in a Gradle test project and reads the values.xml it writes. */
public class GameConfigTaskTest {
    // gameVersion is absent, and so are most module fields
    private static final String JSON = """
        {"gameInfo": {"gameID": "661", "appsFlyerDevKey": "afKey", "protectAccountCounter": 3,
          "modules": {
            "social": {"Facebook": {"appID": "fb1", "clientToken": "tok"}, "PH": {"name": "phone"}},
            "socket": {"SDK_GOOGLE": {"name": "g"}},
            "voice": {"appID": "v1", "key": "k"},
            "payment": {"paymentAppID": "p1"},
            "aiHelp": {"domain": "d.aihelp.net"},
            "ironSource": {"appKey": "is1"}}},
         "dependencies": {}, "mavens": {}}
        """;

    /**
     * Each test gets fresh folders, so the project and out directories never hold files from
     * another test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private File out;

    private Map<String, String> run() throws Exception {
        return run(JSON);
    }

    private Map<String, String> run(String json) throws Exception {
        Project project = ProjectBuilder.builder().withProjectDir(tmp.newFolder("project")).build();
        GameConfig config = new Gson().fromJson(json, GameConfig.class);
        // get creates the task and applies the configuration lambda, and action then writes the
        // file without going through the task graph.
        project.getTasks().register("gameConfig", GameConfigTask.class, task -> {
            task.getGameConfig().set(config);
            task.getOutputDirectory().set(out);
        }).get().action();
        NodeList strings = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File(out, "values/values.xml")).getElementsByTagName("string");
        Map<String, String> values = new LinkedHashMap<>();
        for (int i = 0; i < strings.getLength(); i++) {
            Element e = (Element) strings.item(i);
            values.put(e.getAttribute("name"), e.getTextContent());
        }
        return values;
    }

    @Test
    public void writesSnakeCaseKeysInSortedOrder() throws Exception {
        out = tmp.newFolder("out");
        // Each key is pass_sdk_ followed by the snake-cased path below the modules level, for
        // example social.Facebook.appID gives pass_sdk_social_facebook_app_id; the PH entry yields
        // social_phone_name, and the whole list is sorted alphabetically.
        assertEquals(List.of(
                "pass_sdk_aihelp_domain",
                "pass_sdk_apps_flyer_dev_key",
                "pass_sdk_game_id",
                "pass_sdk_iron_source_app_key",
                "pass_sdk_payment_payment_app_id",
                "pass_sdk_protect_account_counter",
                "pass_sdk_social_facebook_app_id",
                "pass_sdk_social_facebook_client_token",
                "pass_sdk_social_phone_name",
                "pass_sdk_socket_sdk_google_name",
                "pass_sdk_voice_app_id",
                "pass_sdk_voice_key"), new ArrayList<>(run().keySet()));
    }

    @Test
    public void leavesNullFieldsOut() throws Exception {
        out = tmp.newFolder("out");
        Map<String, String> values = run();
        assertEquals("p1", values.get("pass_sdk_payment_payment_app_id"));
        // Fields missing from the JSON, such as the payment clientKey and gameVersion, produce no
        // element, and no value is written as the text null.
        assertFalse(values.containsKey("pass_sdk_payment_client_key"));
        assertFalse(values.containsKey("pass_sdk_game_version"));
        assertFalse(values.containsValue("null"));
    }

    @Test
    public void valuesWithXmlCharactersReadBackAsGiven() throws Exception {
        out = tmp.newFolder("out");
        // The value contains & and <, which must be escaped in the written file for the parser to
        // read back exactly a&b<c.
        Map<String, String> values = run("{\"gameInfo\": {\"gameID\": \"661\", \"modules\": {\"voice\": {\"key\": \"a&b<c\"}}}, \"dependencies\": {}, \"mavens\": {}}");
        assertEquals("a&b<c", values.get("pass_sdk_voice_key"));
    }

    @Test
    public void wipesWhatAnEarlierRunLeft() throws Exception {
        out = tmp.newFolder("out");
        // A file in another values folder left by an earlier run must be gone afterwards, not only
        // overwritten as values/values.xml would be.
        File stale = new File(out, "values-en/values.xml");
        stale.getParentFile().mkdirs();
        Files.writeString(stale.toPath(), "<resources/>");
        run();
        assertFalse(stale.exists());
    }
}
