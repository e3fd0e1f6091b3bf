// Part of the company-server stand-in (CompanyServer), written for this project's tests: chat
// partners, chat, system, approval, memo and bulletin messages (APPService GetChatOps, GetMessages,
// SaveNewChatMessage), customer contact records (APPService GetCustContactInfo) and chat delivery
// (MsgService SendMsg_BS, which queues ReceiveMsg_Bs for the receiver's sessions). Its data comes
// from the classpath resource /messages.json, one copy per server, which keeps the chat messages
// clients save. Times in the data are local "yyyy-MM-dd HH:mm:ss" and go out as epoch milliseconds.
package com.brivozo.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.remobjects.sdk.Message;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Messages {

    private static final int MSG_CHAT = 3;
    private static final String[] TIMES = { "CreateTime", "RemindTime", "ContactTime", "FinishDate" };

    private final CompanyServer server;
    /** In MsgID order; saved chat messages are added at the end. */
    private final List<JsonObject> messages = new ArrayList<JsonObject>();
    /** In ID order. */
    private final List<JsonObject> contacts = new ArrayList<JsonObject>();

    private Messages(CompanyServer server) {
        this.server = server;
        JsonObject data = CompanyServer.loadResource("/messages.json");
        for (JsonElement e : data.getAsJsonArray("Messages")) {
            messages.add(e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("CustContacts")) {
            contacts.add(e.getAsJsonObject());
        }
    }

    public static void register(CompanyServer server) {
        Messages m = new Messages(server);
        server.register("APPService", "GetChatOps", m::getChatOps);
        server.register("APPService", "GetMessages", m::getMessages);
        server.register("APPService", "SaveNewChatMessage", m::saveNewChatMessage);
        server.register("APPService", "GetCustContactInfo", m::getCustContactInfo);
        server.register("MsgService", "SendMsg_BS", m::sendMsgBs);
    }

    /** The operators OpCode may chat with, paged like GetOpsByOpCode. */
    private void getChatOps(CompanyServer.Session s, Message in, Message out) {
        CompanyServer.Operator op = server.operator(in.readAnsiString("OpCode"));
        server.writeOps(op, op == null ? null : op.ChatOps, in, out);
    }

    /**
     * MsgType 3: the chat between OpCode and OpCode2, SendPart 0 where OpCode received it; other
     * types: the messages of that type sent to OpCode.
     */
    private void getMessages(CompanyServer.Session s, Message in, Message out) {
        String opCode = in.readAnsiString("OpCode");
        String opCode2 = in.readAnsiString("OpCode2");
        int type = in.readInt32("MsgType");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject m : messages) {
            String from = m.get("CreateUser").getAsString();
            String to = m.get("ToUser").getAsString();
            if (m.get("MsgType").getAsInt() != type) {
                continue;
            }
            if (type == MSG_CHAT ? (from.equals(opCode) && to.equals(opCode2))
                    || (from.equals(opCode2) && to.equals(opCode)) : to.equals(opCode)) {
                JsonObject row = m.deepCopy();
                if (!row.has("OpName")) {
                    row.addProperty("OpName", server.operator(from).OpName);
                }
                if (type == MSG_CHAT) {
                    row.addProperty("SendPart", from.equals(opCode) ? 1 : 0);
                }
                rows.add(row);
            }
        }
        page(rows, "MsgID", in, out, "Messages");
    }

    /** Keeps a chat message, unread, and returns its new MsgID. */
    private void saveNewChatMessage(CompanyServer.Session s, Message in, Message out) {
        JsonObject m = new JsonObject();
        int id = messages.isEmpty() ? 1 : messages.get(messages.size() - 1).get("MsgID").getAsInt() + 1;
        m.addProperty("MsgID", id);
        m.addProperty("MsgType", MSG_CHAT);
        m.addProperty("CreateUser", in.readAnsiString("FromOpCode"));
        m.addProperty("ToUser", in.readAnsiString("ToOpCode"));
        m.addProperty("Content", in.readWideString("Content"));
        m.addProperty("IsRead", "0");
        m.addProperty("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        messages.add(m);
        out.writeBoolean("Result", true);
        out.writeInt32("ID", id);
        out.writeAnsiString("ErrMsg", "");
    }

    /** The contact records of customer CustID, or of all OpCode's records when CustID is 0. */
    private void getCustContactInfo(CompanyServer.Session s, Message in, Message out) {
        String opCode = in.readAnsiString("OpCode");
        int custId = in.readInt32("CustID");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject c : contacts) {
            if (custId == 0 ? c.get("OpCode").getAsString().equals(opCode) : c.get("CustID").getAsInt() == custId) {
                JsonObject row = c.deepCopy();
                row.addProperty("OpName", server.operator(c.get("OpCode").getAsString()).OpName);
                rows.add(row);
            }
        }
        page(rows, "ID", in, out, "CustContactInfos");
    }

    /** Hands MsgInfo on as ReceiveMsg_Bs to the sessions of ToOpCode. */
    private void sendMsgBs(CompanyServer.Session s, Message in, Message out) {
        Message event = new Message();
        event.writeInt32("MsgID", in.readInt32("MsgID"));
        event.writeWideString("FromOpCode", in.readWideString("FromOpCode"));
        event.writeWideString("FromIP", s.getComputer());
        event.writeBinary("MsgInfo", in.readBinary("MsgInfo"));
        server.queueEvent(in.readWideString("ToOpCode"), "ReceiveMsg_Bs", event);
    }

    /**
     * Writes one page of rows (in ID order) as the callers page: New gives up to Count rows after
     * StartID, oldest first; otherwise up to Count rows before StartID (before none when it is 0),
     * newest first. FirstID and LastID are the IDs of the page's first and last rows, StartID when
     * the page is empty.
     */
    private void page(List<JsonObject> rows, String idName, Message in, Message out, String listName) {
        int startId = in.readInt32("StartID");
        int count = in.readInt32("Count");
        boolean newer = in.readBoolean("New");
        JsonArray list = new JsonArray();
        int firstId = startId;
        int lastId = startId;
        for (int i = 0; i < rows.size() && (count == 0 || list.size() < count); i++) {
            JsonObject row = rows.get(newer ? i : rows.size() - 1 - i);
            int id = row.get(idName).getAsInt();
            if (newer ? id <= startId : startId > 0 && id >= startId) {
                continue;
            }
            for (String key : TIMES) {
                if (row.has(key)) {
                    row.addProperty(key, millis(row.get(key).getAsString()));
                }
            }
            firstId = list.size() == 0 ? id : firstId;
            lastId = id;
            list.add(row);
        }
        out.writeBoolean("Result", true);
        out.writeWideString(listName, server.gson().toJson(list));
        out.writeInt32("FirstID", firstId);
        out.writeInt32("LastID", lastId);
        out.writeAnsiString("ErrMsg", "");
    }

    private static long millis(String time) {
        try {
            return time.isEmpty() ? 0 : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException("Bad time in messages.json: " + time);
        }
    }
}
