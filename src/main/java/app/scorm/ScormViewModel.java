/*
 * Turns a course's imsmanifest.xml into an HTML player page. loadManifest runs ManifestLoadTask,
 * which reads the manifest from a URL or from the course folder on a background thread and parses
 * it with a SAX ManifestContentHandler. Back on the main thread, the task derives the launch URL
 * and calls buildScoPage. buildScoPage fills the runtime fields from the SCO's stored content, or
 * from first-attempt defaults, and writes them as escaped JavaScript literals after the runtime
 * asset scripts. It then publishes the page through pageData for the fragment to load.
 */
package app.scorm;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.tracking.CourseItem;
import app.util.UserSession;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import parser.ManifestContentHandler;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ScormViewModel extends ViewModel {
    /**
     * Holds the latest built page. buildScoPage calls setValue, which must run on the main thread;
     * onPostExecute provides that.
     */
    public final MutableLiveData<PageResult> pageData = new MutableLiveData<>();
    /**
     * Result of the most recent parseManifest call.
     */
    public Vector<Object> items;

    public LiveData<PageResult> getPageData() {
        return pageData;
    }

    /**
     * Returns the handler's items with the first title appended as the last element, or "" when
     * there is no title. A manifest with no items therefore yields a one-element list, which
     * onPostExecute ignores. On a SAX or I/O error during parsing it returns the empty vector
     * created at the start.
     */
    public Vector<Object> parseManifest(InputStream inputStream) {
        items = new Vector<Object>();
        SAXParserFactory factory = SAXParserFactory.newInstance();
        SAXParser saxParser = null;
        try {
            saxParser = factory.newSAXParser();
        } catch (ParserConfigurationException e) {
            String msg = e.getMessage();
            Log.e("ConfigurationException", "" + msg);
        } catch (SAXException e) {
            String msg = e.getMessage();
            Log.e("SAXException", "" + msg);
        }

        XMLReader xmlReader = null;
        try {
            xmlReader = saxParser.getXMLReader();
            // The manifest may come from the network, so external entities are not resolved
            xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException e) {
            String msg = e.getMessage();
            Log.e("SAXException", "" + msg);
        }
        ManifestContentHandler contentHandler = new ManifestContentHandler();
        xmlReader.setContentHandler(contentHandler);
        try {
            xmlReader.parse(new InputSource(inputStream));
        } catch (SAXException e) {
            Log.e("SAX Parser Exception", "" + e.getMessage());
            return items;
        } catch (IOException e) {
            String msg = e.getMessage();
            Log.e("IOException", "" + msg);
            return items;
        }
        if (items != null) {
            if (!items.isEmpty())
                items.clear();
        }
        items = contentHandler.getItems();
        // Appending after the handler's items fixes the layout onPostExecute reads: element 0 and
        // element 1 come from the handler, and the title comes last.
        items.add(contentHandler.getTitles().isEmpty() ? "" : contentHandler.getTitles().get(0));
        for (int i = 0; i < items.size(); i++) {

        }
        return items;

    }

    @SuppressLint("StaticFieldLeak")
    public class ManifestLoadTask extends AsyncTask<Void, Void, List<Object>> {
        public final CourseItem sco;

        public ManifestLoadTask(CourseItem sco) {
            this.sco = sco;
        }

        @Override
        public List<Object> doInBackground(Void... args) {

            /** Read the manifest and update object list */
            try {
                // A launch path starting with http is opened directly as the manifest URL. Any
                // other path is treated as a folder that contains imsmanifest.xml.
                // Try-with-resources closes the stream after parsing, and an I/O failure returns
                // an empty list, so no page is published.
                if (sco.getLaunchPath().startsWith("http")) {
                    URL url = new URL(sco.getLaunchPath());
                    try (InputStream in = url.openStream()) {
                        return parseManifest(in);
                    }
                } else {
                    try (InputStream in = new FileInputStream(new File(sco.getLaunchPath()
                                                                      + "/imsmanifest.xml"))) {
                        return parseManifest(in);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                return new ArrayList<>();
            }
        }

        @Override
        public void onPostExecute(List<Object> objs) {
            super.onPostExecute(objs);

            // At least two elements are needed. Element 0 is used as the launch file name, and
            // element 1 is passed to buildScoPage as the SCO identifier.
            if (objs != null && objs.size() > 1) {
                String launchUrl = sco.getLaunchPath().replace("imsmanifest.xml",
                                                               objs.get(0).toString());
                if (!launchUrl.startsWith("http")) {
                    File lUrl = new File(launchUrl);
                    launchUrl = "file:///" + lUrl.getAbsolutePath();
                }
                // The base URL is stored in UserSession before the page is built and published.
                UserSession.getInstance().setBaseUrl(launchUrl);
                buildScoPage(sco, launchUrl + "/" + objs.get(0).toString(), objs.get(1).toString());
            }
        }
    }

    /**
     * The result is not returned. It reaches callers later through pageData, set on the main
     * thread when the task completes.
     */
    public void loadManifest(CourseItem sco) {
        new ManifestLoadTask(sco)
            .execute();
    }

    /**
     * Returns the trimmed text between the first '>' and the first '<' that follow the first
     * occurrence of strTag. It returns "" when the tag is absent, when either argument is null
     * (the thrown IllegalArgumentException is caught) or when any other exception occurs.
     */
    public String extractTagValue(String strTag, String strMessage)

    {
        int strOpentag;

        String strTagValue = null;

        try {
            if (strMessage == null) {
                throw new IllegalArgumentException(
                    "Input string cannot be null");
            }

            if (strTag == null) {
                throw new IllegalArgumentException(
                    "Desired string cannot be null");
            }

            // indexOf finds the tag name itself, not its bracket. For
            // <lesson_status>passed</lesson_status> it finds index 1, so '>' is at 14 and the next
            // '<' is at 21, and substring(15, 21) gives passed.
            strOpentag = strMessage.indexOf(strTag);
            if (strOpentag == -1) {
                return "";
            }

            int firstTagPosition = strMessage.indexOf(">", strOpentag);

            int secondTagPosition = strMessage.indexOf("<", strOpentag);

            // When no '<' follows, the value runs to the end of the message.
            if (secondTagPosition == -1) {
                secondTagPosition = strMessage.length();
            }

            strTagValue = strMessage.substring(firstTagPosition + 1,
                                               secondTagPosition)
                .trim();
        } catch (Exception e) {
            e.printStackTrace();
            strTagValue = "";
        }

        return strTagValue;

    }

    /**
     * scoMappingArray is built in a fixed order: the identifier at 0, the core and student-data
     * fields at 1 to 18, and a nested objectives vector at 19. The scripts below read these
     * entries back by index, so inserting or reordering an entry shifts every later field.
     */
    public final void buildScoPage(CourseItem sco, String absoluteLaunchLink, String studentId) {
        Vector<Object> scoMappingArray = new Vector<Object>(); //Array to hold SCO tracking data

        //this array will be used for fetching the SCOs description fields

        scoMappingArray.addElement(studentId); //SCO identifier

        Vector objectiveCnt;
        // When stored content exists, every field comes from extractTagValue, and a missing tag
        // gives an empty string rather than the first-attempt default.
        if (sco.getContent() != null && !sco.getContent().trim().isEmpty()) {
            scoMappingArray.addElement(extractTagValue("lesson_location", sco.getContent()));
            scoMappingArray.addElement("credit"); //Static value
            scoMappingArray.addElement(extractTagValue("lesson_status", sco.getContent()));
            scoMappingArray.addElement("ab-initio"); //Static value
            scoMappingArray.addElement(extractTagValue("raw", sco.getContent())); //Score Raw
            scoMappingArray.addElement(extractTagValue("max", sco.getContent())); //Score Max
            scoMappingArray.addElement(extractTagValue("min", sco.getContent())); //Score Min
            scoMappingArray.addElement(extractTagValue("total_time", sco.getContent())); //Total Time
            scoMappingArray.addElement("normal"); //Lesson mode
            scoMappingArray.addElement(extractTagValue("exit", sco.getContent())); //Exit
            scoMappingArray.addElement(extractTagValue("session_time", sco.getContent())); //Session Time
            scoMappingArray.addElement(extractTagValue("suspend_data", sco.getContent())); //Suspend Data
            scoMappingArray.addElement(extractTagValue("launch_data", sco.getContent())); //Launch Data
            scoMappingArray.addElement(extractTagValue("comments", sco.getContent())); //Comments
            scoMappingArray.addElement(
                extractTagValue("comments_from_lms", sco.getContent())); //Comments from LMS
            scoMappingArray.addElement(extractTagValue("mastery_score", sco.getContent())); //Mastery Score
            scoMappingArray.addElement(extractTagValue("max_time_allowed", sco.getContent())); //Max Time
            scoMappingArray.addElement(extractTagValue("time_limit_action", sco.getContent()));
            //Time Limit Action
            objectiveCnt = new Vector();
            objectiveCnt.addElement(extractTagValue("_count", sco.getContent())); //Objectives Count
        } else {
            // No tracking data stored yet: defaults for a first attempt
            scoMappingArray.addElement(""); //Lesson location
            scoMappingArray.addElement("credit"); //Static value
            scoMappingArray.addElement("Not Attempted"); //Lesson status
            scoMappingArray.addElement("ab-initio"); //Static value
            scoMappingArray.addElement(""); //Score Raw
            scoMappingArray.addElement(""); //Score Max
            scoMappingArray.addElement(""); //Score Min
            scoMappingArray.addElement("0000:00:00.00"); //Total Time
            scoMappingArray.addElement("normal"); //Lesson mode
            scoMappingArray.addElement("undefined"); //Exit
            scoMappingArray.addElement("0000:00:00.00"); //Session Time
            scoMappingArray.addElement(""); //Suspend Data
            scoMappingArray.addElement(""); //Launch Data
            scoMappingArray.addElement(""); //Comments
            scoMappingArray.addElement(""); //Comments from LMS
            scoMappingArray.addElement(""); //Mastery Score
            scoMappingArray.addElement(""); //Max Time
            scoMappingArray.addElement(""); //Time Limit Action
            objectiveCnt = new Vector();
            objectiveCnt.addElement("0"); //Objectives Count
        }
        scoMappingArray.addElement(objectiveCnt);

        // Declares the page-level arrays and counters, plus getScoDetails, which records the
        // current SCO link and id and passes them to assignCurrentSco. CurriculumId and CourseId
        // are written without quotes, so they become bare JavaScript expressions.
        String javaScriptStmts_First =
            "<script  language='JavaScript' type='text/javascript'>"
            + "var arrSCO = [];" + "\tvar arrManifestNodes= [];" + "\tvar arrScoCounter=0;"
            + "\tvar CurriculumId = " + sco.getCurriculumId() + ";" + "\tvar CourseId = "
            + sco.getCourseId() + ";" + "\tvar arrScoCounter=0;" + "\tvar counter=0;"
            + "\tvar current_sco_id;" + " \tvar current_sco_link;"
            + "\tfunction getScoDetails(sco_link,sco_id){"
            + "\tcurrent_sco_id = sco_id;"
            + "\tcurrent_sco_link = sco_link;"
            + "\tassignCurrentSco(sco_link,sco_id);"
            + " \t}"
            + "\t</script>";

        // Creates oSCO as a CSCO and assigns each field as a single-quoted string, in the index
        // order of scoMappingArray. Each value goes through escapeJs, so a quote, backslash or '<'
        // in stored data stays inside its literal.
        String javaScriptStmts_Second =
            "\t<script language='JavaScript' type='text/javascript'>" + "\toSCO = new CSCO();"
            + "\toSCO.cmi___version='3.4';" +

            "\toSCO.identifier='" + escapeJs(scoMappingArray.elementAt(0)) + "';" +

            "\toSCO.cmi__core__student_id=" + sco.getStudentId() + ";" + "\toSCO.cmi__core__student_name='jordan';" +
            "\toSCO.cmi__core__lesson_location='"
            + escapeJs(scoMappingArray.elementAt(1)) + "';" +
            "\toSCO.cmi__core__credit = '" + escapeJs(scoMappingArray.elementAt(2)) + "';" +
            "\toSCO.cmi__core__lesson_status = '" + escapeJs(scoMappingArray.elementAt(3)) + "';" +
            "\toSCO.cmi__core__entry = '" + escapeJs(scoMappingArray.elementAt(4)) + "';" +
            "\toSCO.cmi__core__score__raw='" + escapeJs(scoMappingArray.elementAt(5)) + "';" +
            "\toSCO.cmi__core__score__max='" + escapeJs(scoMappingArray.elementAt(6)) + "';" +
            "\toSCO.cmi__core__score__min='" + escapeJs(scoMappingArray.elementAt(7)) + "';" +
            "\toSCO.cmi__core__total_time = '" + escapeJs(scoMappingArray.elementAt(8)) + "';" +
            "\toSCO.cmi__core__lesson_mode = '" + escapeJs(scoMappingArray.elementAt(9)) + "';" +
            "\toSCO.cmi__core__exit='" + escapeJs(scoMappingArray.elementAt(10)) + "';" +
            "\toSCO.cmi__core__session_time='" + escapeJs(scoMappingArray.elementAt(11)) + "';" +
            "\toSCO.cmi__suspend_data='" + escapeJs(scoMappingArray.elementAt(12)) + "';" +
            "\toSCO.cmi__launch_data='" + escapeJs(scoMappingArray.elementAt(13)) + "';" +
            "\toSCO.cmi__comments='" + escapeJs(scoMappingArray.elementAt(14)) + "';" +
            "\toSCO.cmi__comments_from_lms='" + escapeJs(scoMappingArray.elementAt(15)) + "';" +
            "\toSCO.cmi__student_data__mastery_score='" + escapeJs(scoMappingArray.elementAt(16)) + "';" +
            "\toSCO.cmi__student_data__max_time_allowed='" + escapeJs(scoMappingArray.elementAt(17)) + "';" +
            "\toSCO.cmi__student_data__time_limit_action='"
            + escapeJs(scoMappingArray.elementAt(18)) + "';" + "\t</script>";

        String fnAllocation = "" + javaScriptStmts_First + javaScriptStmts_Second;

        /**
         * Objectives Script
         */
        //JavaScript for Objectives
        Vector htObjective = (Vector) scoMappingArray.elementAt(19);

        // The objectives script is added only when the vector holds at least five entries and the
        // first is not "0". Its entries are read as id, raw, max, min and status.
        if (htObjective.size() > 4 && !htObjective.elementAt(0).equals("0")) {
            fnAllocation += "<script language='JavaScript' type='text/javascript'>"
                + "oSCO.cmi__objectives___" + 0 + "__id='" + escapeJs(htObjective.elementAt(0)) + "';"
                + "oSCO.cmi__objectives___" + 1 + "__score__raw='" + escapeJs(htObjective.elementAt(1)) + "';"
                + "oSCO.cmi__objectives___" + 2 + "__score__max='" + escapeJs(htObjective.elementAt(2)) + "';"
                + "oSCO.cmi__objectives___" + 3 + "__score__min='" + escapeJs(htObjective.elementAt(3)) + "';"
                + "oSCO.cmi__objectives___" + 4 + "__status='" + escapeJs(htObjective.elementAt(4)) + "'"
                + "</script>";
        }

        /**
         * Data Script
         */
        String dataScript = "\t<script language='JavaScript' type='text/javascript'>"
            + "\toSCO.cmi__objectives___count='0';" + "\tarrSCO[arrScoCounter]=oSCO;"
            + "\tarrManifestNodes[arrScoCounter]=oSCO;" + "\tarrScoCounter ++;  getScoDetails('"
            + escapeJs(absoluteLaunchLink) + "','" + escapeJs(scoMappingArray.elementAt(0))
            + "');"
            + "</script>";
        // The data script comes last, after oSCO is filled. It sets the objectives count to '0',
        // stores oSCO at the current counter in both arrays, advances the counter and calls
        // getScoDetails with the escaped launch link and identifier.
        fnAllocation += dataScript;

        String scoStr = fnAllocation;

        // The head loads the runtime asset scripts in order. The body holds an iframe named
        // widget, then script.js, then the inline scripts. Because these scripts run in document
        // order, the inline calls find everything the earlier scripts define.
        String htmlContent =
            "<html><head>" + "\t<meta name='HandheldFriendly' content='True'>"
            + "\t<meta name='MobileOptimized' content='320'>"
            + "\t<meta name='viewport' content='width=device-width,height=device-height,initial-scale=1.0,maximum-scale=1.0'/>"
            + "\t<meta http-equiv='Content-Type' content='text/html; charset=UTF-8'/>"
            + "\t<style  type='text/css'> body {width:100%; height: 100%; margin: 1; padding: 0 ;bgcolor } </style>"
            + "\t<script language='JavaScript'  type='text/javascript' src='file:///android_asset/LMSRTEWrapperJS.js'></script>"
            + "\t<script language='JavaScript' type='text/javascript' src='file:///android_asset/Master.js'></script>"
            + "\t<script language='JavaScript' type='text/javascript' src='file:///android_asset/RTEMaster.js'></script>"
            + "\t<script language='JavaScript' type='text/javascript' src='file:///android_asset/ScormValidations.js'></script>"
            + "\t<script language='JavaScript' type='text/javascript' src='file:///android_asset/APIWrapper.js'></script>"
            + "\t</head>" + "\t<body style='padding:0px;margin:0px' >"
            + "\t<iframe  id='frame' name='widget' src ='#'"
            + " width='100%' height='100%' marginheight='0' marginwidth='1' frameborder='yes'"
            + " scrolling='yes'></iframe>"
            + "\t<script language='JavaScript' type='text/javascript' src='file:///android_asset/script.js'></script>"
            + "" + scoStr +
            "" + "\t</body>" + "\t</html>";
        // The same HTML is saved in UserSession and published. PageResult also carries the SCO, so
        // the observer knows which SCO the page belongs to.
        UserSession.getInstance()
                   .saveHtml(htmlContent);
        pageData.setValue(new PageResult(PageResult.STATUS_OK, htmlContent, sco));
    }

    private static String escapeJs(Object value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '<': sb.append("\\u003C"); break;
                case '>': sb.append("\\u003E"); break;
                case '&': sb.append("\\u0026"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }


    /**
     * Immutable value published through pageData. STATUS_OK is the only status defined here, and
     * loadPage shows the HTML only for it.
     */
    public class PageResult {
        public static final int STATUS_OK = 0;

        public final int status;
        public final String html;
        public final CourseItem sco;

        public PageResult(int status, String html, CourseItem sco) {
            this.status = status;
            this.html = html;
            this.sco = sco;
        }

        public String getHtml() {
            return html;
        }

        public CourseItem getSco() {
            return sco;
        }

        public int getStatus() {
            return status;
        }
    }
}
