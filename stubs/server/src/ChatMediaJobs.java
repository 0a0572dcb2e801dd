/*
 * The server stand-in's chat media: the app's multipart upload of a photo, video or voice note to
 * a conversation ({baseurl}/rest/mobilechat/chat/sendFileMessage), which keeps the file (served at
 * files/chat/...) and adds a message of its kind to the conversation (ChatJobs), so it comes back
 * when the conversation loads; and a conversation's members (api/getGroupMembers, encrypted). Media
 * messages already there (chatmsg.* with a type other than TXT, data.properties) get a file made
 * for them at their path.
 */

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ChatMediaJobs {

    static void register(Map<String, StubServer.Job> plain, Map<String, StubServer.Job> enc) {
        StubServer.RAW.put("/rest/mobilechat/chat/sendFileMessage", ChatMediaJobs::upload);
        enc.put("getGroupMembers", ChatMediaJobs::members);
    }

    /** Files for the media messages in the data: a picture, or a voice note's second of silence. */
    static void files() throws IOException {
        for (String id : StubServer.ids("chatmsg")) {
            String type = StubServer.data.getProperty("chatmsg." + id + ".type", "TXT");
            if (!type.equals("TXT")) {
                StubServer.files.put(StubServer.data.getProperty("chatmsg." + id + ".text"),
                        type.equals("AUD") ? voice() : StubServer.png(new Color(0x3B, 0x8E, 0xA5)));
            }
        }
    }

    /** Fields FK_SHARED_WITH_ID, TX_SHARED_TYPE, learnerId (plain), TX_CAPTION and the file. */
    static void upload(HttpExchange ex, String base) throws Exception {
        String org = ex.getRequestURI().getPath().substring(1).split("/", 2)[0];
        Map<String, String> fields = new HashMap<>();
        Map<String, byte[]> file = new HashMap<>();
        parts(ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes(), fields, file);
        String clientId = StubServer.org(org, "clientid");
        String user = clientId.isEmpty() ? null : ChatJobs.learner(clientId, fields.get("learnerId"));
        String key = user == null ? null : ChatJobs.key(user, fields.get("TX_SHARED_TYPE"), fields.get("FK_SHARED_WITH_ID"));
        String name = file.isEmpty() ? "" : file.keySet().iterator().next();
        String type = type(name);
        Map<String, Object> out;
        if (key == null || type == null || file.get(name).length == 0) {
            out = StubServer.fail(user == null ? "Learner not found" : key == null ? "Conversation not found"
                    : type == null ? "Unsupported file type" : "Empty file");
        } else {
            synchronized (ChatJobs.class) {
                ChatJobs.load();
                int id = ChatJobs.messages.stream().mapToInt(ChatJobs.Message::id).max().orElse(0) + 1;
                String path = "/files/chat/" + id + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
                StubServer.files.put(path, file.get(name));
                String caption = fields.get("TX_CAPTION") == null ? "" : fields.get("TX_CAPTION");
                ChatJobs.messages.add(new ChatJobs.Message(id, key, user, type, path, caption, 0, LocalDateTime.now(ZoneOffset.UTC).withNano(0)));
                System.out.println("Chat message " + id + " from " + user + " in " + key + ": " + type + " " + path
                        + " (" + file.get(name).length + " bytes)" + (caption.isEmpty() ? "" : " \"" + caption + "\""));
                out = StubServer.ok();
                out.put("PK_MOBILE_CONV_D_ID", String.valueOf(id));
                out.put("TX_MEDIA", path);
            }
        }
        System.out.println("POST /rest/mobilechat/chat/sendFileMessage (multipart) -> " + out.get("status"));
        StubServer.send(ex, 200, "application/json", StubServer.json(out));
    }

    /** The members of a conversation the learner is in: {clientId, learnerId, groupId, groupType}. */
    static synchronized Map<String, Object> members(Map<String, String> in, String base) {
        String user = ChatJobs.learner(in.get("clientId"), in.get("learnerId"));
        String key = user == null ? null : ChatJobs.key(user, in.get("groupType"), in.get("groupId"));
        if (key == null) {
            return StubServer.fail("Conversation not found");
        }
        List<Map<String, Object>> members = new ArrayList<>();
        for (String member : ChatJobs.members(key)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("learnerId", StubServer.lrn(member, "learnerid"));
            row.put("name", ChatJobs.fullName(member));
            row.put("firstName", StubServer.lrn(member, "firstname"));
            row.put("lastName", StubServer.lrn(member, "lastname"));
            row.put("email", StubServer.lrn(member, "email"));
            row.put("designation", "");
            row.put("profilePic", base + "/" + StubServer.org(StubServer.lrn(member, "org"), "url") + "/" + StubServer.lrn(member, "photo"));
            members.add(row);
        }
        Map<String, Object> out = StubServer.ok();
        out.put("members", members);
        return out;
    }

    static String type(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        return List.of("jpg", "jpeg", "png", "gif", "webp").contains(ext) ? "IMG"
                : List.of("mp4", "mov", "webm", "mkv").contains(ext) ? "VID"
                : List.of("3gp", "amr", "mp3", "m4a", "aac", "ogg", "wav").contains(ext) ? "AUD" : null;
    }

    /** multipart/form-data: text fields into fields, the file part into file (its name -> bytes). */
    static void parts(String contentType, byte[] body, Map<String, String> fields, Map<String, byte[]> file) {
        if (contentType == null || !contentType.contains("boundary=")) {
            return;
        }
        byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int start = at + boundary.length + 2;                       // after the boundary's CRLF
            int next = indexOf(body, boundary, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int split = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, split - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, split + 4, next - 2); // without the CRLF before the boundary
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                file.put(fileName, content);
            } else if (name != null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    static String attribute(String headers, String name) {
        int i = headers.indexOf(" " + name + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + name + "=\"");
        }
        return i < 0 ? null : headers.substring(i + name.length() + 3, headers.indexOf('"', i + name.length() + 3));
    }

    static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A second of AMR silence, for voice notes already in the data. */
    static byte[] voice() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("#!AMR\n".getBytes(StandardCharsets.ISO_8859_1));
        for (int frame = 0; frame < 50; frame++) {
            out.write(0x7C);
        }
        return out.toByteArray();
    }
}
