// Stand-in for the app's server at AppConfig.API_BASE_URL ("http://server.example"): the passenger, taxi
// order, ride-share, evaluate, complaint and feedback paths of AppConfig, spoken the app's way (form-encoded
// POST with `token`, JSON answer {"state":"success",...} or {"state":"fail","error":"..."}), state in memory.
// It also plays the other parties: drivers (/driver/*.do) and the pay provider's notice (/pay/notify.do).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppServer {

    // flowStr of flow -1..7 (index flow + 1), the same for taxi orders and ride-share trips
    private static final String[] FLOW = {"已取消", "", "等待接单", "等待接单", "司机已接单", "司机已出发", "司机已到达", "行程中", "已完成"};

    static class Passenger {
        String name, mobile, password, ymToken;
        int sex, evaluateStar = 5;
    }

    static class Driver {
        int id, sex;
        String name, mobile, licnum, brand, vehicleColor, hornor, useYears, simg;
    }

    // a driver's offered route, with the fields of the app's ShareRouteOrderResultBean
    static class Route {
        int id, driverId, sex, passengerCount;
        String name, mobile, simg, departTime, departure, destination, routeDesc;
        double depLongitude, depLatiude, destLongitude, destLatiude;
    }

    // a taxi order (type 1) or a ride-share trip (type 2); one id space for both
    static class Order {
        transient int type;
        transient Passenger passenger;
        transient Driver drv;
        int id, flow = 1, payState, evaluate = 1, serviceScore, passengerCount, routeId;
        String flowStr, departTime, depTime, departure, destination, passengerDesc, routeDesc, cancelReason, detail;
        String tempPrice, benfitPrice, realPrice = "0", price = "0";
        double depLongitude, depLatiude, destLongitude, destLatiude;
    }

    static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final Map<String, Passenger> passengers = new HashMap<>();
    private final Map<String, Passenger> tokens = new HashMap<>();
    private final Map<Integer, Driver> drivers = new LinkedHashMap<>();
    private final Map<Integer, Route> routes = new LinkedHashMap<>();
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    // complaints (complaint.do) and feedback (isUpload.do) as posted, plus "mobile" of the passenger
    public final List<Map<String, String>> complaints = new ArrayList<>();
    public final List<Map<String, String>> feedback = new ArrayList<>();

    private AppServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static AppServer start() throws IOException {
        return new AppServer();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start().baseUrl());
    }

    /** The same as a POST of path with the form fields key1, value1, key2, value2, ... */
    public JsonObject call(String path, String... keyValues) {
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) p.put(keyValues[i], keyValues[i + 1]);
        return answer(path, p);
    }

    private void handle(HttpExchange ex) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        Map<String, String> p = new HashMap<>();
        for (String pair : body.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        JsonObject r = answer(ex.getRequestURI().getPath(), p);
        byte[] out = (r == null ? "" : gson.toJson(r)).getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(r == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized JsonObject answer(String path, Map<String, String> p) {
        JsonObject r = new JsonObject();
        r.addProperty("state", "success");
        try {
            return serve(path, p, r) ? r : null;
        } catch (Exception e) {
            r.addProperty("state", "fail");
            r.addProperty("error", e instanceof Refused ? e.getMessage() : "服务器错误: " + e);
            return r;
        }
    }

    /** Fills r for path; false for a path it does not serve. */
    private boolean serve(String path, Map<String, String> p, JsonObject r) throws Exception {
        Passenger u = tokens.get(p.get("token"));
        if (u == null && !path.matches("/(driver|pay)/.*|/passenger/(register|login)\\.do")) {
            if (!path.matches("/(passenger|taxiOrder|shareRoute|evaluate|complaint|public)/\\w+\\.do")) return false;
            throw new Refused("请先登录");
        }
        Order o;
        switch (path) {
            case "/passenger/register.do":
                if (passengers.containsKey(p.get("mobile"))) throw new Refused("该手机号已注册");
                if (!p.get("password").equals(p.get("password2"))) throw new Refused("两次输入的密码不一致");
                Passenger n = gson.fromJson(gson.toJsonTree(p), Passenger.class);
                n.password = md5(n.password);
                passengers.put(n.mobile, n);
                r.addProperty("result", "注册成功");
                break;
            case "/passenger/login.do":
                u = passengers.get(p.get("mobile"));
                if (u == null || !u.password.equals(p.get("password"))) throw new Refused("手机号或密码错误");
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, u);
                r.addProperty("result", token);
                r.addProperty("name", u.name);
                r.addProperty("sex", u.sex);
                r.addProperty("mobile", u.mobile);
                r.addProperty("evaluateStar", u.evaluateStar);
                break;
            case "/passenger/setYmToken.do":
                u.ymToken = p.get("ymToken");
                r.addProperty("result", "设置成功");
                break;
            case "/public/isUpload.do":
                p.put("mobile", u.mobile);
                feedback.add(p);
                r.addProperty("result", "感谢您的反馈，我们会尽快处理");
                break;
            case "/complaint/complaint.do":
                mine(u, p.get("id"), Integer.parseInt(p.get("orderType")));
                p.put("mobile", u.mobile);
                complaints.add(p);
                break;
            case "/evaluate/evaluate.do":
                o = mine(u, p.get("id"), Integer.parseInt(p.get("orderType")));
                o.serviceScore = Integer.parseInt(p.get("serviceScore"));
                o.detail = p.get("detail");
                o.evaluate = 2;
                break;
            case "/taxiOrder/placeOrder.do":
                o = newOrder(u, 1, p);
                o.departTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format("2".equals(p.get("plan"))
                        ? new SimpleDateFormat("yyyyMMddHHmmss").parse(p.get("departTime")) : new Date());
                JsonObject placed = new JsonObject();
                placed.addProperty("orderId", o.id);
                r.add("result", placed);
                break;
            case "/taxiOrder/findOrderByPassengerId.do":
                o = open(u, 1);
                if (o == null) throw new Refused("没有进行中的订单");
                r.addProperty("result", o.id);
                break;
            case "/taxiOrder/getOrderById.do":
                r.add("result", view(mine(u, p.get("id"), 1)));
                break;
            case "/shareRoute/getDetailByOrderDetailId.do":
                r.add("result", view(mine(u, p.get("orderId"), 2)));
                break;
            case "/taxiOrder/cancelOrder.do":
            case "/shareRoute/passengerCancelOrder.do":
                o = mine(u, p.get("id"), path.startsWith("/taxi") ? 1 : 2);
                if (o.flow == 7) throw new Refused("行程已结束，不能取消");
                o.cancelReason = p.get("reason");
                flow(o, -1);
                break;
            case "/taxiOrder/findOrderByPidT.do":
                r.add("result", page(list(u, 1, null), p));
                break;
            case "/shareRoute/getHisOrderByPassengerId.do":
                r.add("result", page(list(u, 2, "1".equals(p.get("history"))), p));
                break;
            case "/taxiOrder/passengerPay1.do":
            case "/shareRoute/charge1.do":
                o = finished(mine(u, p.get("id"), path.startsWith("/taxi") ? 1 : 2));
                JsonObject charge = new JsonObject();
                charge.addProperty("tempPrice", o.tempPrice);
                charge.addProperty("benfitPrice", o.benfitPrice);
                charge.addProperty("realPrice", o.realPrice);
                r.add("result", charge);
                break;
            case "/taxiOrder/payInform.do":
            case "/shareRoute/payInform.do":
                o = finished(mine(u, p.get("id"), path.startsWith("/taxi") ? 1 : 2));
                r.addProperty("result", "out_trade_no=" + o.id + "&total_amount=" + o.realPrice + "&lineName="
                        + p.get("lineName") + "&notify_url=" + baseUrl() + "/pay/notify.do");
                break;
            case "/shareRoute/passengerReleaseOrder.do":
                r.addProperty("result", newOrder(u, 2, p).id);
                break;
            case "/shareRoute/passengerShareRouteOrder.do":
                int routeId = Integer.parseInt(p.get("id"));
                if (!routes.containsKey(routeId)) throw new Refused("路线不存在");
                o = newOrder(u, 2, p);
                o.routeId = routeId;
                r.addProperty("result", o.id);
                break;
            case "/shareRoute/passengerShareRouteOrder2.do":
                o = open(u, 2);
                if (o != null) {
                    for (Route route : routes.values()) {
                        if (route.driverId == Integer.parseInt(p.get("driverId"))) o.routeId = route.id;
                    }
                }
                r.addProperty("flag", o == null ? 0 : 1);
                break;
            case "/shareRoute/shunFengChe.do":
                o = open(u, 2);
                JsonArray near = page(near(p), null);
                r.add("result", o == null ? null : view(o));
                r.add("result1", near);
                r.addProperty("recordCount", near.size());
                break;
            case "/shareRoute/shareRouteOrder.do":
                r.add("result", page(near(p), p));
                break;
            // the other parties: drivers and the pay provider
            case "/driver/add.do":
                Driver d = gson.fromJson(gson.toJsonTree(p), Driver.class);
                d.id = drivers.size() + 1;
                drivers.put(d.id, d);
                r.addProperty("result", d.id);
                break;
            case "/driver/offerRoute.do":
                Route route = gson.fromJson(gson.toJsonTree(p), Route.class);
                d = driver(p);
                route.id = routes.size() + 1;
                route.name = d.name;
                route.sex = d.sex;
                route.mobile = d.mobile;
                route.simg = d.simg;
                routes.put(route.id, route);
                r.addProperty("result", route.id);
                break;
            case "/driver/take.do":
                o = order(p.get("id"));
                d = driver(p);
                if (o.flow != 1 && o.flow != 2) throw new Refused("订单已被接单或已取消");
                o.drv = d;
                flow(o, 3);
                break;
            case "/driver/flow.do":
                o = order(p.get("id"));
                int flow = Integer.parseInt(p.get("flow"));
                if (o.drv == null || o.flow == -1 || o.flow == 7 || flow < 4 || flow > 7) throw new Refused("订单状态不对");
                if (flow == 7 && p.get("price") == null) throw new Refused("请填写车费");
                if (flow == 7) {
                    o.tempPrice = o.realPrice = o.price = p.get("price");
                    o.benfitPrice = "0";
                }
                flow(o, flow);
                break;
            case "/pay/notify.do":
                order(p.get("out_trade_no")).payState = 1;
                break;
            default:
                return false;
        }
        return true;
    }

    private Order newOrder(Passenger u, int type, Map<String, String> p) {
        Order o = gson.fromJson(gson.toJsonTree(p), Order.class);
        o.id = orders.size() + 1;
        o.type = type;
        o.passenger = u;
        flow(o, 1);
        orders.put(o.id, o);
        return o;
    }

    private static void flow(Order o, int flow) {
        o.flow = flow;
        o.flowStr = FLOW[flow + 1];
    }

    private static boolean isOpen(Order o) {
        return o.flow != -1 && o.flow != 7;
    }

    private Order order(String id) {
        Order o = orders.get(Integer.valueOf(id));
        if (o == null) throw new Refused("订单不存在");
        return o;
    }

    private Order mine(Passenger u, String id, int type) {
        Order o = order(id);
        if (o.passenger != u || o.type != type) throw new Refused("订单不存在");
        return o;
    }

    private static Order finished(Order o) {
        if (o.flow != 7) throw new Refused("订单尚未完成");
        return o;
    }

    private Driver driver(Map<String, String> p) {
        Driver d = drivers.get(Integer.valueOf(p.get("driverId")));
        if (d == null) throw new Refused("司机不存在");
        return d;
    }

    /** The passenger's orders of a type, newest first; open null = all, else only open or only ended ones. */
    private List<Object> list(Passenger u, int type, Boolean open) {
        List<Object> l = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.passenger == u && o.type == type && (open == null || open == isOpen(o))) l.add(0, o);
        }
        return l;
    }

    private Order open(Passenger u, int type) {
        List<Object> l = list(u, type, true);
        return l.isEmpty() ? null : (Order) l.get(0);
    }

    /** Drivers' routes, newest first, whose departure lies within dis km of longitude/latitude. */
    private List<Object> near(Map<String, String> p) {
        double lat = Math.toRadians(Double.parseDouble(p.get("latitude")));
        double lon = Math.toRadians(Double.parseDouble(p.get("longitude")));
        List<Object> l = new ArrayList<>();
        for (Route route : routes.values()) {
            double rLat = Math.toRadians(route.depLatiude), rLon = Math.toRadians(route.depLongitude);
            double h = Math.pow(Math.sin((rLat - lat) / 2), 2) + Math.cos(lat) * Math.cos(rLat) * Math.pow(Math.sin((rLon - lon) / 2), 2);
            if (2 * 6371 * Math.asin(Math.sqrt(h)) <= Double.parseDouble(p.get("dis"))) l.add(0, route);
        }
        return l;
    }

    /** Page pageNo (from 1) of pageSize items; p null = all. */
    private JsonArray page(List<Object> l, Map<String, String> p) {
        int size = p == null ? l.size() : Integer.parseInt(p.get("pageSize"));
        int from = p == null ? 0 : (Integer.parseInt(p.get("pageNo")) - 1) * size;
        JsonArray a = new JsonArray();
        for (int i = from; i < l.size() && i < from + size; i++) {
            a.add(l.get(i) instanceof Order ? view((Order) l.get(i)) : gson.toJsonTree(l.get(i)));
        }
        return a;
    }

    /** The order as the app's beans read it: a taxi order's driver as an object, a trip's driver fields flat. */
    private JsonObject view(Order o) {
        JsonObject j = gson.toJsonTree(o).getAsJsonObject();
        if (o.drv == null) return j;
        JsonObject d = gson.toJsonTree(o.drv).getAsJsonObject();
        if (o.type == 1) {
            j.add("driver", d);
        } else {
            j.add("driver", d.get("name"));
            j.add("phone", d.get("mobile"));
            for (String k : new String[]{"simg", "hornor", "licnum", "useYears", "vehicleColor", "brand"}) j.add(k, d.get(k));
        }
        return j;
    }

    private static String md5(String s) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
    }
}
