// Stand-in for the company server the app talks to, written for this project's tests (the real
// server cannot be had). An HTTP server on 127.0.0.1 that speaks the JSON wire format of the
// project's RemObjects SDK stand-in (described in stubs/remobjects/com/remobjects/sdk/Message.java)
// and uses that Message class as its codec. It keeps its data in memory, loaded from
// company-data.json, and answers by looking things up in it.
//
// Operations live in a registry keyed "Interface.Method"; each area registers its handlers (see
// registerLogin, registerOperators, registerDicts), and more can be added from outside with
// register. A handler reads the request's fields by the names the app's *_Proxy writes and writes
// every field the proxy reads back.
package com.brivozo.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.remobjects.sdk.Message;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CompanyServer {

    /** Answers one operation: reads in's fields, writes out's. A thrown exception becomes an error reply. */
    public interface Handler {
        void handle(Session s, Message in, Message out) throws Exception;
    }

    /** One client process, known by its client id; logged in once LogIn has named its operator. */
    public static class Session {
        private final String clientId;
        private String opCode;
        private String computer;
        /** Queued events by events name (the name an EventReceiver polls with). */
        private final Map<String, List<JsonObject>> events = new HashMap<String, List<JsonObject>>();

        Session(String clientId) {
            this.clientId = clientId;
        }

        /** The logged-in operator, or null. */
        public String getOpCode() {
            return opCode;
        }

        /** What LogIn gave as Computer, e.g. "192.168.126.1 [APP]". */
        public String getComputer() {
            return computer;
        }

        public boolean isLoggedIn() {
            return opCode != null;
        }
    }

    /** An operator as company-data.json lists it. */
    public static class Operator {
        public String OpCode;
        public String PassWord;
        public String OpName;
        public String OpEName;
        public String Email;
        /** Whether the operator may use the mobile app (VerifyAPP). */
        public boolean UseApp;
        /** Operators this one may switch to, in the order GetOpsByOpCode pages them. */
        public List<String> SwitchOps = new ArrayList<String>();
        /** Operators this one may chat with. */
        public List<String> ChatOps = new ArrayList<String>();
    }

    /** One dictionary of company-data.json: the rows GetDictData returns for Table and Type. */
    private static class Dict {
        String Table;
        int Type;
        JsonArray Rows;
    }

    private static final String POLL_METHOD = "__Poll";
    private static final String MSG_EVENTS = "MsgEvents";
    /** Events that go to another events name than MsgEvents. */
    private static final Map<String, String> EVENT_SINKS = new HashMap<String, String>();

    static {
        EVENT_SINKS.put("DoProgress", "SendMailEvent");
        EVENT_SINKS.put("DoSendOver", "SendMailEvent");
    }

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final List<Operator> operators;
    private final List<Dict> dicts;
    private final Map<String, Handler> handlers = new HashMap<String, Handler>();
    private final Map<String, Session> sessions = new LinkedHashMap<String, Session>();
    private HttpServer server;

    /** Loads the data from the classpath resource /company-data.json. */
    public CompanyServer() {
        this(loadResource("/company-data.json"));
    }

    private CompanyServer(JsonObject data) {
        this.data = data;
        operators = gson.fromJson(data.get("Operators"), new TypeToken<List<Operator>>() {}.getType());
        dicts = gson.fromJson(data.get("Dicts"), new TypeToken<List<Dict>>() {}.getType());
        registerLogin();
        registerOperators();
        registerDicts();
        Settings.register(this);
        Mails.register(this);
        Customers.register(this);
        Messages.register(this);
    }

    /** Starts on a free port. */
    public void start() throws IOException {
        start(0);
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/bin", this::exchange);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "127.0.0.1:port", what the app takes as its server address (it builds http://address/bin). */
    public String address() {
        return server.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds or replaces the handler of one operation. */
    public synchronized void register(String interfaceName, String method, Handler handler) {
        handlers.put(interfaceName + "." + method, handler);
    }

    /** The whole data file; each area reads its own sections from it, and may keep writes in it. */
    public JsonObject data() {
        return data;
    }

    public Gson gson() {
        return gson;
    }

    /** The operator with that code, or null. */
    public Operator operator(String opCode) {
        for (Operator op : operators) {
            if (op.OpCode.equals(opCode)) {
                return op;
            }
        }
        return null;
    }

    public List<Operator> operators() {
        return operators;
    }

    /** The sessions logged in now. */
    public synchronized List<Session> loggedIn() {
        List<Session> list = new ArrayList<Session>();
        for (Session s : sessions.values()) {
            if (s.isLoggedIn()) {
                list.add(s);
            }
        }
        return list;
    }

    /**
     * Queues an event for every session logged in as opCode. fields holds the event's fields as
     * the app's <eventName>Event reads them, e.g. for ReceiveMsg_Bs: writeInt32("MsgID", ..),
     * writeWideString("FromOpCode", ..), writeWideString("FromIP", ..), writeBinary("MsgInfo", ..).
     */
    public synchronized void queueEvent(String opCode, String eventName, Message fields) {
        for (Session s : loggedIn()) {
            if (s.opCode.equals(opCode)) {
                enqueue(s, eventName, fields);
            }
        }
    }

    /** Queues an event for every logged-in session but from. */
    public synchronized void queueEventToOthers(Session from, String eventName, Message fields) {
        for (Session s : loggedIn()) {
            if (s != from) {
                enqueue(s, eventName, fields);
            }
        }
    }

    private void enqueue(Session s, String eventName, Message fields) {
        String sink = EVENT_SINKS.containsKey(eventName) ? EVENT_SINKS.get(eventName) : MSG_EVENTS;
        JsonObject event = new JsonObject();
        event.addProperty("Name", eventName);
        event.add("Fields", fields.toJson().get("Fields"));
        List<JsonObject> queue = s.events.get(sink);
        if (queue == null) {
            queue = new ArrayList<JsonObject>();
            s.events.put(sink, queue);
        }
        queue.add(event);
    }

    // ---- HTTP ----

    private void exchange(HttpExchange exchange) throws IOException {
        JsonObject reply;
        int status = 200;
        try {
            Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8);
            Message in = new Message();
            in.fromJson(JsonParser.parseReader(reader).getAsJsonObject());
            reply = answer(in);
        } catch (Exception e) {
            status = 500;
            reply = new JsonObject();
            reply.addProperty("Error", e.getMessage() != null ? e.getMessage() : e.toString());
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private synchronized JsonObject answer(Message in) throws Exception {
        Session s = sessions.get(in.getClientID());
        if (s == null) {
            s = new Session(in.getClientID());
            sessions.put(s.clientId, s);
        }
        if (POLL_METHOD.equals(in.getMessageName())) {
            return poll(s, in.getInterfaceName());
        }
        Handler handler = handlers.get(in.getInterfaceName() + "." + in.getMessageName());
        if (handler == null) {
            throw new IllegalArgumentException("Unknown method " + in.getInterfaceName() + "." + in.getMessageName());
        }
        Message out = new Message();
        out.setClientID(in.getClientID());
        handler.handle(s, in, out);
        return out.toJson();
    }

    /** Hands out, and forgets, the events queued for this client under that events name. */
    private JsonObject poll(Session s, String eventsName) {
        JsonArray list = new JsonArray();
        List<JsonObject> queue = s.events.remove(eventsName);
        if (queue != null) {
            for (JsonObject event : queue) {
                list.add(event);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("ClientID", s.clientId);
        reply.add("Events", list);
        return reply;
    }

    // ---- Login and sessions: DBService, LoginService, PubService ----

    private void registerLogin() {
        register("DBService", "CheckPassword", this::checkPassword);
        register("LoginService", "GetRegInfo", this::getRegInfo);
        register("LoginService", "LogIn", this::logIn);
        register("LoginService", "LogOut", this::logOut);
        register("PubService", "VerifyAPP", this::verifyApp);
        register("PubService", "GetInterval", this::getInterval);
        register("PubService", "ReplyAsk", this::replyAsk);
    }

    /** Why this operator may not log in with this password, or null if it may. */
    private String passwordError(String opCode, String password) {
        Operator op = operator(opCode);
        if (op == null) {
            return "操作员不存在";
        }
        if (!op.PassWord.equals(password)) {
            return "密码错误";
        }
        return null;
    }

    private void checkPassword(Session s, Message in, Message out) {
        String err = passwordError(in.readWideString("OpCode"), in.readWideString("Password"));
        out.writeBoolean("Result", err == null);
        out.writeWideString("ErrMsg", err == null ? "" : err);
    }

    private void getRegInfo(Session s, Message in, Message out) {
        out.writeBoolean("Result", true);
        out.writeWideString("RegInfo", data.get("RegInfo").getAsString());
        out.writeWideString("ErrMsg", "");
    }

    /** Ties the client id to the operator and tells the other sessions. */
    private void logIn(Session s, Message in, Message out) {
        String opCode = in.readWideString("OpCode");
        String err = passwordError(opCode, in.readWideString("PassWord"));
        if (err == null && !data.get("RegInfo").getAsString().equals(in.readWideString("RegInfo"))) {
            err = "注册信息无效";
        }
        if (err == null) {
            s.opCode = opCode;
            s.computer = in.readWideString("Computer");
            Message event = new Message();
            event.writeWideString("FromOpCode", s.opCode);
            event.writeWideString("FromIp", s.computer);
            event.writeBoolean("FromBS", false);
            queueEventToOthers(s, "UserLogin", event);
        }
        out.writeBoolean("Result", err == null);
        out.writeWideString("ErrMsg", err == null ? "" : err);
    }

    /** Ends the session: the operator is forgotten with its queued events, and the others are told. */
    private void logOut(Session s, Message in, Message out) {
        if (s.isLoggedIn()) {
            Message event = new Message();
            event.writeWideString("FromOpCode", s.opCode);
            event.writeWideString("FromIP", s.computer);
            queueEventToOthers(s, "UserLogOut", event);
            s.opCode = null;
            s.computer = null;
            s.events.clear();
        }
    }

    /** The operator exists and may use the app. */
    private void verifyApp(Session s, Message in, Message out) {
        Operator op = operator(in.readWideString("OpCode"));
        String err = null;
        if (op == null) {
            err = "操作员不存在";
        } else if (!op.UseApp) {
            err = "该操作员未开通手机应用";
        }
        out.writeBoolean("Result", err == null);
        out.writeWideString("ErrorMsg", err == null ? "" : err);
    }

    /** The heartbeat gap in seconds. */
    private void getInterval(Session s, Message in, Message out) {
        out.writeInt32("Result", data.get("Interval").getAsInt());
    }

    /** A heartbeat: true while this client is logged in as that operator. */
    private void replyAsk(Session s, Message in, Message out) {
        out.writeBoolean("Result", s.isLoggedIn() && s.opCode.equals(in.readWideString("OpCode")));
    }

    // ---- Operators: APPService ----

    private void registerOperators() {
        register("APPService", "GetOpNameByOpCode", this::getOpNameByOpCode);
        register("APPService", "GetDefaultEmailAccount", this::getDefaultEmailAccount);
        register("APPService", "GetOpsByOpCode", this::getOpsByOpCode);
    }

    /** The operator's name; "" for an unknown code. */
    private void getOpNameByOpCode(Session s, Message in, Message out) {
        Operator op = operator(in.readAnsiString("strOpCode"));
        out.writeWideString("Result", op == null ? "" : op.OpName);
    }

    private void getDefaultEmailAccount(Session s, Message in, Message out) {
        Operator op = operator(in.readAnsiString("OpCode"));
        out.writeAnsiString("Result", op == null ? "" : op.Email);
        out.writeAnsiString("ErrMsg", op == null ? "操作员不存在" : "");
    }

    /** The operators OpCode may switch to, paged by writeOps. */
    private void getOpsByOpCode(Session s, Message in, Message out) {
        Operator op = operator(in.readAnsiString("OpCode"));
        writeOps(op, op == null ? null : op.SwitchOps, in, out);
    }

    /**
     * A page of op's list of operators (codes), as [{OpCode, OpName}]. An operator's ID is its
     * 1-based place in the list: the page starts after StartID and holds at most Count (all when
     * Count is 0); LastID is the ID of its last entry, or StartID when it is empty.
     */
    void writeOps(Operator op, List<String> codes, Message in, Message out) {
        int startId = in.readInt32("StartID");
        int count = in.readInt32("Count");
        JsonArray ops = new JsonArray();
        int lastId = startId;
        for (int id = startId + 1; op != null && id <= codes.size() && (count == 0 || ops.size() < count); id++) {
            JsonObject item = new JsonObject();
            item.addProperty("OpCode", codes.get(id - 1));
            item.addProperty("OpName", operator(codes.get(id - 1)).OpName);
            ops.add(item);
            lastId = id;
        }
        out.writeBoolean("Result", op != null);
        out.writeInt32("LastID", lastId);
        out.writeWideString("Ops", op == null ? "" : gson.toJson(ops));
        out.writeWideString("ErrMsg", op == null ? "操作员不存在" : "");
    }

    // ---- Dictionaries and versions: APPService ----

    private void registerDicts() {
        register("APPService", "GetDictData", this::getDictData);
        register("APPService", "GetSoftwareVersion", this::getSoftwareVersion);
    }

    /**
     * The rows of one dictionary as a JSON array. Table names match ignoring case, as in SQL;
     * user_info is made from the operators.
     */
    private void getDictData(Session s, Message in, Message out) {
        String table = in.readAnsiString("DictTable");
        int type = in.readInt32("DictType");
        JsonArray rows = null;
        if ("user_info".equalsIgnoreCase(table)) {
            rows = new JsonArray();
            for (Operator op : operators) {
                JsonObject row = new JsonObject();
                row.addProperty("OpCode", op.OpCode);
                row.addProperty("OpName", op.OpName);
                row.addProperty("OpEName", op.OpEName);
                rows.add(row);
            }
        } else {
            for (Dict dict : dicts) {
                if (dict.Table.equalsIgnoreCase(table) && dict.Type == type) {
                    rows = dict.Rows;
                }
            }
        }
        out.writeBoolean("Result", rows != null);
        out.writeWideString("Dicts", rows == null ? "" : gson.toJson(rows));
        out.writeAnsiString("ErrMsg", rows == null ? "字典不存在: " + table + "/" + type : "");
    }

    private void getSoftwareVersion(Session s, Message in, Message out) {
        String name = in.readAnsiString("SoftName");
        JsonElement version = data.getAsJsonObject("SoftwareVersion").get(name);
        out.writeBoolean("Result", version != null);
        out.writeInt32("Version", version == null ? 0 : version.getAsInt());
        out.writeAnsiString("ErrMsg", version == null ? "未知软件: " + name : "");
    }

    // ---- Data file ----

    /** The bytes of a classpath resource, or null when there is none. */
    static byte[] resource(String name) {
        try (InputStream in = CompanyServer.class.getResourceAsStream(name)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject loadResource(String name) {
        return JsonParser.parseString(new String(resource(name), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
