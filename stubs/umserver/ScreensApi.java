/*
 * Part of the stand-in server (see UmServer): the endpoints only the about and account-security
 * screens call: the latest release of the app per platform (the update check) and the legacy
 * log-out. AppApi hands them on with one line in routes(): new ScreensApi(this);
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
        // The app forgets its token and leaves the IM; the tokens themselves are AppApi's.
        api.on("L/user/logout", false, "已退出登录", (in, me) -> new JsonObject());
    }
}
