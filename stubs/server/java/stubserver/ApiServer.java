// Stand-in for the app's API server, which can't be reached here: a small HTTP server on loopback
// that answers the endpoints the app's services call, from the data in stubs/server/data.json.
// Every answer is {returnCode, msg, doc}: "000000" for success, another code with a message for a
// failure. SMS codes are printed to the log instead of being texted.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {

    static final String OK = "000000";
    private static final String TOKEN_HEADER = "N-Dalvodex-Token";
    private static final String SCAN_USER_AGENT = "HARBORGOAPP";

    private final JsonObject data;
    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();

    /**
     * Starts serving the data file on 127.0.0.1 at the given port (0 for a free one).
     */
    public ApiServer(Path dataFile, int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * The URL to give the app's "api.server" setting.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The code last sent by SMS to a mobile, as the user reads it on the phone.
     */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            answer = answer(exchange);
        } catch (ApiException e) {
            answer = failure(e.code, e.getMessage());
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.substring(path.indexOf("/api/") + 5);
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        String method = exchange.getRequestMethod();
        switch (method + " " + endpoint) {
            case "POST msg/sendMsg":
                return sendMsg(parseForm(readBody(exchange)));
            case "POST auth/login/verifySmsCode":
                return login(readJson(exchange));
            case "GET banner/getBanners":
                return success(withList("result", first(array("banners"), intParam(query, "pageCount"))));
            case "GET notice/queryList":
                return success(withList("list", notices(intParam(query, "pageSize"), intParam(query, "pageNumber"))));
            case "GET notice/detail":
                return success(noticeDetail(intParam(query, "id")));
            case "GET park/queryNearbyList":
                return success(nearby(doubleParam(query, "lat"), doubleParam(query, "lng")));
            case "GET park/detail":
                return success(parkDetail(intParam(query, "parkId"), doubleParam(query, "lat"), doubleParam(query, "lng")));
            case "GET order/orderList":
                return success(withList("list", orderList(user(exchange), intParam(query, "pageCount"), intParam(query, "pageIndex"))));
            case "GET order/getPayChannel":
                user(exchange);
                return success(array("payChannels"));
            case "POST order/getOrderTotalMoney":
                return success(totalMoney(orders(user(exchange), readJson(exchange))));
            case "POST order/prepayApp":
                return prepay(user(exchange), readJson(exchange));
            case "POST order/goPay":
                return success(goPay(orders(user(exchange), readJson(exchange))));
            case "GET order/recharge":
                return recharge(user(exchange), query.get("activityDetailId"), query.get("appType"));
            case "GET scan":
                return scan(exchange, query.get("code"));
            default:
                throw new ApiException("100404", "接口不存在: " + method + " " + endpoint);
        }
    }

    private JsonObject sendMsg(Map<String, String> form) {
        String mobile = form.get("mobile");
        if (mobile == null || !mobile.matches("1[0-9]{10}")) {
            throw new ApiException("100001", "手机号码格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, code);
        System.out.println("[sms] " + mobile + " " + code);
        return success(null);
    }

    private JsonObject login(JsonObject body) {
        String mobile = string(body, "mobile");
        String code = string(body, "smsCode");
        if (code == null || !code.equals(smsCodes.get(mobile))) {
            throw new ApiException("100002", "验证码错误");
        }
        smsCodes.remove(mobile);
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, mobile);
        JsonObject user = find(array("users"), "mobile", mobile);
        JsonObject doc = new JsonObject();
        doc.addProperty("token", token);
        doc.addProperty("loginMes", user == null ? "" : string(user, "loginMes"));
        return success(doc);
    }

    private String user(HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst(TOKEN_HEADER);
        String mobile = token == null ? null : sessions.get(token);
        if (mobile == null) {
            throw new ApiException("100003", "登录已失效，请重新登录");
        }
        return mobile;
    }

    private JsonArray notices(int pageSize, int pageNumber) {
        JsonArray page = new JsonArray();
        for (JsonElement element : slice(array("notices"), pageSize, pageNumber)) {
            JsonObject notice = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("id", notice.get("id"));
            row.add("title", notice.get("title"));
            row.add("content", notice.get("content"));
            page.add(row);
        }
        return page;
    }

    private JsonObject noticeDetail(int id) {
        JsonObject notice = find(array("notices"), "id", String.valueOf(id));
        if (notice == null) {
            throw new ApiException("100004", "公告不存在");
        }
        return notice;
    }

    private JsonArray nearby(double lat, double lng) {
        List<JsonObject> lots = new ArrayList<>();
        for (JsonElement element : array("parks")) {
            JsonObject park = element.getAsJsonObject();
            JsonObject lot = new JsonObject();
            lot.add("id", park.get("id"));
            lot.add("name", park.get("name"));
            lot.addProperty("distance", distanceKm(park, lat, lng));
            lot.add("potNum", park.get("potNum"));
            lot.add("freePsNum", park.get("freeNum"));
            lot.add("lat", park.get("lat"));
            lot.add("lng", park.get("lng"));
            lots.add(lot);
        }
        lots.sort(Comparator.comparingDouble(lot -> Double.parseDouble(string(lot, "distance"))));
        JsonArray sorted = new JsonArray();
        lots.forEach(sorted::add);
        return sorted;
    }

    private JsonObject parkDetail(int parkId, double lat, double lng) {
        JsonObject park = find(array("parks"), "id", String.valueOf(parkId));
        if (park == null) {
            throw new ApiException("100004", "停车场不存在");
        }
        JsonObject detail = park.deepCopy();
        detail.addProperty("distance", distanceKm(park, lat, lng));
        return detail;
    }

    /**
     * Great-circle distance in km with two decimals.
     */
    private static String distanceKm(JsonObject park, double lat, double lng) {
        double lat1 = Math.toRadians(lat);
        double lat2 = Math.toRadians(park.get("lat").getAsDouble());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(park.get("lng").getAsDouble() - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return String.format("%.2f", 6371.0 * 2 * Math.asin(Math.sqrt(a)));
    }

    private JsonArray orderList(String mobile, int pageCount, int pageIndex) {
        JsonArray unpaid = new JsonArray();
        for (JsonElement element : array("orders")) {
            if (mobile.equals(string(element.getAsJsonObject(), "mobile"))) {
                unpaid.add(element);
            }
        }
        JsonArray page = new JsonArray();
        for (JsonElement element : slice(unpaid, pageCount, pageIndex)) {
            JsonObject order = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("id", order.get("id"));
            row.add("startTime", order.get("startTime"));
            row.add("parkName", find(array("parks"), "id", string(order, "parkId")).get("name"));
            row.add("carNo", order.get("carNo"));
            row.add("parkTime", order.get("parkTime"));
            row.addProperty("needPayOrderCount", unpaid.size());
            page.add(row);
        }
        return page;
    }

    /**
     * The orders named by {"orderIds":[...]} in a body; each must be the user's.
     */
    private List<JsonObject> orders(String mobile, JsonObject body) {
        List<JsonObject> orders = new ArrayList<>();
        JsonArray ids = body.has("orderIds") ? body.getAsJsonArray("orderIds") : new JsonArray();
        for (JsonElement id : ids) {
            JsonObject order = find(array("orders"), "id", id.getAsString());
            if (order == null || !mobile.equals(string(order, "mobile"))) {
                throw new ApiException("100004", "订单不存在: " + id.getAsString());
            }
            orders.add(order);
        }
        if (orders.isEmpty()) {
            throw new ApiException("100001", "请选择订单");
        }
        return orders;
    }

    private static double sum(List<JsonObject> orders) {
        double total = 0;
        for (JsonObject order : orders) {
            total += order.get("money").getAsDouble();
        }
        return total;
    }

    private static JsonObject totalMoney(List<JsonObject> orders) {
        JsonObject doc = new JsonObject();
        doc.addProperty("totalMoney", sum(orders));
        return doc;
    }

    private static JsonObject goPay(List<JsonObject> orders) {
        JsonObject doc = new JsonObject();
        doc.add("orderPayType", orders.get(0).get("orderPayType"));
        return doc;
    }

    /**
     * payType 2 pays with Alipay; 1, or none, with WeChat.
     */
    private JsonObject prepay(String mobile, JsonObject body) {
        List<JsonObject> orders = orders(mobile, body);
        String appType = body.has("payType") && body.get("payType").getAsInt() == 2 ? "3" : "2";
        return success(payment(appType, sum(orders), "停车费"));
    }

    private JsonObject recharge(String mobile, String activityDetailId, String appType) {
        JsonObject offer = find(array("recharges"), "activityDetailId", activityDetailId);
        if (offer == null) {
            throw new ApiException("100004", "充值活动不存在");
        }
        if (!"2".equals(appType) && !"3".equals(appType)) {
            throw new ApiException("100001", "不支持的支付方式");
        }
        return success(payment(appType, offer.get("money").getAsDouble(), "账户充值"));
    }

    /**
     * A new payment: for Alipay (appType "3") its order string, for WeChat ("2") the signed PayReq
     * fields as a JSON string.
     */
    private String payment(String appType, double amount, String subject) {
        String tradeNo = "T" + System.currentTimeMillis() + random.nextInt(1000);
        if ("3".equals(appType)) {
            // The Alipay order string here carries only the trade number, amount and subject, with
            // no signature; an order string for Alipay's app payment SDK also carries fields such
            // as app_id and biz_content and is signed with sign and sign_type.
            return "out_trade_no=" + tradeNo + "&total_amount=" + String.format("%.2f", amount) + "&subject=" + subject;
        }
        JsonObject wechat = data.getAsJsonObject("wechat");
        Map<String, String> fields = new TreeMap<>();
        fields.put("appid", string(wechat, "appid"));
        fields.put("partnerid", string(wechat, "partnerid"));
        // The prepay id is built here from the local trade number; in WeChat Pay's app flow, a
        // prepay id is issued by WeChat's unified order API and is not made by the merchant's
        // server itself.
        fields.put("prepayid", "wx" + tradeNo);
        fields.put("package", "Sign=WXPay");
        fields.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        fields.forEach((key, value) -> signed.append(key).append('=').append(value).append('&'));
        signed.append("key=").append(string(wechat, "key"));
        Map<String, String> order = new HashMap<>(fields);
        order.put("packageValue", order.remove("package"));
        order.put("sign", md5(signed.toString()));
        return new Gson().toJson(order);
    }

    private JsonObject scan(HttpExchange exchange, String code) {
        if (!SCAN_USER_AGENT.equals(exchange.getRequestHeaders().getFirst("User-Agent"))) {
            throw new ApiException("100005", "请使用APP扫码");
        }
        JsonObject scanCode = find(array("scanCodes"), "code", code);
        if (scanCode == null) {
            throw new ApiException("100004", "无效的二维码");
        }
        return success(string(scanCode, "page"));
    }

    private JsonArray array(String name) {
        return data.getAsJsonArray(name);
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(key) && object.get(key).getAsString().equals(value)) {
                return object;
            }
        }
        return null;
    }

    private static JsonArray first(JsonArray array, int count) {
        return slice(array, count, 1);
    }

    /**
     * Page pageNumber (from 1) of pageSize rows.
     */
    private static JsonArray slice(JsonArray array, int pageSize, int pageNumber) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, (pageNumber - 1) * pageSize); i < Math.min(array.size(), pageNumber * pageSize); i++) {
            page.add(array.get(i));
        }
        return page;
    }

    private static JsonObject withList(String name, JsonArray list) {
        JsonObject doc = new JsonObject();
        doc.add(name, list);
        return doc;
    }

    private static JsonObject success(Object doc) {
        JsonObject answer = failure(OK, "成功");
        answer.add("doc", new Gson().toJsonTree(doc));
        return answer;
    }

    private static JsonObject failure(String code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("returnCode", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static int intParam(Map<String, String> query, String name) {
        try {
            return Integer.parseInt(query.get(name));
        } catch (NumberFormatException e) {
            throw new ApiException("100001", "参数错误: " + name);
        }
    }

    private static double doubleParam(Map<String, String> query, String name) {
        try {
            return Double.parseDouble(query.get(name));
        } catch (NullPointerException | NumberFormatException e) {
            throw new ApiException("100001", "参数错误: " + name);
        }
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static JsonObject readJson(HttpExchange exchange) throws IOException {
        return JsonParser.parseString(readBody(exchange)).getAsJsonObject();
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> form = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return form;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static class ApiException extends RuntimeException {
        final String code;

        ApiException(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}
