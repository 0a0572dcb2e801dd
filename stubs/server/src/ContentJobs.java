/*
 * The server stand-in's content part: the items a learner downloads for offline use from the portal
 * (course, video or podcast, reference material), the download status the app reports back, and
 * batch attendance marked by scanning a session's QR code. Data: the "content", "curr" and "batch"
 * entries of data.properties, and the learner's progress OfflineJobs holds (a download answers with it).
 * At start-up it makes the files it serves from stubs/server/content (a course folder is served as its zip)
 * and the QR pictures a trainer would show: one per batch session, and each organisation's encrypted
 * sign-in QR (a QR without a batch).
 */

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;

import crypto.CryptoUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class ContentJobs {

    /** learner id -> content id -> the last download status the app reported. */
    static final Map<String, Map<String, Map<String, String>>> downloads = new ConcurrentHashMap<>();
    /** learner id -> the sessions marked attended. */
    static final Map<String, List<Map<String, String>>> attendance = new ConcurrentHashMap<>();

    static void register(Map<String, StubServer.Job> plain, Map<String, StubServer.Job> enc, Map<String, Supplier<Object>> views) {
        enc.put("getNotifications", (in, b) -> item(in, "Course"));
        enc.put("getBranding", (in, b) -> item(in, "Video", "podcast"));
        enc.put("getReport", (in, b) -> item(in, "ReferenceMaterial"));
        enc.put("getCertificates", (in, b) -> status(in, "cDownloadStatus", "Course"));
        enc.put("getCalendar", (in, b) -> status(in, "vDownloadStatus", "Video", "podcast"));
        enc.put("getHistory", (in, b) -> status(in, "refdownloadStatus", "ReferenceMaterial"));
        enc.put("getMessages", (in, b) -> attend(in));
        views.put("/stub/downloads", () -> downloads);
        views.put("/stub/attendance", () -> attendance);
    }

    /** The content files, and the QR pictures, served under /files/ (dir: the data file's folder). */
    static void start(File dir, int port) throws Exception {
        for (String id : StubServer.ids("content")) {
            File source = new File(dir, "content/" + get("content", id, "source"));
            StubServer.files.put("/" + get("content", id, "file"), source.isDirectory() ? zip(source) : Files.readAllBytes(source.toPath()));
        }
        for (String batch : StubServer.ids("batch")) {
            for (String session : get("batch", batch, "sessions").split(",")) {
                Map<String, Object> qr = new LinkedHashMap<>();
                qr.put("batchId", batch);
                qr.put("sessionId", session);
                qr.put("currId", get("batch", batch, "curr"));
                qr.put("batchStartedOn", get("batch", batch, session + ".start"));
                qr.put("batchEndedOn", get("batch", batch, session + ".end"));
                StubServer.files.put("/files/batches/" + batch + "-" + session + ".png", qr(qr));
            }
        }
        for (String org : StubServer.ids("org")) {
            Map<String, Object> qr = new LinkedHashMap<>();
            qr.put("clientKey", StubServer.org(org, "clientkey"));
            qr.put("contextPath", "http://127.0.0.1:" + port + "/" + StubServer.org(org, "url"));
            StubServer.files.put("/files/qr/" + org + ".png", qr(qr));
        }
    }

    /** What the app needs to download one item, for a learner of the item's curriculum. */
    static Map<String, Object> item(Map<String, String> in, String... types) {
        String id = in.get("contentId");
        String error = check(in, id, types);
        if (error != null) {
            return StubServer.fail(error);
        }
        String curr = get("content", id, "curr");
        String type = get("content", id, "type");
        String file = "/" + get("content", id, "file");
        Map<String, Object> out = StubServer.ok();
        out.put("clientId", in.get("clientId"));
        out.put("learnerId", in.get("learnerId"));
        out.put("contentId", id);
        out.put("currId", curr);
        out.put("currName", get("curr", curr, "name"));
        out.put("attempts", "0");
        out.put("mandatory", get("content", id, "mandatory"));
        out.put("sequence", get("content", id, "sequence"));
        out.put("currStatus", "In Progress");
        out.put("currStartDate", get("curr", curr, "start"));
        out.put("currEndDate", get("curr", curr, "end"));
        out.put("lastAccessedOn", "");
        out.put("previousContentStatus", "");
        out.put("previousContentType", "");
        if (type.equals("Course")) {
            out.put("cpdPoints", get("content", id, "cpd"));
            out.put("dtUpdatedON", get("content", id, "updated"));
            out.put("courseName", get("content", id, "name"));
            out.put("courseType", "html");
            out.put("image", "");
            out.put("seatmins", get("content", id, "minutes"));
            out.put("onlineFilePath", file);
            out.put("accessStatus", "Not Started");
            out.put("startedOn", "");
            out.put("completedOn", "");
            out.put("timesepnt", "0");
            out.put("Scodata", "");
            return held(in, id, "course", out);
        }
        out.put("contentCPDPoints", get("content", id, "cpd"));
        out.put("dtUpdatedOn", get("content", id, "updated"));
        out.put("contentName", get("content", id, "name"));
        out.put(type.equals("ReferenceMaterial") ? "contentType" : "type", type);
        out.put(type.equals("ReferenceMaterial") ? "contentSeatTime" : "seekTime", type.equals("ReferenceMaterial") ? "" : "0");
        out.put("filepath", file);
        out.put("learnerContStatus", "Not Started");
        out.put("dtStartedOn", "");
        out.put("dtCompletedOn", "");
        out.put("timespent", "0");
        out.put(type.equals("ReferenceMaterial") ? "CurrCertification" : "currCertification", get("curr", curr, "certificate"));
        return held(in, id, type.equals("ReferenceMaterial") ? "reference" : "video", out);
    }

    /** The learner's progress on the item as OfflineJobs holds it (as the app syncs it) over the answer's "Not Started" values. */
    static Map<String, Object> held(Map<String, String> in, String id, String kind, Map<String, Object> out) {
        Map<String, Object> row = OfflineJobs.rows(in.get("learnerId"), in.get("clientId")).getOrDefault(kind, Map.of()).getOrDefault(id, Map.of());
        for (String key : List.of("attempts", "lastAccessedOn", "accessStatus", "startedOn", "completedOn", "timesepnt", "Scodata",
                "learnerContStatus", "dtStartedOn", "dtCompletedOn", "timespent", "seekTime", "contentSeatTime")) {
            if (out.containsKey(key) && row.get(key) != null && !String.valueOf(row.get(key)).isEmpty()) {
                out.put(key, String.valueOf(row.get(key)));
            }
        }
        return out;
    }

    /** Records whether the learner holds the item on the device ("yes") or removed it ("no"). */
    static Map<String, Object> status(Map<String, String> in, String field, String... types) {
        String id = in.get("contentId");
        String error = check(in, id, types);
        String value = in.get(field);
        if (error == null && !"yes".equals(value) && !"no".equals(value)) {
            error = "Download status must be yes or no";
        }
        if (error != null) {
            return StubServer.fail(error);
        }
        Map<String, String> row = new LinkedHashMap<>();
        row.put("type", get("content", id, "type"));
        row.put("name", get("content", id, "name"));
        row.put("currId", in.get("currId"));
        row.put("downloaded", value);
        downloads.computeIfAbsent(in.get("learnerId"), k -> new ConcurrentHashMap<>()).put(id, row);
        System.out.println("Download status of content " + id + " for learner " + in.get("learnerId") + ": " + value);
        return StubServer.ok();
    }

    /** Marks the learner attended at a session of a batch they belong to, once. */
    static Map<String, Object> attend(Map<String, String> in) {
        String batch = in.get("batchId");
        String session = in.get("sessionId");
        String learner = in.get("learnerId");
        String error = learner(in) == null ? "Learner not found"
                : batch == null || get("batch", batch, "curr").isEmpty() || !Arrays.asList(get("batch", batch, "sessions").split(",")).contains(session)
                || !get("batch", batch, "curr").equals(in.get("currId")) ? "This QR code is not for a session of your batches"
                : !Arrays.asList(get("batch", batch, "learners").split(",")).contains(learner) ? "You are not enrolled in this batch"
                : attendance.getOrDefault(learner, List.of()).stream().anyMatch(m -> m.get("batchId").equals(batch) && m.get("sessionId").equals(session))
                ? "Your attendance for this session is already marked" : null;
        if (error != null) {
            return StubServer.fail(error);
        }
        Map<String, String> mark = new LinkedHashMap<>();
        for (String key : List.of("batchId", "sessionId", "currId", "status", "markedBy", "timezone")) {
            mark.put(key, in.get(key));
        }
        mark.put("markedOn", LocalDateTime.now().withNano(0).toString());
        attendance.computeIfAbsent(learner, k -> new ArrayList<>()).add(mark);
        System.out.println("Attendance of learner " + learner + ": batch " + batch + ", session " + session + " " + in.get("status"));
        Map<String, Object> out = StubServer.ok();
        out.put("successMsg", "Attendance marked for " + get("batch", batch, "name") + ", session " + session);
        return out;
    }

    /** Why the learner may not have this item, or null. */
    static String check(Map<String, String> in, String id, String... types) {
        if (learner(in) == null) {
            return "Learner not found";
        }
        if (id == null || !Arrays.asList(types).contains(get("content", id, "type"))) {
            return "Content not found";
        }
        String curr = get("content", id, "curr");
        if (!curr.equals(in.get("currId")) || !Arrays.asList(get("curr", curr, "learners").split(",")).contains(in.get("learnerId"))) {
            return "You are not enrolled in this curriculum";
        }
        return null;
    }

    /** The learner with this learnerId in the organisation with this clientId, or null. */
    static String learner(Map<String, String> in) {
        for (String user : StubServer.ids("learner")) {
            if (StubServer.lrn(user, "learnerid").equals(in.get("learnerId"))
                    && StubServer.org(StubServer.lrn(user, "org"), "clientid").equals(in.get("clientId"))) {
                return user;
            }
        }
        return null;
    }

    static String get(String kind, String id, String field) {
        return StubServer.data.getProperty(kind + "." + id + "." + field, "");
    }

    static byte[] zip(File folder) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (File f : folder.listFiles()) {
                out.putNextEntry(new ZipEntry(f.getName()));
                out.write(Files.readAllBytes(f.toPath()));
                out.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** A QR picture of the app's form: the JSON in Base64, encrypted with the app's cipher. */
    static byte[] qr(Map<String, Object> payload) throws Exception {
        String text = CryptoUtils.encrypt(Base64.getEncoder().encodeToString(StubServer.json(payload).getBytes(StandardCharsets.UTF_8)));
        // ZXing cannot find a few codes again (a finder pattern seen in the data): those get another mask pattern.
        for (int mask = -1; ; mask++) {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            if (mask >= 0) {
                hints.put(EncodeHintType.QR_MASK_PATTERN, mask);
            }
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400, hints);
            BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            if (mask == 7 || text.equals(read(image))) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(image, "png", out);
                return out.toByteArray();
            }
        }
    }

    /** The text a QR scanner finds in the picture, or null. */
    static String read(BufferedImage image) {
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, List.of(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels))), hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
