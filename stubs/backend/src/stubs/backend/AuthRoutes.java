/*
 * Stand-in endpoints of the sign-up's last step (add photos, J08): the photo-check keys the app
 * hands to its AWS Rekognition client, the AI bio, and Rekognition itself, whose endpoint the app
 * reads from the tortenor.rekognition.url setting. Rekognition is answered as a plain stand-in: it
 * inspects nothing but whether an image came, so any image shows one face, no celebrity and no
 * moderation label.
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
        boolean hasImage = bytes != null && Base64.getDecoder().decode(bytes).length > 0;
        return ok(new Rekognition(hasImage ? List.of(new Face(99.0)) : List.of(), List.of(), List.of(), List.of()));
    }
}
