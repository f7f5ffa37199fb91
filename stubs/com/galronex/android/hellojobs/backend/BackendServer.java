/*
 * A stand-in for the HelloJobs and Znz backends, for tests and the start.
 *
 * One small HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver):
 *   /api/   the HelloJobs API: form posts naming the call in "method" (and "Lang" CHN or ENU);
 *           answers the JSON the screens read; a refusal is HTTP 400 (401 for a bad session)
 *           with {"Success":"false","Message":...}.
 *   /znz/   the Znz API: form posts naming the call in "request_code", the user's session in the
 *           header "token"; answers {"code":"0","msg":...,"object":...}, or code "1" (refused)
 *           or "2" (no valid token) with a msg and a null object.
 *   /img/*  a tiny PNG; /page/* a tiny HTML page naming its path.
 * Every answer is computed from backend.json (beside this class, loaded fresh on each start) and
 * from what the request sent. Paths "/img/..." and "/page/..." in the data are answered as
 * "http://127.0.0.1:<port>/...".
 */
package com.galronex.android.hellojobs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {
    /** Znz envelope codes. */
    public static final String SUCCESS = "0";
    public static final String REFUSED = "1";
    public static final String NO_TOKEN = "2";
    /** HTTP statuses of refused HelloJobs calls. */
    private static final int FAILURE = 400;
    private static final int NO_USER = 401;

    /** method, table in "lookups", id key, text key, key of the optional fourth column. */
    private static final String[][] TABLES = {
            {"GetFields", "fields", "FieldId", "FieldDesc", null},
            {"GetIndustries", "industries", "IndustryId", "IndustryDesc", null},
            {"GetEmploymentStatus", "employmentStatus", "EmploymentStatusId", "TextValue", null},
            {"GetManagerialLevel", "managerialLevels", "ManagerialLevelId", "TextValue", null},
            {"GetExperiences", "experiences", "ExperienceId", "ExperienceDesc", "Years"},
            {"GetSalaries", "salaries", "SalaryId", "FieldDesc", "SalaryValue"},
            {"GetAffiliateStudyFieldGrouping", "studyFields", "StudyId", "StudyDesc", "AffiliateStudyFieldGroupingId"},
            {"GetCourseTypes", "courseTypes", "CourseId", "CourseDesc", null},
            {"GetEducationLevel", "educationLevels", "EducationLevelId", "EducationLevelDesc", null},
            {"GetCities", "cities", "CityId", "Name", null},
    };
    /** The UserBean keys RegistrationOne keeps. */
    private static final String[] USER_KEYS = {"userName", "password", "firstName", "lastName",
            "mobileNumber", "city", "macauResident", "lang", "affiliateId"};
    /** The InfoBean keys RegistrationTwo keeps as the profile. */
    private static final String[] PROFILE_KEYS = {"totalExperience", "jobExperience", "jobCategory",
            "jobSubCategory", "industry", "companyName", "jobTitle", "jobTitleText", "currentSalary",
            "privacy", "educationLevel", "studyField", "instituteName", "courseType"};
    /** The job fields a Znz save (00004) keeps; missing ones are taken from the position. */
    private static final String[] SAVE_KEYS = {"CompPositionId", "CompanyId", "FieldId", "JobTitleText",
            "ActivationDate", "CompanyName", "JobDescriptionUrl", "ApplyUrl", "IsAnonymousCompany",
            "CompanyLogoUrl"};

    private final JSONObject data;
    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, String> sessions = new HashMap<>();
    private final Set<String> applications = new HashSet<>();
    private final List<JSONObject> saved = new ArrayList<>();
    private final Map<String, String> messageStates = new HashMap<>();
    private final Map<String, JSONArray> idLists = new HashMap<>();
    private int lastSavedId;

    /** A refused call; the code is a HelloJobs HTTP status, NO_USER meaning no valid session. */
    private static class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private BackendServer(int port) throws IOException {
        data = load();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::serve);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
    }

    /** Starts a server on 127.0.0.1 with a fresh copy of the data; port 0 takes any free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String apiUrl() {
        return base() + "/api/";
    }

    public String znzUrl() {
        return base() + "/znz/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8666);
        System.out.println("HelloJobs API: " + s.apiUrl());
        System.out.println("Znz API:       " + s.znzUrl());
        System.out.println("Images:        " + s.base() + "/img/    pages: " + s.base() + "/page/");
        Thread.currentThread().join();
    }

    //region ---------- HTTP ----------

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path));
            } else if (path.startsWith("/page/")) {
                String name = escape(path.substring("/page/".length()));
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
                        + "</title></head><body><h1>" + name + "</h1><p>" + escape(path) + "</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/api") || path.startsWith("/api/")) {
                Map<String, String> p = params(ex);
                int status = 200;
                JSONObject answer;
                try {
                    synchronized (this) {
                        answer = api(p);
                    }
                } catch (Refusal r) {
                    status = r.code;
                    answer = obj("Success", "false", "Message", r.getMessage());
                }
                send(ex, status, "application/json; charset=utf-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/znz") || path.startsWith("/znz/")) {
                Map<String, String> p = params(ex);
                JSONObject envelope;
                try {
                    synchronized (this) {
                        envelope = znz(p, ex.getRequestHeaders().getFirst("token"));
                    }
                } catch (Refusal r) {
                    envelope = obj("code", r.code == NO_USER ? NO_TOKEN : REFUSED, "msg", r.getMessage(), "object", null);
                }
                String json = JSON.toJSONString(envelope, SerializerFeature.WriteMapNullValue);
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The query string and the url-encoded form body (UTF-8), body values winning. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
        return p;
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** An 8x8 PNG of one colour taken from the path, so different images look different. */
    private static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        int rgb = path.hashCode() & 0xffffff;
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static JSONObject load() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("backend.json");
        if (in == null) {
            throw new FileNotFoundException("backend.json is not beside BackendServer on the class path");
        }
        try {
            return JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        } finally {
            in.close();
        }
    }

    //endregion

    //region ---------- HelloJobs ----------

    private JSONObject api(Map<String, String> p) {
        String method = nz(p.get("method"));
        int lang = "ENU".equalsIgnoreCase(p.get("Lang")) ? 1 : 0;
        for (String[] table : TABLES) {
            if (table[0].equals(method)) {
                return obj("Items", lookup(table, lang));
            }
        }
        switch (method) {
            case "Login":
                return login(p.get("userName"), p.get("userPassword"));
            case "RegistrationOne":
                return registrationOne(regData(p));
            case "RegistrationTwo":
                return registrationTwo(regData(p));
            case "GetPositions":
                return obj("Items", findPositions(p, lang));
            case "MatchBox":
                return obj("Items", matchBox(p, lang));
            case "JobDescription":
                return jobDescription(p.get("positionId"), lang);
            case "GetCompanyDescription":
                return companyDescription(p.get("companyId"), lang);
            case "GetDetailsForApply":
                return detailsForApply(p, lang);
            case "ApplyPosiotion":
                return apply(p);
            default:
                throw new Refusal(FAILURE, "unknown method: " + method);
        }
    }

    private JSONArray lookup(String[] table, int lang) {
        JSONArray items = new JSONArray();
        for (Object o : rows(table[1])) {
            JSONArray row = (JSONArray) o;
            JSONObject item = obj(table[2], row.getString(0), table[3], row.getString(1 + lang));
            if (table[4] != null) {
                item.put(table[4], row.getString(3));
            }
            items.add(item);
        }
        return items;
    }

    private JSONObject login(String userName, String password) {
        JSONObject user = userByName(userName);
        if (user == null || !user.getString("password").equals(password)) {
            return obj("UserId", "-1", "SessionId", "-1", "resumes", obj("Items", new JSONArray()));
        }
        String userId = user.getString("userId");
        return obj("UserId", userId, "SessionId", newSession(userId),
                "FirstName", user.getString("firstName"), "LastName", user.getString("lastName"),
                "resumes", obj("Items", user.getJSONArray("resumes")));
    }

    private JSONObject registrationOne(JSONObject reg) {
        JSONObject user = pick(reg, USER_KEYS);
        if (blank(user.getString("userName")) || blank(user.getString("password"))) {
            throw new Refusal(FAILURE, "userName and password are required");
        }
        if (userByName(user.getString("userName")) != null) {
            throw new Refusal(FAILURE, "the user name " + user.getString("userName") + " is already taken");
        }
        int max = 1000;
        for (Object o : data.getJSONArray("users")) {
            max = Math.max(max, toInt(((JSONObject) o).getString("userId"), 0));
        }
        String userId = String.valueOf(max + 1);
        user.put("userId", userId);
        user.put("resumes", new JSONArray());
        user.put("profile", new JSONObject());
        data.getJSONArray("users").add(user);
        String sessionId = newSession(userId);
        return obj("UserId", userId + "_" + sessionId, "SessionId", sessionId, "Success", "true");
    }

    private JSONObject registrationTwo(JSONObject reg) {
        String userId = value(reg, "userId");
        JSONObject user = sessionUser(userId, value(reg, "sessionId"));
        JSONObject profile = pick(reg, PROFILE_KEYS);
        user.put("profile", profile);
        JSONArray resumes = user.getJSONArray("resumes");
        if (resumes.isEmpty()) {
            int max = 5000;
            for (Object u : data.getJSONArray("users")) {
                for (Object r : ((JSONObject) u).getJSONArray("resumes")) {
                    max = Math.max(max, toInt(((JSONObject) r).getString("ResumeId"), 0));
                }
            }
            String title = blank(profile.getString("jobTitleText")) ? "" : " - " + profile.getString("jobTitleText");
            resumes.add(obj("ResumeId", String.valueOf(max + 1),
                    "ResumeDesc", nz(user.getString("firstName")) + nz(user.getString("lastName")) + title));
        }
        return obj("Success", "true", "UserId", userId);
    }

    private List<JSONObject> findPositions(Map<String, String> p, int lang) {
        Set<String> fields = idSet(p.get("fieldId"));
        Set<String> industries = idSet(p.get("industryId"));
        Set<String> statuses = idSet(p.get("employmentStatusId"));
        Set<String> levels = idSet(p.get("managerialLevelId"));
        Set<String> categories = idSet(p.get("categoryId"));
        Set<String> companies = idSet(p.get("companyId"));
        String expression = nz(p.get("expression")).trim().toLowerCase();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject pos : sortedPositions()) {
            JSONObject company = company(pos.getString("company"));
            if (fields.isEmpty() || !Collections.disjoint(fields, pos.getJSONArray("fields"))) {
                if (accepts(industries, company.getString("industry"))
                        && accepts(statuses, pos.getString("status"))
                        && accepts(levels, pos.getString("level"))
                        && accepts(categories, pos.getString("level"))
                        && accepts(companies, company.getString("id"))
                        && (expression.isEmpty() || searchText(pos, company).contains(expression))) {
                    found.add(positionRow(pos, lang));
                }
            }
        }
        return found;
    }

    private static String searchText(JSONObject pos, JSONObject company) {
        return (pos.getJSONArray("title").getString(0) + "\n" + pos.getJSONArray("title").getString(1) + "\n"
                + company.getJSONArray("name").getString(0) + "\n" + company.getJSONArray("name").getString(1)).toLowerCase();
    }

    /** Positions whose field is the profile's job category or whose industry is the profile's, within its experience. */
    private List<JSONObject> matchBox(Map<String, String> p, int lang) {
        JSONObject user = sessionUser(p.get("userId"), p.get("sessionId"));
        JSONObject profile = user.getJSONObject("profile");
        String field = nz(profile.getString("jobCategory"));
        String industry = nz(profile.getString("industry"));
        int years = experienceYears(profile.getString("totalExperience"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject pos : sortedPositions()) {
            boolean fits = pos.getJSONArray("fields").contains(field)
                    || company(pos.getString("company")).getString("industry").equals(industry);
            if (fits && toInt(pos.getJSONArray("exp").getString(0), 0) <= years) {
                JSONObject row = positionRow(pos, lang);
                row.put("Role", row.getString("JobTitle"));
                row.put("Company", row.getString("CompanyName"));
                row.put("PostedIn", row.getString("PublishedOn"));
                row.put("IsWishMatch", "true");
                found.add(row);
            }
        }
        return found;
    }

    private int experienceYears(String experienceId) {
        for (Object o : rows("experiences")) {
            JSONArray row = (JSONArray) o;
            if (row.getString(0).equals(experienceId)) {
                return toInt(row.getString(3), 0);
            }
        }
        return Integer.MAX_VALUE;
    }

    private JSONObject jobDescription(String positionId, int lang) {
        JSONObject pos = position(positionId);
        if (pos == null) {
            return obj("PositionId", nz(positionId), "CompPositionId", nz(positionId));
        }
        JSONObject row = positionRow(pos, lang);
        row.put("Description", pos.getJSONArray("desc").getString(lang));
        JSONArray fields = new JSONArray();
        for (Object id : pos.getJSONArray("fields")) {
            fields.add(obj("Field", name("fields", (String) id, lang)));
        }
        row.put("Fields", fields);
        JSONArray locations = new JSONArray();
        for (Object id : pos.getJSONArray("cities")) {
            locations.add(obj("Location", name("cities", (String) id, lang)));
        }
        row.put("Locations", locations);
        return row;
    }

    private JSONObject companyDescription(String companyId, int lang) {
        JSONObject c = company(companyId);
        if (c == null) {
            return obj("CompanyId", nz(companyId));
        }
        return obj("CompanyId", c.getString("id"), "CompanyName", c.getJSONArray("name").getString(lang),
                "CompanyLogoUrl", url(c.getString("logo")), "IsAnonymousCompany", String.valueOf(c.getBooleanValue("anonymous")),
                "IndustryId", c.getString("industry"), "Industry", name("industries", c.getString("industry"), lang),
                "Description", c.getJSONArray("desc").getString(lang));
    }

    private JSONObject detailsForApply(Map<String, String> p, int lang) {
        JSONObject user = sessionUser(p.get("userId"), p.get("sessionId"));
        JSONObject pos = requirePosition(p.get("positionId"));
        boolean applied = applications.contains(user.getString("userId") + "/" + pos.getString("id"));
        return obj("Success", applied ? "false" : "true",
                "Message", applied ? "already applied for this position" : "",
                "UserId", user.getString("userId"), "FirstName", user.getString("firstName"),
                "LastName", user.getString("lastName"), "MobileNumber", user.getString("mobileNumber"),
                "PositionId", pos.getString("id"), "JobTitle", pos.getJSONArray("title").getString(lang),
                "resumes", obj("Items", user.getJSONArray("resumes")));
    }

    private JSONObject apply(Map<String, String> p) {
        JSONObject user = sessionUser(p.get("userId"), p.get("sessionId"));
        JSONObject pos = requirePosition(p.get("positionId"));
        String resumeId = nz(p.get("resumeId"));
        boolean ownResume = false;
        for (Object r : user.getJSONArray("resumes")) {
            ownResume |= resumeId.equals(((JSONObject) r).getString("ResumeId"));
        }
        if (!ownResume) {
            throw new Refusal(FAILURE, "no resume " + resumeId + " for this user");
        }
        String key = user.getString("userId") + "/" + pos.getString("id");
        if (!applications.add(key)) {
            throw new Refusal(FAILURE, "already applied for this position");
        }
        return obj("Success", "true", "PositionId", pos.getString("id"), "ResumeId", resumeId);
    }

    /** A position as the list rows and the job page show it, in the given language (0 CHN, 1 ENU). */
    private JSONObject positionRow(JSONObject pos, int lang) {
        JSONObject c = company(pos.getString("company"));
        String id = pos.getString("id");
        String title = pos.getJSONArray("title").getString(lang);
        List<String> cities = new ArrayList<>();
        for (Object city : pos.getJSONArray("cities")) {
            cities.add(name("cities", (String) city, lang));
        }
        List<String> fieldIds = pos.getJSONArray("fields").toJavaList(String.class);
        return obj("CompPositionId", id, "PositionId", id, "CompanyId", c.getString("id"),
                "JobTitle", title, "JobTitleText", title, "CompanyName", c.getJSONArray("name").getString(lang),
                "CompanyLogoUrl", url(c.getString("logo")), "IsAnonymousCompany", String.valueOf(c.getBooleanValue("anonymous")),
                "FieldId", String.join(",", fieldIds),
                "IndustryId", c.getString("industry"), "Industry", name("industries", c.getString("industry"), lang),
                "EmploymentStatusId", pos.getString("status"), "EmploymentStatus", name("employmentStatus", pos.getString("status"), lang),
                "ManagerialLevelId", pos.getString("level"), "ManagerialLevel", name("managerialLevels", pos.getString("level"), lang),
                "Location", String.join(",", cities),
                "MinExperience", pos.getJSONArray("exp").getString(0), "MaxExperience", pos.getJSONArray("exp").getString(1),
                "PublishedOn", pos.getString("date"), "ActivationDate", pos.getString("date"),
                "JobDescriptionUrl", url("/page/job/" + id), "ApplyUrl", url("/page/apply/" + id));
    }

    /** Newest first, then by id. */
    private List<JSONObject> sortedPositions() {
        List<JSONObject> list = objects("positions");
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int byDate = b.getString("date").compareTo(a.getString("date"));
                return byDate != 0 ? byDate : a.getString("id").compareTo(b.getString("id"));
            }
        });
        return list;
    }

    private JSONObject requirePosition(String id) {
        JSONObject pos = position(id);
        if (pos == null) {
            throw new Refusal(FAILURE, "no position " + id);
        }
        return pos;
    }

    private JSONObject regData(Map<String, String> p) {
        try {
            JSONObject reg = JSON.parseObject(p.get("regData"));
            if (reg != null) {
                return reg;
            }
        } catch (RuntimeException e) {
            throw new Refusal(FAILURE, "regData is not a JSON object");
        }
        throw new Refusal(FAILURE, "regData is required");
    }

    //endregion

    //region ---------- Znz ----------

    private JSONObject znz(Map<String, String> p, String token) {
        String code = nz(p.get("request_code"));
        String userId = token == null ? null : sessions.get(token);
        switch (code) {
            case "00001": {
                JSONObject user = needUser(userId);
                if (!blank(p.get("userId")) && !p.get("userId").equals(userId)) {
                    throw new Refusal(FAILURE, "userId與登入用戶不符");
                }
                return ok("登入成功", obj("user_id", userId, "userName", user.getString("userName"),
                        "firstName", user.getString("firstName"), "lastName", user.getString("lastName")));
            }
            case "00003":
                needUser(userId);
                return findSaved(userId, p.get("CompPositionId"), p.get("type")) != null ? ok("已收藏", "1") : ok("未收藏", "0");
            case "00004":
                return save(needUser(userId).getString("userId"), p);
            case "00005": {
                needUser(userId);
                int removed = 0;
                for (JSONObject row; (row = findSaved(userId, p.get("CompPositionId"), p.get("type"))) != null; removed++) {
                    saved.remove(row);
                }
                if (removed == 0) {
                    throw new Refusal(FAILURE, "沒有此記錄");
                }
                return ok("刪除成功", removed);
            }
            case "00006":
                return ok("", savedList(needUser(userId).getString("userId"), p.get("type"), p.get("order")));
            case "00007":
                return ok("", messages());
            case "00008": {
                for (JSONObject message : objects("messages")) {
                    if (message.getString("id").equals(p.get("id"))) {
                        return ok("", message);
                    }
                }
                throw new Refusal(FAILURE, "沒有此消息");
            }
            case "00009": {
                needUser(userId);
                String state = nz(p.get("message_state"));
                if (!state.equals("0") && !state.equals("1")) {
                    throw new Refusal(FAILURE, "message_state須為0或1");
                }
                messageStates.put(userId, state);
                return ok("設定成功", state);
            }
            case "00013":
                needUser(userId);
                return ok("", messageStates.containsKey(userId) ? messageStates.get(userId) : "1");
            case "00010":
                return ok("", banners(p.get("position")));
            case "00011": {
                for (JSONObject update : objects("updates")) {
                    if (update.getString("type").equals(p.get("type"))) {
                        JSONObject answer = update.clone();
                        answer.put("path", url(update.getString("path")));
                        return ok("", answer);
                    }
                }
                throw new Refusal(FAILURE, "沒有此類型的更新資料");
            }
            case "00012":
                return ok("", storeIdList(p.get("type"), p.get("listMap")));
            default:
                throw new Refusal(FAILURE, "unknown request_code: " + code);
        }
    }

    private JSONObject needUser(String userId) {
        JSONObject user = userId == null ? null : user(userId);
        if (user == null) {
            throw new Refusal(NO_USER, "請先登入");
        }
        return user;
    }

    private JSONObject save(String userId, Map<String, String> p) {
        String type = nz(p.get("type"));
        if (!type.equals("1") && !type.equals("2") && !type.equals("3")) {
            throw new Refusal(FAILURE, "type須為1、2或3");
        }
        String positionId = p.get("CompPositionId");
        if (blank(positionId)) {
            throw new Refusal(FAILURE, "CompPositionId is required");
        }
        JSONObject existing = findSaved(userId, positionId, type);
        if (existing != null && type.equals("1")) {
            return ok("已收藏", existing);
        }
        saved.remove(existing);
        JSONObject pos = position(positionId);
        JSONObject known = pos == null ? new JSONObject() : positionRow(pos, 0);
        JSONObject row = obj("id", String.valueOf(++lastSavedId), "user_id", userId, "type", type);
        for (String key : SAVE_KEYS) {
            String value = blank(p.get(key)) ? known.getString(key) : p.get(key);
            if (value != null) {
                row.put(key, value);
            }
        }
        row.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        saved.add(row);
        return ok(type.equals("1") ? "收藏成功" : "保存成功", row);
    }

    /** A blank type matches every type. */
    private JSONObject findSaved(String userId, String positionId, String type) {
        for (JSONObject row : saved) {
            if (row.getString("user_id").equals(userId) && row.getString("CompPositionId").equals(positionId)
                    && (blank(type) || row.getString("type").equals(type))) {
                return row;
            }
        }
        return null;
    }

    /** Ordered by when they were saved: "desc" (the default) newest first, "asc" oldest first. */
    private List<JSONObject> savedList(String userId, String type, String order) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : saved) {
            if (row.getString("user_id").equals(userId) && (blank(type) || row.getString("type").equals(type))) {
                list.add(row);
            }
        }
        if (!"asc".equals(order)) {
            Collections.reverse(list);
        }
        return list;
    }

    private List<JSONObject> messages() {
        List<JSONObject> list = objects("messages");
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.getString("create_time").compareTo(a.getString("create_time"));
            }
        });
        return list;
    }

    private JSONArray banners(String position) {
        JSONArray list = new JSONArray();
        for (JSONObject banner : objects("banners")) {
            if (banner.getString("position").equals(position)) {
                Object jsonpath = banner.get("jsonpath");
                list.add(obj("title", banner.getString("title"), "img_path", url(banner.getString("img_path")),
                        "path", url(banner.getString("path")), "type", banner.getString("type"),
                        "jsonpath", jsonpath instanceof JSONObject ? ((JSONObject) jsonpath).toJSONString() : nz((String) jsonpath)));
            }
        }
        return list;
    }

    /** type 1: a field list (FieldId), type 2: an industry list (IndustryId); keeps the ids in order. */
    private JSONArray storeIdList(String type, String listMap) {
        String key = "1".equals(type) ? "FieldId" : "2".equals(type) ? "IndustryId" : null;
        if (key == null) {
            throw new Refusal(FAILURE, "type須為1或2");
        }
        JSONArray list;
        try {
            list = JSON.parseArray(listMap);
        } catch (RuntimeException e) {
            list = null;
        }
        if (list == null) {
            throw new Refusal(FAILURE, "listMap須為JSON列表");
        }
        Set<String> ids = new LinkedHashSet<>();
        for (Object o : list) {
            if (o instanceof JSONObject && !blank(value((JSONObject) o, key))) {
                ids.add(value((JSONObject) o, key));
            }
        }
        JSONArray stored = new JSONArray(new ArrayList<Object>(ids));
        idLists.put(type, stored);
        return stored;
    }

    private static JSONObject ok(String msg, Object object) {
        return obj("code", SUCCESS, "msg", msg, "object", object);
    }

    //endregion

    //region ---------- data helpers ----------

    private String base() {
        return "http://127.0.0.1:" + port();
    }

    /** Data paths starting with "/" are served here; anything else is answered as it is. */
    private String url(String path) {
        return path != null && path.startsWith("/") ? base() + path : nz(path);
    }

    private JSONArray rows(String table) {
        return data.getJSONObject("lookups").getJSONArray(table);
    }

    private String name(String table, String id, int lang) {
        for (Object o : rows(table)) {
            JSONArray row = (JSONArray) o;
            if (row.getString(0).equals(id)) {
                return row.getString(1 + lang);
            }
        }
        return "";
    }

    private List<JSONObject> objects(String key) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : data.getJSONArray(key)) {
            list.add((JSONObject) o);
        }
        return list;
    }

    private JSONObject byId(String key, String idKey, String id) {
        for (JSONObject o : objects(key)) {
            if (o.getString(idKey).equals(id)) {
                return o;
            }
        }
        return null;
    }

    private JSONObject position(String id) {
        return byId("positions", "id", id);
    }

    private JSONObject company(String id) {
        return byId("companies", "id", id);
    }

    private JSONObject user(String id) {
        return byId("users", "userId", id);
    }

    private JSONObject userByName(String userName) {
        for (JSONObject user : objects("users")) {
            if (user.getString("userName").equalsIgnoreCase(nz(userName).trim())) {
                return user;
            }
        }
        return null;
    }

    private String newSession(String userId) {
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sessionId, userId);
        return sessionId;
    }

    private JSONObject sessionUser(String userId, String sessionId) {
        JSONObject user = userId == null || sessionId == null || !userId.equals(sessions.get(sessionId)) ? null : user(userId);
        if (user == null) {
            throw new Refusal(NO_USER, "invalid userId or sessionId");
        }
        return user;
    }

    private static Set<String> idSet(String commaList) {
        Set<String> ids = new HashSet<>();
        for (String id : nz(commaList).split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private static boolean accepts(Set<String> wanted, String value) {
        return wanted.isEmpty() || wanted.contains(value);
    }

    /** The value of a key, ignoring its case: fastjson writes bean keys as "userId", the data may say "UserId". */
    private static String value(JSONObject o, String key) {
        for (Map.Entry<String, Object> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key) && e.getValue() != null) {
                return String.valueOf(e.getValue());
            }
        }
        return "";
    }

    private static JSONObject pick(JSONObject source, String[] keys) {
        JSONObject out = new JSONObject(true);
        for (String key : keys) {
            String v = value(source, key);
            if (!v.isEmpty()) {
                out.put(key, v);
            }
        }
        return out;
    }

    private static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    private static int toInt(String s, int otherwise) {
        try {
            return Integer.parseInt(nz(s).trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    //endregion
}
