/*
 * Stand-in backend, chat area: the chat socket (a Socket.IO server, netty-socketio, on a port of
 * its own, 127.0.0.1 only) that relays the app's chat events between users' sockets and keeps the
 * messages, and the REST endpoints of the conversation list, chat photos and chat notifications.
 * Every answer is built from what was stored.
 */
package stubs.backend;

import com.corundumstudio.socketio.AuthTokenResult;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.namespace.Namespace;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;
import stubs.backend.BackendServer.Route;

public final class ChatRoutes {

    /** The app parses message times in exactly this form (MessageViewModel.parseDate). */
    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final Map<BackendServer, ChatRoutes> BY_SERVER = new WeakHashMap<>();

    private final BackendServer s;
    private final SocketIOServer socket;
    private final int socketPort;
    /** Conversations by the pair key of the two uids; each keeps its messages in send order. */
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> messagesById = new HashMap<>();
    /** Chat notifications the server would push: {uid, receiverUid, chatmsg}. */
    final List<Map<String, String>> notifications = new ArrayList<>();

    private static final class Conversation {
        String id, senderUid, receiverUid;
        final List<Map<String, Object>> messages = new ArrayList<>();
    }

    private ChatRoutes(BackendServer s) {
        this.s = s;
        try (ServerSocket free = new ServerSocket(0)) {
            socketPort = free.getLocalPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(socketPort);
        socket = new SocketIOServer(config);
        socket.getNamespace(Namespace.DEFAULT_NAME).addAuthTokenListener(this::authorize);
        socket.addEventListener("new message", Map.class, (client, data, ack) -> newMessage(client, data));
        socket.addEventListener("message-page", Map.class, (client, data, ack) -> messagePage(client, data));
        socket.addEventListener("seen", Map.class, (client, data, ack) -> seen(client, data));
        socket.addEventListener("reactToMessage", Map.class, (client, data, ack) -> react(client, data));
        socket.addEventListener("update-message", Map.class, (client, data, ack) -> update(client, data));
        socket.addEventListener("typing", Map.class, (client, data, ack) -> { });
        socket.start();
    }

    static void register(BackendServer s) {
        ChatRoutes c = new ChatRoutes(s);
        synchronized (BY_SERVER) {
            BY_SERVER.put(s, c);
        }
        s.routes.put("/api/v4/chat/conversation", new Route("GET", true, c::conversations));
        s.routes.put("/api/v4/chat/image-upload", new Route("POST", true, c::uploadChatImage));
        s.routes.put("/api/v4/user/chatNotification", new Route("POST", true, c::chatNotification));
        // the AI reply host (tortenor.ai.url = this server's /ai/); it takes an x-api-key, not a user token
        s.routes.put("/ai/v1/api/chat/replies", new Route("POST", false, c::autoReply));
    }

    /** The chat socket's URL (the app's tortenor.socket.url setting) for the stand-in s. */
    public static String socketUrl(BackendServer s) {
        synchronized (BY_SERVER) {
            return "http://127.0.0.1:" + BY_SERVER.get(s).socketPort + "/";
        }
    }

    /** What a server restart does to a user's chat: their open sockets are disconnected. */
    public static void disconnect(BackendServer s, String uid) {
        ChatRoutes c;
        synchronized (BY_SERVER) {
            c = BY_SERVER.get(s);
        }
        for (SocketIOClient client : c.socket.getRoomOperations(uid).getClients()) client.disconnect();
    }

    /** The chat notifications the server would have pushed to uid: the texts, oldest first. */
    public static List<String> notificationsTo(BackendServer s, String uid) {
        ChatRoutes c;
        synchronized (BY_SERVER) {
            c = BY_SERVER.get(s);
        }
        List<String> out = new ArrayList<>();
        synchronized (c) {
            for (Map<String, String> n : c.notifications) if (n.get("receiverUid").equals(uid)) out.add(n.get("chatmsg"));
        }
        return out;
    }

    // ---- socket ----

    /** The handshake's auth {token: access token} names the user; an unknown token is refused. */
    private AuthTokenResult authorize(Object auth, SocketIOClient client) {
        Object token = auth instanceof Map<?, ?> m ? m.get("token") : null;
        String uid = s.store.uidForAccessToken(token == null ? null : token.toString());
        if (uid == null) return new AuthTokenResult(false, Map.of("message", "Unknown access token"));
        client.set("uid", uid);
        client.joinRoom(uid);
        return AuthTokenResult.AuthTokenResultSuccess;
    }

    private static String str(Map<?, ?> data, String k) {
        Object v = data.get(k);
        return v == null ? "" : v.toString();
    }

    private static String pairKey(String a, String b) {
        return a.compareTo(b) < 0 ? a + ":" + b : b + ":" + a;
    }

    /** "new message": stored in the pair's conversation, then sent as "message" to both users. */
    private void newMessage(SocketIOClient client, Map<?, ?> data) {
        String me = client.get("uid");
        String to = str(data, "rcvByUserId").isEmpty() ? str(data, "receiver") : str(data, "rcvByUserId");
        if (me == null || to.isEmpty() || s.store.user(to) == null) return;
        Map<String, Object> m;
        synchronized (this) {
            Conversation c = conversations.computeIfAbsent(pairKey(me, to), k -> {
                Conversation n = new Conversation();
                n.id = s.store.newId(12);
                n.senderUid = me;
                n.receiverUid = to;
                return n;
            });
            String now = TIME.format(Instant.now());
            m = new LinkedHashMap<>();
            m.put("_id", s.store.newId(12));
            m.put("conversationId", c.id);
            String type = str(data, "messageType");
            m.put("type", type.isEmpty() ? "TEXT" : type);
            m.put("text", str(data, "text"));
            m.put("originalText", str(data, "text"));
            m.put("senderName", s.store.user(me).displayName);
            m.put("receiverName", s.store.user(to).displayName);
            Map<String, Object> media = new LinkedHashMap<>();
            media.put("imageUrl", str(data, "imageUrl"));
            media.put("audioUrl", str(data, "audioUrl"));
            media.put("videoUrl", str(data, "videoUrl"));
            m.put("media", media);
            m.put("reaction", "");
            m.put("seen", false);
            m.put("isEdited", false);
            m.put("isDelivered", true);
            m.put("isDeleted", false);
            m.put("deletedFor", new ArrayList<String>());
            Map<String, Object> replyTo = messagesById.get(str(data, "replyTo"));
            if (replyTo != null) m.put("replyTo", new LinkedHashMap<>(replyTo));
            m.put("msgByUserId", me);
            m.put("rcvByUserId", to);
            m.put("createdAt", now);
            m.put("updatedAt", now);
            c.messages.add(m);
            messagesById.put((String) m.get("_id"), m);
            m = new LinkedHashMap<>(m);
        }
        sendTo(List.of(m), me, to);
    }

    /** "message-page" {userId}: the conversation with userId, oldest first, to the asking socket. */
    private void messagePage(SocketIOClient client, Map<?, ?> data) {
        String me = client.get("uid");
        if (me == null) return;
        List<Map<String, Object>> page = new ArrayList<>();
        synchronized (this) {
            Conversation c = conversations.get(pairKey(me, str(data, "userId")));
            if (c != null) for (Map<String, Object> m : c.messages) page.add(new LinkedHashMap<>(m));
        }
        client.sendEvent("message", page);
    }

    /** "seen" {userId}: userId's messages to me are marked seen; both users hear the change. */
    private void seen(SocketIOClient client, Map<?, ?> data) {
        String me = client.get("uid");
        String other = str(data, "userId");
        if (me == null) return;
        List<Map<String, Object>> changed = new ArrayList<>();
        synchronized (this) {
            Conversation c = conversations.get(pairKey(me, other));
            if (c == null) return;
            for (Map<String, Object> m : c.messages) {
                if (m.get("rcvByUserId").equals(me) && !(Boolean) m.get("seen")) {
                    m.put("seen", true);
                    changed.add(new LinkedHashMap<>(m));
                }
            }
        }
        if (!changed.isEmpty()) sendTo(changed, me, other);
    }

    /** "reactToMessage" {messageId, emoji}: a party of the chat sets (or, with "", clears) a reaction. */
    private void react(SocketIOClient client, Map<?, ?> data) {
        changeMessage(client, str(data, "messageId"), m -> m.put("reaction", str(data, "emoji")), false);
    }

    /** "update-message" {messageId, newText}: the author edits the text. */
    private void update(SocketIOClient client, Map<?, ?> data) {
        changeMessage(client, str(data, "messageId"), m -> {
            m.put("text", str(data, "newText"));
            m.put("isEdited", true);
        }, true);
    }

    private void changeMessage(SocketIOClient client, String id, java.util.function.Consumer<Map<String, Object>> change, boolean authorOnly) {
        String me = client.get("uid");
        Map<String, Object> copy;
        synchronized (this) {
            Map<String, Object> m = messagesById.get(id);
            if (me == null || m == null) return;
            boolean author = me.equals(m.get("msgByUserId"));
            if (authorOnly ? !author : !author && !me.equals(m.get("rcvByUserId"))) return;
            change.accept(m);
            m.put("updatedAt", TIME.format(Instant.now()));
            copy = new LinkedHashMap<>(m);
        }
        sendTo(List.of(copy), (String) copy.get("msgByUserId"), (String) copy.get("rcvByUserId"));
    }

    private void sendTo(List<Map<String, Object>> messages, String a, String b) {
        socket.getRoomOperations(a, b).sendEvent("message", messages);
    }

    // ---- REST ----

    record Person(String displayName, String profileImage, String email, String uid, String gender,
                  boolean isVerified, int age) {}
    record LastMsg(String _id, String text, boolean seen, String msgByUserId, String createdAt) {}
    record ConversationRow(String _id, Person sender, Person receiver, int unseenMsg, LastMsg lastMsg,
                           List<Object> deletedFor) {}
    record ConversationList(int page, int limit, List<ConversationRow> conversation) {}

    private Person person(String uid) {
        Store.User u = s.store.user(uid);
        return new Person(u.displayName, u.profileImage.isEmpty() ? "" : u.profileImage.get(0), u.email, u.uid,
                u.gender, u.isVerified, u.age);
    }

    /** GET conversation?currentUserId&page&limit: the user's conversations, latest message first. */
    private Reply conversations(Call c) {
        JsonObject q = c.body();
        String uid = BackendServer.keep(q, "currentUserId", "");
        if (!uid.equals(c.uid())) return BackendServer.error(403, "currentUserId does not match the signed-in user");
        int page, limit;
        try {
            page = Integer.parseInt(BackendServer.keep(q, "page", "1"));
            limit = Integer.parseInt(BackendServer.keep(q, "limit", "50"));
        } catch (NumberFormatException e) {
            throw new BackendServer.BadRequest("page and limit must be integers");
        }
        if (page < 1 || limit < 1) throw new BackendServer.BadRequest("page and limit start at 1");
        List<ConversationRow> rows = new ArrayList<>();
        synchronized (this) {
            List<Conversation> mine = new ArrayList<>();
            for (Conversation k : conversations.values())
                if ((k.senderUid.equals(uid) || k.receiverUid.equals(uid)) && !k.messages.isEmpty()) mine.add(k);
            mine.sort(Comparator.comparing((Conversation k) -> (String) k.messages.get(k.messages.size() - 1).get("createdAt")).reversed());
            for (Conversation k : mine.subList(Math.min(mine.size(), (page - 1) * limit), Math.min(mine.size(), page * limit))) {
                Map<String, Object> last = k.messages.get(k.messages.size() - 1);
                int unseen = 0;
                for (Map<String, Object> m : k.messages) if (uid.equals(m.get("rcvByUserId")) && !(Boolean) m.get("seen")) unseen++;
                rows.add(new ConversationRow(k.id, person(k.senderUid), person(k.receiverUid), unseen,
                        new LastMsg((String) last.get("_id"), (String) last.get("text"), (Boolean) last.get("seen"),
                                (String) last.get("msgByUserId"), (String) last.get("createdAt")),
                        new ArrayList<>()));
            }
        }
        return BackendServer.ok(new ConversationList(page, limit, rows));
    }

    record ChatImage(String image) {}

    /** image-upload (multipart "user" = uid, one image file): stored and served back at its URL. */
    private Reply uploadChatImage(Call c) {
        JsonObject b = c.body();
        String uid = BackendServer.reqStr(b, "user");
        if (!uid.equals(c.uid())) return BackendServer.error(403, "user does not match the signed-in user");
        for (Map.Entry<String, com.google.gson.JsonElement> e : b.entrySet()) {
            if (!e.getValue().isJsonObject()) continue;
            String path = "/images/chat/" + uid + "/" + s.store.newId(8) + ".jpg";
            s.store.putImage(path, e.getValue().getAsJsonObject().get("bytes").getAsString().getBytes(StandardCharsets.ISO_8859_1));
            return BackendServer.ok(new ChatImage(s.apiUrl().replace("/api/", path)));
        }
        throw new BackendServer.BadRequest("No image part");
    }

    /** chatNotification {uid, receiverUid, chatmsg}: the push the receiver would get, kept. */
    private Reply chatNotification(Call c) {
        JsonObject b = c.body();
        String uid = BackendServer.reqStr(b, "uid");
        if (!uid.equals(c.uid())) return BackendServer.error(403, "uid does not match the signed-in user");
        String to = BackendServer.reqStr(b, "receiverUid");
        if (s.store.user(to) == null) return BackendServer.ok(new BackendServer.Generic(0, "No such receiver"));
        synchronized (this) {
            notifications.add(Map.of("uid", uid, "receiverUid", to, "chatmsg", BackendServer.reqStr(b, "chatmsg")));
        }
        return BackendServer.ok(new BackendServer.Generic(1, "Notification sent"));
    }

    record AutoReply(String id, String reply) {}

    /**
     * AI replies {statement}: a suggested answer to the statement. The stand-in has no model: it
     * answers a question with a question back on its last words, anything else with the words
     * asked about.
     */
    private Reply autoReply(Call c) {
        String statement = BackendServer.reqStr(c.body(), "statement").trim();
        if (statement.isEmpty()) throw new BackendServer.BadRequest("statement is empty");
        String[] words = statement.replaceAll("[?!.]+$", "").split("\\s+");
        String topic = String.join(" ", java.util.Arrays.copyOfRange(words, Math.max(0, words.length - 3), words.length));
        String reply = statement.endsWith("?") ? "I'd love to tell you about " + topic + ", and you?"
                : "Tell me more about " + topic + "!";
        return BackendServer.ok(new AutoReply(s.store.newId(8), reply));
    }
}
