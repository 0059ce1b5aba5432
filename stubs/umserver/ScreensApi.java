/*
 * Part of the stand-in server (see UmServer): the endpoint only the about screen calls, the latest
 * release of the app per platform (its update check). AppApi hands it on with one line in
 * routes(): new ScreensApi(this);
 */
package umserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import static umserver.AppApi.obj;

class ScreensApi {
    /** platform (1 Android) -> the release this server offers: versionCode, versionName; set by um.appVersion=code:name. */
    private final Map<Integer, JsonObject> releases = new HashMap<>();

    ScreensApi(AppApi api) {
        String[] release = System.getProperty("um.appVersion", "1:1.0.0").split(":", 2);
        releases.put(1, obj("platform", 1, "versionCode", Integer.parseInt(release[0]), "versionName", release[1]));
        api.on("u/appInfo/getAppZuiXinBanBen", false, null, (in, me) -> {
            JsonObject r = releases.get((int) AppApi.num(in, "platform"));
            AppApi.check(r != null, "暂无该平台的版本");
            return r;
        });
    }
}
