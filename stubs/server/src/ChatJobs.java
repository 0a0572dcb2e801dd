/*
 * The server stand-in's chat: conversations (groups of learners, and one-to-one conversations
 * between two learners of an organisation) and their text messages. Groups and the messages already
 * there come from data.properties (chatgroup.*, chatmsg.*); what learners send or forward is kept in
 * memory and returned with the conversation from then on. Each learner's last read message is kept
 * too, and the conversation list counts the messages after it as unread.
 *
 * A group is known to the app by its id and type GROUP; a one-to-one conversation by the other
 * learner's id and type LEARNER. All answers are encrypted JSON; lists are JSON arrays.
 */

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChatJobs {

    record Message(int id, String conversation, String from, String type, String text, String caption, int replyTo,
                   LocalDateTime time) {
    }

    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final ZoneOffset SERVER_TIME = ZoneOffset.ofHours(1);                  // the app reads the platform's times as UTC+01:00
    static final List<Message> messages = new ArrayList<>();                     // in the order sent
    static final Map<String, Integer> lastRead = new ConcurrentHashMap<>();       // username + " " + conversation -> id
    static boolean loaded;

    static void register(Map<String, StubServer.Job> plain, Map<String, StubServer.Job> enc) {
        enc.put("getConversations", (in, b) -> conversations(in, null));
        enc.put("searchConversations", (in, b) -> conversations(in, in.get("searchString")));
        enc.put("getConversation", ChatJobs::conversation);
        enc.put("sendMessage", (in, b) -> send(List.of(in)));
        enc.put("forwardMessages", ChatJobs::forward);
        enc.put("updateLastReadMessage", ChatJobs::read);
    }

    /** The learner's conversations, newest first; with a search text, those whose name holds it and the learners who do. */
    static synchronized Map<String, Object> conversations(Map<String, String> in, String search) {
        load();
        String user = learner(in.get("clientId"), in.get("learnerId"));
        if (user == null) {
            return StubServer.fail("Learner not found");
        }
        List<String> keys = new ArrayList<>();
        for (String group : StubServer.ids("chatgroup")) {
            if (members("group:" + group).contains(user)) {
                keys.add("group:" + group);
            }
        }
        for (int i = messages.size() - 1; i >= 0; i--) {
            String key = messages.get(i).conversation();
            if (key.startsWith("pair:") && members(key).contains(user) && !keys.contains(key)) {
                keys.add(key);
            }
        }
        if (search != null) {
            for (String other : StubServer.ids("learner")) {
                String key = pair(user, other);
                if (!other.equals(user) && StubServer.lrn(other, "org").equals(StubServer.lrn(user, "org")) && !keys.contains(key)) {
                    keys.add(key);
                }
            }
            keys.removeIf(key -> !name(key, user).toLowerCase().contains(search.toLowerCase()));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String key : keys) {
            Message last = null;
            int unread = 0;
            for (Message m : messages) {
                if (m.conversation().equals(key)) {
                    last = m;
                    unread += m.id() > lastRead.getOrDefault(user + " " + key, 0) && !m.from().equals(user) ? 1 : 0;
                }
            }
            boolean group = key.startsWith("group:");
            List<String> names = new ArrayList<>();
            for (String member : members(key)) {
                if (group || !member.equals(user)) {
                    names.add(fullName(member));
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("groupId", group ? key.substring(6) : StubServer.lrn(other(key, user), "learnerid"));
            row.put("groupName", name(key, user));
            row.put("lastMsgTime", last == null ? "" : serverTime(last.time()));
            row.put("status", "active");
            row.put("lastGroupMessageId", String.valueOf(last == null ? 0 : last.id()));
            row.put("lastMessage", last == null ? "" : last.text());
            row.put("lastMsgType", last == null ? "" : last.type());
            if (last != null) {
                row.put("senderName", fullName(last.from()));
            }
            row.put("groupMembers", String.join(", ", names));
            row.put("groupMembersCount", String.valueOf(members(key).size()));
            row.put("groupType", group ? "GROUP" : "LEARNER");
            row.put("groupLogo", "");
            row.put("description", group ? StubServer.data.getProperty("chatgroup." + key.substring(6) + ".description", "") : "");
            row.put("unreadMessageCount", String.valueOf(unread));
            rows.add(row);
        }
        rows.sort((a, c) -> ((String) c.get("lastMsgTime")).compareTo((String) a.get("lastMsgTime")));
        return rows(rows);
    }

    /** The messages of one conversation from row lastRowNum on, the time of day shown in the learner's time zone. */
    static synchronized Map<String, Object> conversation(Map<String, String> in, String base) {
        load();
        String user = learner(in.get("FK_CLIENTID"), in.get("learnerId"));
        String key = user == null ? null : key(user, in.get("TX_SHARED_TYPE"), in.get("FK_SHARED_WITH_ID"));
        if (key == null) {
            return StubServer.fail("Conversation not found");
        }
        ZoneId zone = ZoneId.of(in.get("timezone") == null || in.get("timezone").isEmpty() ? "UTC" : in.get("timezone"));
        int skip = in.get("lastRowNum") == null || in.get("lastRowNum").isEmpty() ? 0 : Integer.parseInt(in.get("lastRowNum"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Message m : messages) {
            if (m.conversation().equals(key) && skip-- <= 0) {
                LocalDateTime local = m.time().atOffset(ZoneOffset.UTC).atZoneSameInstant(zone).toLocalDateTime();
                Map<String, Object> sender = new LinkedHashMap<>();
                sender.put("pk_learnerid", StubServer.lrn(m.from(), "learnerid"));
                sender.put("name", fullName(m.from()));
                sender.put("photopath", StubServer.lrn(m.from(), "photo"));
                Map<String, Object> reply = new LinkedHashMap<>();
                Message to = find(m.replyTo());
                if (to != null) {
                    reply.put("fk_replyID", String.valueOf(to.id()));
                    reply.put("type", to.type());
                    reply.put("thumbnailPath", "");
                    reply.put("replayToSend", to.text());
                    reply.put("name", fullName(to.from()));
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("PK_MOBILE_CONV_D_ID", String.valueOf(m.id()));
                row.put("TX_MEDIA", m.text());
                row.put("TX_MEDIA_TYPE", m.type());
                row.put("TX_CAPTION", m.caption());
                row.put("TX_MESSAGE_DATE", serverTime(m.time()));
                row.put("TX_MESSAGE_TIME", DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH).format(local));
                row.put("thumbnailPath", "");
                row.put("mediaSize", StubServer.files.containsKey(m.text()) ? String.valueOf(StubServer.files.get(m.text()).length) : "");
                row.put("senderDetails", sender);
                row.put("replyDetails", reply);
                rows.add(row);
            }
        }
        return rows(rows);
    }

    /** Stores each message (all or none) in the conversation it names, from the learner in senderDetails. */
    static synchronized Map<String, Object> send(List<Map<String, String>> entries) throws Exception {
        load();
        List<Message> checked = new ArrayList<>();
        int id = messages.stream().mapToInt(Message::id).max().orElse(0);
        for (Map<String, String> in : entries) {
            Map<?, ?> sender = in.get("senderDetails") == null ? Map.of() : (Map<?, ?>) new StubServer.JsonReader(in.get("senderDetails")).value();
            String user = learner(in.get("FK_CLIENTID"), String.valueOf(sender.get("pk_learnerid")));
            String key = user == null ? null : key(user, in.get("TX_SHARED_TYPE"), in.get("FK_SHARED_WITH_ID"));
            String reply = in.get("FK_REPLY_ID") == null ? "" : in.get("FK_REPLY_ID");
            Message to = reply.isEmpty() ? null : find(Integer.parseInt(reply));
            String text = in.get("TX_MEDIA") == null ? "" : in.get("TX_MEDIA");
            String error = key == null ? "Conversation not found" : text.isBlank() ? "Empty message"
                    : !reply.isEmpty() && (to == null || !to.conversation().equals(key)) ? "Replied message not found" : null;
            if (error != null) {
                System.out.println("Chat message refused (" + error + "): " + in);
                return StubServer.fail(error);
            }
            checked.add(new Message(++id, key, user, in.getOrDefault("TX_MEDIA_TYPE", "TXT"), text,
                    in.get("TX_CAPTION") == null ? "" : in.get("TX_CAPTION"), to == null ? 0 : to.id(), LocalDateTime.now(ZoneOffset.UTC).withNano(0)));
        }
        messages.addAll(checked);
        checked.forEach(m -> System.out.println("Chat message " + m.id() + " from " + m.from() + " in " + m.conversation() + ": " + m.text()));
        Map<String, Object> out = StubServer.ok();
        out.put("messages", String.valueOf(checked.size()));
        return out;
    }

    static Map<String, Object> forward(Map<String, String> in, String base) throws Exception {
        List<Map<String, String>> entries = new ArrayList<>();
        Object list = in.get("chatArray") == null ? List.of() : new StubServer.JsonReader(in.get("chatArray")).value();
        for (Object entry : (List<?>) list) {
            Map<String, String> fields = new LinkedHashMap<>();
            ((Map<?, ?>) entry).forEach((k, v) -> fields.put((String) k, v == null ? null : v instanceof String ? (String) v : StubServer.json(v)));
            entries.add(fields);
        }
        return entries.isEmpty() ? StubServer.fail("Nothing to forward") : send(entries);
    }

    static synchronized Map<String, Object> read(Map<String, String> in, String base) {
        load();
        String user = learner(in.get("FK_CLIENTID"), in.get("learnerId"));
        String key = user == null ? null : key(user, in.get("TX_SHARED_TYPE"), in.get("FK_SHARED_WITH_ID"));
        Message m = in.get("lastReadMessage") == null || !in.get("lastReadMessage").matches("\\d+") ? null : find(Integer.parseInt(in.get("lastReadMessage")));
        if (key == null || m == null || !m.conversation().equals(key)) {
            return StubServer.fail("Message not found");
        }
        lastRead.merge(user + " " + key, m.id(), Math::max);
        System.out.println("Chat " + key + " read by " + user + " up to message " + m.id());
        return StubServer.ok();
    }

    /** A list answer: sent as the JSON array alone. */
    static Map<String, Object> rows(List<Map<String, Object>> rows) {
        Map<String, Object> out = StubServer.ok();
        out.put("rows", rows);
        return out;
    }

    // === Data ===

    static void load() {
        if (!loaded) {
            loaded = true;
            for (String id : StubServer.ids("chatmsg")) {
                String to = msg(id, "to");
                String from = msg(id, "from");
                String key = to.startsWith("group:") ? to : pair(from, to.substring("learner:".length()));
                messages.add(new Message(Integer.parseInt(id), key, from, msg(id, "type"), msg(id, "text"), "",
                        msg(id, "replyTo").isEmpty() ? 0 : Integer.parseInt(msg(id, "replyTo")), LocalDateTime.parse(msg(id, "time"), ISO)));
            }
            messages.sort((a, b) -> Integer.compare(a.id(), b.id()));
        }
    }

    static String serverTime(LocalDateTime utc) {
        return ISO.format(utc.atOffset(ZoneOffset.UTC).withOffsetSameInstant(SERVER_TIME));
    }

    static String msg(String id, String field) {
        return StubServer.data.getProperty("chatmsg." + id + "." + field, "");
    }

    /** The learner with this learner id in the organisation with this client id, or null. */
    static String learner(String clientId, String learnerId) {
        for (String org : StubServer.ids("org")) {
            if (StubServer.org(org, "clientid").equals(clientId)) {
                String user = StubServer.findLearner(org, learnerId);
                return user != null && StubServer.lrn(user, "learnerid").equals(learnerId) ? user : null;
            }
        }
        return null;
    }

    /** The conversation the learner means by type and id, or null when there is none for them. */
    static String key(String user, String type, String id) {
        if ("LEARNER".equals(type)) {
            String other = StubServer.findLearner(StubServer.lrn(user, "org"), id);
            return other == null || other.equals(user) || !StubServer.lrn(other, "learnerid").equals(id) ? null : pair(user, other);
        }
        return members("group:" + id).contains(user) ? "group:" + id : null;
    }

    static String pair(String a, String b) {
        return "pair:" + (a.compareTo(b) < 0 ? a + "," + b : b + "," + a);
    }

    static List<String> members(String key) {
        String list = key.startsWith("pair:") ? key.substring(5)
                : StubServer.data.getProperty("chatgroup." + key.substring(6) + ".members", "");
        return list.isEmpty() ? List.of() : List.of(list.split("\\s*,\\s*"));
    }

    static String other(String key, String user) {
        return members(key).get(0).equals(user) ? members(key).get(1) : members(key).get(0);
    }

    static String name(String key, String user) {
        return key.startsWith("group:") ? StubServer.data.getProperty("chatgroup." + key.substring(6) + ".name", "") : fullName(other(key, user));
    }

    static String fullName(String user) {
        return StubServer.lrn(user, "firstname") + " " + StubServer.lrn(user, "lastname");
    }

    static Message find(int id) {
        return messages.stream().filter(m -> m.id() == id).findFirst().orElse(null);
    }
}
