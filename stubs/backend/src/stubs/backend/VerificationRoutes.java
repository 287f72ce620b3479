/*
 * The stand-in backend's selfie verification endpoints (part of stubs/backend, see
 * BackendServer). The real service compares the selfie's face with the profile photos; this
 * stand-in has no face model and compares colour instead: a selfie passes when the user's first
 * profile photo can be read and its mean colour lies within MATCH of the selfie's on each of red,
 * green and blue. Reply shapes: data/model/response/GenericResponse.kt and UpdateSelfieResponse.kt.
 */
package stubs.backend;

import static stubs.backend.BackendServer.error;
import static stubs.backend.BackendServer.ok;
import static stubs.backend.BackendServer.reqStr;

import com.google.gson.JsonObject;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import javax.imageio.ImageIO;
import stubs.backend.BackendServer.Route;

public final class VerificationRoutes {
    /** Largest difference of a mean colour channel (0..255) at which two pictures match. */
    static final int MATCH = 48;

    record SelfieReply(int status, String message, String image1) {}

    private final BackendServer s;

    private VerificationRoutes(BackendServer s) { this.s = s; }

    /** The text of uid's last selfie dispute, or "" when none was sent. */
    public static String selfieReportOf(BackendServer s, String uid) {
        synchronized (s.store) { return s.store.user(uid).selfieReportMessage; }
    }

    static void register(BackendServer s) {
        VerificationRoutes v = new VerificationRoutes(s);
        s.routes.put("/api/v4/user/updateSelfie", new Route("POST", true, v::updateSelfie));
        s.routes.put("/api/v4/user/verifySelfie", new Route("POST", true, v::verifySelfie));
        s.routes.put("/api/v4/user/customerReportSelfie", new Route("POST", true, v::reportSelfie));
    }

    /** updateSelfie (multipart uid + image): keeps the selfie; 1 = it matches the first profile photo, 0 = not. */
    private BackendServer.Reply updateSelfie(BackendServer.Call c) {
        JsonObject b = c.body();
        String uid = reqStr(b, "uid");
        if (!uid.equals(c.uid())) return error(403, "uid does not match the signed-in user");
        if (!b.has("image") || !b.get("image").isJsonObject()) return error(400, "image is required");
        byte[] selfie = b.getAsJsonObject("image").get("bytes").getAsString().getBytes(StandardCharsets.ISO_8859_1);
        Store.User u = s.store.user(uid);
        String path = "/images/" + uid + "/selfie.jpg";
        s.store.putImage(path, selfie);
        byte[] photo;
        synchronized (s.store) {
            u.selfiePic = s.apiUrl().replace("/api/", path);
            photo = u.profileImage.isEmpty() ? null : s.store.image("/photos/" + u.profileImage.get(0));
        }
        int[] mine = meanColour(selfie), theirs = photo == null ? null : meanColour(photo);
        boolean match = mine != null && theirs != null;
        for (int i = 0; match && i < 3; i++) match = Math.abs(mine[i] - theirs[i]) <= MATCH;
        return ok(new BackendServer.Generic(match ? 1 : 0, match ? "Selfie matches your photos" : "Face didn't match"));
    }

    /** verifySelfie: stores the app's verification state for the user ("0", "1" or "2"). */
    private BackendServer.Reply verifySelfie(BackendServer.Call c) {
        String uid = reqStr(c.body(), "uid");
        if (!uid.equals(c.uid())) return error(403, "uid does not match the signed-in user");
        Store.User u = s.store.user(uid);
        synchronized (s.store) {
            u.selfieVerify = reqStr(c.body(), "selfieVerify");
            return ok(new SelfieReply(1, "Selfie status updated", u.selfiePic));
        }
    }

    /** customerReportSelfie: the user's dispute of a failed check, kept for review. */
    private BackendServer.Reply reportSelfie(BackendServer.Call c) {
        String uid = reqStr(c.body(), "uid");
        if (!uid.equals(c.uid())) return error(403, "uid does not match the signed-in user");
        String message = reqStr(c.body(), "message");
        synchronized (s.store) {
            Store.User u = s.store.user(uid);
            u.selfieReport = "1";
            u.selfieReportMessage = message;
        }
        return ok(new BackendServer.Generic(1, "Report received"));
    }

    /** The picture's mean red, green and blue, or null when it can't be read. */
    private static int[] meanColour(byte[] bytes) {
        try {
            BufferedImage picture = ImageIO.read(new ByteArrayInputStream(bytes));
            if (picture == null) return null;
            long[] sum = new long[3];
            for (int y = 0; y < picture.getHeight(); y++)
                for (int x = 0; x < picture.getWidth(); x++) {
                    int rgb = picture.getRGB(x, y);
                    sum[0] += rgb >> 16 & 0xff;
                    sum[1] += rgb >> 8 & 0xff;
                    sum[2] += rgb & 0xff;
                }
            long n = (long) picture.getWidth() * picture.getHeight();
            return new int[] {(int) (sum[0] / n), (int) (sum[1] / n), (int) (sum[2] / n)};
        } catch (IOException e) {
            return null;
        }
    }
}
