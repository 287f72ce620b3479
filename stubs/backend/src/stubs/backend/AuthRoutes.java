/*
 * Stand-in endpoints of the sign-up's last step (add photos): the photo-check keys the app
 * hands to its AWS Rekognition client, the AI bio, and Rekognition itself, whose endpoint the app
 * reads from the tortenor.rekognition.url setting. Rekognition is answered as a plain stand-in: a
 * picture of one plain colour (or none) shows no face; any other shows one face, no celebrity and
 * no moderation label.
 */
package stubs.backend;

import static stubs.backend.BackendServer.error;
import static stubs.backend.BackendServer.ok;
import static stubs.backend.BackendServer.optStr;
import static stubs.backend.BackendServer.reqStr;

import com.google.gson.JsonObject;
import java.util.Base64;
import java.util.List;
import stubs.backend.BackendServer.Route;

final class AuthRoutes {
    private AuthRoutes() {
    }

    /** Reply shape of data/model/response/ApiResponse.kt. */
    record SecureData(int status, String type, String key, String secret) {}

    /** Reply shape of data/model/response/GenericResponse.kt. */
    record Generic(int status, String message) {}

    /** The AWS JSON reply of DetectFaces, RecognizeCelebrities and DetectModerationLabels at once. */
    record Rekognition(List<Face> FaceDetails, List<Object> CelebrityFaces, List<Object> UnrecognizedFaces,
                       List<Object> ModerationLabels) {}
    record Face(double Confidence) {}

    static void register(BackendServer s) {
        String[] awsKeys = {s.store.newId(10), s.store.newId(20)};   // this server's own key pair
        s.routes.put("/api/v4/user/getSecureData", new Route("GET", true,
                c -> ok(new SecureData(1, "aws", awsKeys[0], awsKeys[1]))));
        s.routes.put("/api/v4/user/generateBio", new Route("POST", true, c -> generateBio(s, c)));
        s.routes.put("/rekognition", new Route("POST", false, AuthRoutes::rekognition));
        s.routes.put("/rekognition/", s.routes.get("/rekognition"));
    }

    /** generateBio: 1 = a bio written from the user's stored name, age and passions, in message. */
    private static BackendServer.Reply generateBio(BackendServer s, BackendServer.Call c) {
        String uid = reqStr(c.body(), "uid");
        if (!uid.equals(c.uid())) return error(403, "uid does not match the signed-in user");
        Store.User u = s.store.user(uid);
        String bio;
        synchronized (s.store) {
            bio = u.displayName + (u.age > 0 ? ", " + u.age : "")
                    + (u.passion.isEmpty() ? "." : ", into " + String.join(", ", u.passion) + ".");
        }
        return ok(new Generic(1, bio));
    }

    private static BackendServer.Reply rekognition(BackendServer.Call c) {
        JsonObject image = c.body().has("Image") && c.body().get("Image").isJsonObject()
                ? c.body().getAsJsonObject("Image") : new JsonObject();
        String bytes = optStr(image, "Bytes");
        boolean hasFace = bytes != null && !plain(Base64.getDecoder().decode(bytes));
        return ok(new Rekognition(hasFace ? List.of(new Face(99.0)) : List.of(), List.of(), List.of(), List.of()));
    }

    /** True for no picture, one that can't be read, or one of a single colour. */
    private static boolean plain(byte[] bytes) {
        try {
            java.awt.image.BufferedImage picture = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(bytes));
            if (picture == null) return true;
            int first = picture.getRGB(0, 0);
            for (int y = 0; y < picture.getHeight(); y++)
                for (int x = 0; x < picture.getWidth(); x++)
                    if (picture.getRGB(x, y) != first) return false;
            return true;
        } catch (java.io.IOException e) {
            return true;
        }
    }
}
