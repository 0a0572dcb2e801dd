/*
 * The server stand-in's part for the Offline tab: the progress the tab syncs (courses, videos, references), shown at
 * /stub/progress. (The download status it reports when an item is deleted is ContentJobs'.) Registered from
 * StubServer's static block.
 */

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

class OfflineJobs {

    /** learnerId -> kind -> contentId -> the item's row, merged from every sync (first filled from data.properties). */
    static final Map<String, Map<String, Map<String, Map<String, Object>>>> progress = new ConcurrentHashMap<>();

    /** Keys the app reads from a returned row, each with the key it sends that value under, where they differ. */
    static final Map<String, String> COURSE = keys("clientId currId contentId learnerId currName cpdPoints attempts dtUpdatedON courseName"
            + " courseType image seatmins onlineFilePath mandatory sequence accessStatus currStatus currStartDate currEndDate startedOn"
            + " completedOn lastAccessedOn timesepnt Scodata previousContentStatus previousContentType");
    static final Map<String, String> VIDEO = keys("clientId learnerId contentId currId currName contentCPDPoints attempts dtUpdatedOn=dtUpdatedON"
            + " contentName type seekTime filepath mandatory sequence learnerContStatus currStatus=learnerCurrStatus currStartDate"
            + " currEndDate dtStartedOn dtCompletedOn lastAccessedOn timespent previousContentStatus previousContentType currCertification");
    static final Map<String, String> REFERENCE = keys("clientId learnerId contentId currId currName contentCPDPoints attempts"
            + " dtUpdatedOn=dtUpdatedON contentName contentType contentSeatTime filepath mandatory sequence learnerContStatus currStatus"
            + " currStartDate currEndDate dtStartedOn dtCompletedOn lastAccessedOn timespent previousContentStatus previousContentType"
            + " CurrCertification=currCertification");

    /** Per kind, the status key and the completion date key: a completed item stays completed. */
    static final Map<String, List<String>> COMPLETION = Map.of("course", List.of("accessStatus", "completedOn"),
            "video", List.of("learnerContStatus", "dtCompletedOn"), "reference", List.of("learnerContStatus", "dtCompletedOn"));

    static void register(Map<String, StubServer.Job> plain, Map<String, StubServer.Job> enc, Map<String, Supplier<Object>> views) {
        enc.put("logout", (in, b) -> sync(in.get("getCoursedto"), "course", COURSE));
        enc.put("deleteAccount", (in, b) -> sync(in.get("getVideodto"), "video", VIDEO));
        enc.put("resetPassword", (in, b) -> sync(in.get("referenceMaterialdto"), "reference", REFERENCE));
        views.put("/stub/progress", () -> progress);
    }

    static Map<String, String> keys(String list) {
        Map<String, String> keys = new LinkedHashMap<>();
        for (String key : list.split(" ")) {
            String[] pair = key.split("=");
            keys.put(pair[0], pair.length > 1 ? pair[1] : pair[0]);
        }
        return keys;
    }

    static boolean known(String learnerId, String clientId) {
        return StubServer.ids("learner").stream().anyMatch(u -> StubServer.lrn(u, "learnerid").equals(learnerId)
                && StubServer.org(StubServer.lrn(u, "org"), "clientid").equals(clientId));
    }

    /** The learner's rows, first those data.properties holds: progress.<username>.<kind>.<contentId>.<key>=value. */
    static Map<String, Map<String, Map<String, Object>>> rows(String learnerId, String clientId) {
        return progress.computeIfAbsent(learnerId, id -> {
            Map<String, Map<String, Map<String, Object>>> rows = new ConcurrentHashMap<>();
            for (String key : StubServer.data.stringPropertyNames()) {
                String[] p = key.split("\\.", 5);
                if (p.length == 5 && p[0].equals("progress") && StubServer.lrn(p[1], "learnerid").equals(id)) {
                    Map<String, Object> row = rows.computeIfAbsent(p[2], k -> new ConcurrentHashMap<>()).computeIfAbsent(p[3], k -> new LinkedHashMap<>());
                    row.put("learnerId", id);
                    row.put("clientId", clientId);
                    row.put("contentId", p[3]);
                    row.put(p[4], StubServer.data.getProperty(key));
                }
            }
            return rows;
        });
    }

    static boolean done(Object status) {
        return status != null && List.of("completed", "complete", "passed").contains(status.toString().toLowerCase());
    }

    /** Stores each sent row over the learner's row for that item; answers all of the learner's rows of this kind. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> sync(String rows, String kind, Map<String, String> keys) {
        List<Object> sent = rows == null ? List.of() : (List<Object>) new StubServer.JsonReader(rows).value();
        String learnerId = null;
        for (Object o : sent) {
            Map<String, Object> row = (Map<String, Object>) o;
            learnerId = String.valueOf(row.get("learnerId"));
            if (!known(learnerId, String.valueOf(row.get("clientId")))) {
                return StubServer.fail("Unknown learner");
            }
            Map<String, Object> stored = rows(learnerId, String.valueOf(row.get("clientId"))).computeIfAbsent(kind, k -> new ConcurrentHashMap<>())
                    .computeIfAbsent(String.valueOf(row.get("contentId")), k -> new LinkedHashMap<>());
            String status = COMPLETION.get(kind).get(0), date = COMPLETION.get(kind).get(1);
            Map<String, Object> before = new LinkedHashMap<>(stored);
            stored.putAll(row);
            if (done(before.get(status)) && !done(row.get(status))) {
                stored.put(status, before.get(status));
                stored.put(date, before.get(date));
            }
        }
        StringBuilder held = new StringBuilder();
        if (learnerId != null) {
            progress.get(learnerId).get(kind).forEach((id, row) -> held.append(" ").append(id).append("=").append(row.get(COMPLETION.get(kind).get(0))));
        }
        System.out.println("Synced " + sent.size() + " " + kind + " rows of learner " + learnerId + "; it holds" + held);
        List<Map<String, Object>> out = new java.util.ArrayList<>();
        if (learnerId != null) {
            for (Map<String, Object> stored : progress.get(learnerId).get(kind).values()) {
                Map<String, Object> row = new LinkedHashMap<>();
                keys.forEach((read, key) -> row.put(read, stored.get(key) == null ? "" : stored.get(key)));
                out.add(row);
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("rows", out);
        return reply;
    }
}
