/*
 * Part of the stand-in server (see umserver.UmServer): the IM cloud's side, in memory. The IM SDK
 * stand-in (com.netease.nimlib.sdk) talks to it over HTTP under /im/; the app's backend endpoints
 * call it directly for what the server side itself makes (friends, teams, custom messages).
 */
package umserver.im;

import umserver.Reply;

public class ImStore {

    /** One request from the IM SDK stand-in: path below /im/, JSON body, the caller's IM token. */
    public Reply handle(String path, String body, String token) {
        return new Reply(404, "text/plain; charset=utf-8", new byte[0]);
    }
}
