package vng.com.gtsdk;

import java.util.HashMap;

import vng.com.gtsdk.gtgooglekit.social.GTGoogleSocial;
import vng.com.gtsdk.gtzalokit.social.GTZaloSocial;

/**
 * The old kit's registry of social modules by name ("Google", "Zalo"): the login adapters ask it
 * for their module. The kit's own modules are made on first request; a game may register another
 * under the same name. Unknown names give null.
 */
public class GTSocialManager {
    public static final GTSocialManager shared = new GTSocialManager();

    private final HashMap<String, Object> modules = new HashMap<>();

    private GTSocialManager() {
    }

    public synchronized void register(String name, Object module) {
        modules.put(name, module);
    }

    public synchronized Object getModule(String name) {
        Object module = modules.get(name);
        if (module == null) {
            module = createModule(name);
            if (module != null) {
                modules.put(name, module);
            }
        }
        return module;
    }

    private static Object createModule(String name) {
        if ("Google".equalsIgnoreCase(name)) {
            return new GTGoogleSocial();
        }
        if ("Zalo".equalsIgnoreCase(name)) {
            return new GTZaloSocial();
        }
        return null;
    }
}
