/*
 * The learning portal's pages that the app's web views load (package-less, part of the server stand-in):
 * GET /<org>/navigationcontroller signs the learner in by client key and e-mail and sends the browser on to the
 * requested page (uniqueIdentifier4: learningplan -> lr/my_learning.jsp, calendar -> lr/calendar.jsp) with a
 * session cookie (the browser's session of that learner goes on, where it has one); GET /<org>/lr/<page>.jsp
 * serves the portal's pages for that session as small HTML;
 * lr/lr_logout.jsp ends it. Without a session the portal sends the browser to /<org>/login/ with
 * errorCode=SessionTimeOut; an unknown key or e-mail goes to lr/access.jsp with errorCode=invalid_access.
 * The first learning plan page of a session has a script that hands the learner's details to the app
 * (mobileApp.getUserInfoInAndroid).
 * An organisation with SSO has a plain stand-in of its identity provider: GET /<org>/sso/start lists its learners as
 * links, and /<org>/sso/signin?learner=<username> signs that learner in and sends the browser on to the learning plan.
 */

import com.sun.net.httpserver.HttpExchange;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class PortalPages {

    static final Map<String, String> sessions = new ConcurrentHashMap<>(); // session id -> username
    static final Set<String> handed = ConcurrentHashMap.newKeySet(); // sessions whose page has handed the details

    /** Serves the page at path, or returns false when path is no portal page. */
    static boolean serve(HttpExchange ex, String path, Map<String, String> query) throws Exception {
        String[] part = path.substring(1).split("/", 2);
        String org = StubServer.findOrg(part[0]);
        if (org == null || part.length < 2 || !(part[1].equals("navigationcontroller") || part[1].equals("login/") || part[1].matches("lr/\\w+\\.jsp|sso/(start|signin)"))) {
            return false;
        }
        String root = "/" + part[0] + "/";
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        String id = cookie == null ? "" : cookie.replaceAll(".*JSESSIONID=([0-9a-f]+).*", "$1");
        String user = sessions.get(id);
        boolean sso = part[1].equals("sso/signin");
        if (part[1].equals("navigationcontroller") || sso) {
            String learner = sso ? (StubServer.lrn(query.get("learner"), "org").equals(org) ? query.get("learner") : null)
                    : org.equals(StubServer.findOrg(query.get("clientKey"))) ? StubServer.findLearner(org, query.get("uniqueIdentifier3")) : null;
            if (learner == null) {
                redirect(ex, root + "lr/access.jsp?errorCode=invalid_access", null);
                return true;
            }
            if (sso || !learner.equals(user)) {
                id = Long.toHexString(StubServer.random.nextLong() & Long.MAX_VALUE);
                sessions.put(id, learner);
            }
            redirect(ex, root + ("calendar".equals(query.get("uniqueIdentifier4")) ? "lr/calendar.jsp" : "lr/my_learning.jsp"),
                    "JSESSIONID=" + id + "; Path=" + root);
            return true;
        }
        String page = part[1];
        if (page.equals("login/")) {
            html(ex, "Sign in", "<p>Your session has ended. Sign in again from the app.</p>");
        } else if (page.equals("lr/access.jsp")) {
            html(ex, "No access", "<p>This learner has no access to the portal.</p>");
        } else if (page.equals("sso/start")) {
            StringBuilder links = new StringBuilder();
            for (String learner : StubServer.ids("learner")) {
                if (StubServer.lrn(learner, "org").equals(org)) {
                    links.append("<p><a href=\"").append(root).append("sso/signin?learner=").append(learner).append("\">")
                            .append(StubServer.lrn(learner, "firstname")).append(" ").append(StubServer.lrn(learner, "lastname")).append("</a></p>");
                }
            }
            html(ex, "Sign in with your organisation account", links.toString());
        } else if (user == null || !StubServer.lrn(user, "org").equals(org)) {
            redirect(ex, root + "login/?errorCode=SessionTimeOut", null);
        } else if (page.equals("lr/lr_logout.jsp")) {
            sessions.remove(id);
            html(ex, "Signed out", "<p>You have signed out.</p>");
        } else if (page.equals("lr/my_learning.jsp")) {
            String curr = query.get("currId");
            html(ex, "My learning", "<p>Welcome, " + StubServer.lrn(user, "firstname") + " " + StubServer.lrn(user, "lastname") + "</p>"
                    + (curr == null || curr.isEmpty() ? "<p>Your learning plan</p>" : "<p>Curriculum " + curr + "</p>")
                    + "<a href=\"lr_logout.jsp\">Sign out</a>"
                    + (handed.add(id) ? "<script>if (window.mobileApp) mobileApp.getUserInfoInAndroid(\"learnerId=" + StubServer.lrn(user, "learnerid")
                    + "&clientId=" + StubServer.org(org, "clientid") + "&emailId=" + StubServer.lrn(user, "email")
                    + "&langId=" + StubServer.lrn(user, "languageId") + "\");</script>" : ""));
        } else if (page.equals("lr/m_lrnassessmentrequest.jsp")) {
            html(ex, "Assessment requests", "<p>Assessment requests for " + StubServer.lrn(user, "firstname") + "</p>");
        } else if (page.equals("lr/calendar.jsp")) {
            html(ex, "Calendar", "<p>Calendar of " + StubServer.lrn(user, "firstname") + "</p>");
        } else {
            StubServer.send(ex, 404, "text/html", "<html><body>Not found</body></html>");
        }
        return true;
    }

    static void redirect(HttpExchange ex, String to, String cookie) throws Exception {
        ex.getResponseHeaders().set("Location", to);
        if (cookie != null) {
            ex.getResponseHeaders().set("Set-Cookie", cookie);
        }
        ex.sendResponseHeaders(302, -1);
    }

    static void html(HttpExchange ex, String title, String body) throws Exception {
        StubServer.send(ex, 200, "text/html; charset=utf-8", "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>");
    }
}
