/* Part of the stand-in server (see UmServer): one HTTP reply. */
package umserver;

import java.nio.charset.StandardCharsets;

public class Reply {
    public final int status;
    public final String type;
    public final byte[] body;
    /** Where a redirect (302) sends the client; null for other replies. */
    public String location;

    public Reply(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    public static Reply json(String text) {
        return new Reply(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply redirect(String location) {
        Reply r = new Reply(302, "text/plain; charset=utf-8", new byte[0]);
        r.location = location;
        return r;
    }
}
