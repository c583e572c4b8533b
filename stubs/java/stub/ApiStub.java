/*
 * A stand-in for the app's server, which is not part of this repo and can't be had. It answers the
 * app's POSTs of {"method": ..., "params": {...}} to /index.php?json from state kept in memory,
 * seeded from stubs/seed.json: one company, its staff, their point transfers, likes and notices.
 * Start: java stub.ApiStub PORT [SEED_FILE]  (listens on 127.0.0.1 only)
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApiStub {
    static class User {
        String id, email, password, nick, fullName, birthday = "", groupId, groupName, phone, option,
                avatar = "", address = "", description = "", deviceToken = "", osLogin = "";
        int lastReadId;
    }

    static class Transfer {
        int id, point;
        String from, to, notes;
        Date date;
        Set<String> likes = new HashSet<>();
    }

    static class Notice {
        String userId, fromUser, title, body;
        int transferId;
        boolean read;
        Date date;
    }

    final JsonObject company;
    final Map<String, User> users = new LinkedHashMap<>();
    final List<Transfer> transfers = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    /** Every request as it came, oldest first. */
    public final List<JsonObject> requests = new CopyOnWriteArrayList<>();
    HttpServer server;

    public ApiStub(String seedFile) throws IOException {
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        company = seed.getAsJsonObject("company");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("user_id").getAsString();
            u.email = o.get("email").getAsString();
            u.password = o.get("password").getAsString();
            u.nick = o.get("nick_name").getAsString();
            u.fullName = o.get("full_name").getAsString();
            u.groupId = o.get("staff_group_id").getAsString();
            u.groupName = o.get("staff_group_name").getAsString();
            u.phone = o.get("phone").getAsString();
            u.option = o.get("option_use_point").getAsString();
            users.put(u.id, u);
        }
        for (JsonElement e : seed.getAsJsonArray("transfers")) {
            JsonObject o = e.getAsJsonObject();
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, -o.get("days_ago").getAsInt());
            send(o.get("from_user").getAsString(), o.get("to_user").getAsString(), o.get("point_value").getAsInt(), o.get("notes").getAsString(), c.getTime());
        }
    }

    /** Listens on 127.0.0.1:port (0 picks a free port); gives the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/index.php", exchange -> {
            JsonObject request = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            Map<String, Object> answer;
            synchronized (this) {
                requests.add(request);
                answer = handle(request.get("method").getAsString(), request.has("params") ? request.getAsJsonObject("params") : new JsonObject());
            }
            byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    static String text(JsonObject params, String key) {
        JsonElement e = params.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int number(JsonObject params, String key, int otherwise) {
        try {
            return Integer.parseInt(text(params, key).trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static Map<String, Object> answer(boolean success, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("is_success", success ? 1 : 0);
        m.put("message", message);
        if (data != null) m.put("data", data);
        return m;
    }

    static String date(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    static <T> List<T> page(List<T> all, JsonObject params) {
        int size = Math.max(1, number(params, "size_page", 10));
        int from = (Math.max(1, number(params, "current_page", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    static Date weekStart() {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (c.getTime().after(new Date())) c.add(Calendar.DAY_OF_MONTH, -7);
        return c.getTime();
    }

    int pointsInWeek(String userId, boolean sent) {
        Date start = weekStart();
        int sum = 0;
        for (Transfer t : transfers) {
            if (!t.date.before(start) && (sent ? t.from : t.to).equals(userId)) sum += t.point;
        }
        return sum;
    }

    void send(String from, String to, int point, String notes, Date date) {
        Transfer t = new Transfer();
        t.id = transfers.size() + 1;
        t.from = from;
        t.to = to;
        t.point = point;
        t.notes = notes;
        t.date = date;
        transfers.add(t);
        Notice n = new Notice();
        n.userId = to;
        n.fromUser = from;
        n.transferId = t.id;
        n.title = "<b>sent you " + point + " points</b>";
        n.body = notes;
        n.date = date;
        notices.add(n);
    }

    /** The fields every list of transfers gives. */
    static Map<String, Object> transferRow(Transfer t) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id_give_receive", String.valueOf(t.id));
        r.put("point_value", String.valueOf(t.point));
        r.put("notes", t.notes);
        r.put("date_add", date(t.date));
        return r;
    }

    Map<String, Object> member(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", u.id);
        m.put("nick_name", u.nick);
        m.put("avatar_user", u.avatar);
        m.put("staff_group_name", u.groupName);
        m.put("option_use_point", u.option);
        return m;
    }

    public Map<String, Object> handle(String method, JsonObject params) {
        User user = users.get(text(params, "user_id"));
        switch (method) {
            case "is_login": {
                for (User u : users.values()) {
                    if (u.email.equalsIgnoreCase(text(params, "email")) && u.password.equals(text(params, "password"))) {
                        u.deviceToken = text(params, "device_token");
                        u.osLogin = text(params, "os_login");
                        Map<String, Object> data = new LinkedHashMap<>();
                        data.put("user_id", u.id);
                        return answer(true, "Login successful", data);
                    }
                }
                return answer(false, "Wrong email or password", null);
            }
            case "forget_password": {
                for (User u : users.values()) {
                    if (u.email.equalsIgnoreCase(text(params, "email"))) {
                        // No mail can be sent from here: the new password is logged instead.
                        u.password = UUID.randomUUID().toString().substring(0, 8);
                        System.out.println("forget_password: new password for " + u.email + " is " + u.password);
                        return answer(true, "A new password has been sent to your email", null);
                    }
                }
                return answer(false, "This email is not registered", null);
            }
            case "translate": {
                // Machine translation can't be had here: the text comes back marked with the language.
                Map<String, Object> m = new LinkedHashMap<>();
                m.put(text(params, "lang"), "[" + text(params, "lang") + "] " + text(params, "text"));
                return m;
            }
        }
        if (user == null) return answer(false, "User not found", null);
        switch (method) {
            case "get_detail_user": {
                Map<String, Object> d = member(user);
                d.put("full_name", user.fullName);
                d.put("birthday", user.birthday);
                d.put("staff_group_id", user.groupId);
                d.put("user_login_id", user.email);
                d.put("user_status", "1");
                d.put("user_phone", user.phone);
                d.put("user_address", user.address);
                d.put("user_description", user.description);
                d.put("id_company", company.get("id").getAsString());
                d.put("companyname", company.get("name").getAsString());
                d.put("logo_company", "");
                d.put("device_token", user.deviceToken);
                d.put("os_login", user.osLogin);
                d.put("user_pass", "");
                d.put("user_use_point_in_week", pointsInWeek(user.id, true));
                d.put("user_receive_point_in_week", pointsInWeek(user.id, false));
                d.put("point_company_set_this_week", company.get("point_per_week").getAsInt());
                d.put("max_point_send_once_time", company.get("max_point_send_once_time").getAsInt());
                return answer(true, "", d);
            }
            case "list_member_of_company":
            case "list_member_for_send_point": {
                List<Map<String, Object>> all = new ArrayList<>();
                for (User u : users.values()) all.add(member(u));
                return answer(true, "", method.equals("list_member_of_company") ? page(all, params) : all);
            }
            case "upload_avatar":
                user.avatar = text(params, "avatar");
                return answer(true, "Avatar updated", null);
            case "user_sent_point":
            case "user_receive_point": {
                boolean sent = method.equals("user_sent_point");
                int year = number(params, "time_year_get", 0), month = number(params, "time_month_get", 0);
                int totalSend = 0, totalReceive = 0;
                List<Map<String, Object>> rows = new ArrayList<>();
                Calendar c = Calendar.getInstance();
                for (int i = transfers.size() - 1; i >= 0; i--) {
                    Transfer t = transfers.get(i);
                    c.setTime(t.date);
                    if (c.get(Calendar.YEAR) != year || c.get(Calendar.MONTH) + 1 != month) continue;
                    if (t.from.equals(user.id)) totalSend += t.point;
                    if (t.to.equals(user.id)) totalReceive += t.point;
                    if (!(sent ? t.from : t.to).equals(user.id)) continue;
                    User other = users.get(sent ? t.to : t.from);
                    Map<String, Object> r = transferRow(t);
                    r.put(sent ? "to_user" : "from_user", other.id);
                    r.put(sent ? "nick_name_user_receive" : "nick_name_user_send", other.nick);
                    r.put(sent ? "avatar_user_receive" : "avatar_user_send", other.avatar);
                    rows.add(r);
                }
                Map<String, Object> m = answer(true, "", page(rows, params));
                m.put("total_point_send", totalSend);
                m.put("total_point_receive", totalReceive);
                return m;
            }
            case "list_activity_user_sent_point_in_company": {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (int i = transfers.size() - 1; i >= 0; i--) {
                    Transfer t = transfers.get(i);
                    User from = users.get(t.from), to = users.get(t.to);
                    Map<String, Object> r = transferRow(t);
                    r.put("from_user", from.id);
                    r.put("nick_name", from.nick);
                    r.put("avatar_user", from.avatar);
                    r.put("to_user", to.id);
                    r.put("nick_name_user_receive", to.nick);
                    r.put("avatar_user_receive", to.avatar);
                    r.put("count_like_point", t.likes.size());
                    r.put("status_user_like", t.likes.contains(user.id) ? "1" : "0");
                    rows.add(r);
                }
                return answer(true, "", page(rows, params));
            }
            case "do_user_like_sent_point":
            case "do_user_unlike_sent_point": {
                int id = number(params, "id_give_receive", 0);
                if (id < 1 || id > transfers.size()) return answer(false, "Not found", null);
                Set<String> likes = transfers.get(id - 1).likes;
                if (method.equals("do_user_like_sent_point")) likes.add(user.id);
                else likes.remove(user.id);
                return answer(true, "", null);
            }
            case "do_sent_point": {
                int point = number(params, "point", -1);
                int max = company.get("max_point_send_once_time").getAsInt();
                int left = company.get("point_per_week").getAsInt() - pointsInWeek(user.id, true);
                List<String> to = new ArrayList<>();
                for (String id : text(params, "sent_for_user").split(",")) {
                    if (users.containsKey(id.trim()) && !id.trim().equals(user.id)) to.add(id.trim());
                }
                if (!user.option.equalsIgnoreCase("yes")) return answer(false, "This account cannot send points", null);
                if (to.isEmpty()) return answer(false, "No member to send to", null);
                if (point <= 0) return answer(false, "The points must be a number above zero", null);
                if (point > max) return answer(false, "You can send at most " + max + " points at once", null);
                if (point * to.size() > left) return answer(false, "You do not have enough points this week", null);
                for (String id : to) send(user.id, id, point, text(params, "notes"), new Date());
                return answer(true, "Points sent", null);
            }
            case "list_notice": {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (int i = notices.size() - 1; i >= 0; i--) {
                    Notice n = notices.get(i);
                    if (!n.userId.equals(user.id)) continue;
                    User from = users.get(n.fromUser);
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("tieude_msg", n.title);
                    r.put("noidung_msg", n.body);
                    r.put("is_read", n.read ? "1" : "0");
                    r.put("date_add", date(n.date));
                    r.put("nick_name", from.nick);
                    r.put("avatar_user", from.avatar);
                    r.put("option_id", String.valueOf(n.transferId));
                    rows.add(r);
                }
                return answer(true, "", page(rows, params));
            }
            case "count_notice_unread": {
                int count = 0;
                for (Notice n : notices) if (n.userId.equals(user.id) && !n.read) count++;
                Map<String, Object> m = answer(true, "", null);
                m.put("count", count);
                return m;
            }
            case "do_check_read_all_notice":
                for (Notice n : notices) if (n.userId.equals(user.id)) n.read = true;
                return answer(true, "", null);
            case "get_last_view_list_point": {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("last_read_id", user.lastReadId);
                return answer(true, "", d);
            }
            case "set_last_view_list_point": {
                // "0" means the user has read nothing yet: the newest entry becomes the last read.
                int id = number(params, "lastid_point", 0);
                user.lastReadId = id > 0 ? id : transfers.size();
                return answer(true, "", null);
            }
            case "change_password":
                if (!user.password.equals(text(params, "pass_old"))) return answer(false, "The old password is wrong", null);
                user.password = text(params, "pass_new");
                return answer(true, "Password changed", null);
            case "edit_profile":
                user.nick = text(params, "nick_name");
                user.fullName = text(params, "full_name");
                user.birthday = text(params, "birthday");
                user.groupId = text(params, "staff_group_id");
                user.email = text(params, "email");
                user.phone = text(params, "user_phone");
                user.address = text(params, "user_address");
                user.description = text(params, "user_description");
                return answer(true, "Profile updated", null);
        }
        return answer(false, "Unknown method " + method, null);
    }

    public static void main(String[] args) throws IOException {
        ApiStub stub = new ApiStub(args.length > 1 ? args[1] : "stubs/seed.json");
        System.out.println("API stand-in on http://127.0.0.1:" + stub.start(Integer.parseInt(args[0])) + "/");
    }
}
