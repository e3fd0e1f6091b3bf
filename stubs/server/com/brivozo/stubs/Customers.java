// Part of the company-server stand-in (CompanyServer): the customers area of APPService, i.e.
// customer types, lists by type, search, customer details and linkers. Works on the customers and
// linkers of customers.json (classpath resource /customers.json), each customer owned by an
// operator; what clients write is kept in memory for the server's life. The customer types are
// the Dict_CustType dictionary of company-data.json.
package com.brivozo.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.remobjects.sdk.Message;

import java.util.ArrayList;
import java.util.List;

public class Customers {
    private final CompanyServer server;
    /** Customers by CustID order: CustID, OpCode and the fields of the app's CustDetailInfo. */
    private final JsonArray custs;
    /** Linkers by LinkID order: LinkID, CustID and the fields of the app's LinkerInfo. */
    private final JsonArray linkers;

    private Customers(CompanyServer server, JsonObject data) {
        this.server = server;
        custs = data.getAsJsonArray("Customers");
        linkers = data.getAsJsonArray("Linkers");
    }

    public static void register(CompanyServer server) {
        Customers c = new Customers(server, CompanyServer.loadResource("/customers.json"));
        server.register("APPService", "GetCustTypesByOpCode", c::getCustTypes);
        server.register("APPService", "GetCustsByType", c::getCustsByType);
        server.register("APPService", "SearchCustoms", c::searchCustoms);
        server.register("APPService", "GetCustDetailInfo", c::getCustDetailInfo);
        server.register("APPService", "GetCustLinkers", c::getCustLinkers);
        server.register("APPService", "EditCustomDetail", c::editCustomDetail);
        server.register("APPService", "AddCustomInfo", c::addCustomInfo);
        server.register("APPService", "EditLinkerDetail", c::editLinkerDetail);
    }

    /**
     * The rows with an id above startId, in order, at most count (all when 0); LastID is the id of
     * the last one, or startId when there is none.
     */
    private static JsonArray page(List<JsonObject> rows, String idField, int startId, int count, Message out) {
        JsonArray list = new JsonArray();
        int lastId = startId;
        for (JsonObject row : rows) {
            int id = row.get(idField).getAsInt();
            if (id > startId && (count == 0 || list.size() < count)) {
                list.add(row);
                lastId = id;
            }
        }
        out.writeInt32("LastID", lastId);
        return list;
    }

    /** A page as the app's list reads it: Result false with a message when it is empty. */
    private void writePage(Message out, String field, JsonArray list) {
        out.writeBoolean("Result", list.size() > 0);
        out.writeWideString(field, list.size() > 0 ? list.toString() : "");
        out.writeAnsiString("ErrMsg", list.size() > 0 ? "" : "没有更多数据");
    }

    private List<JsonObject> custsOf(String opCode) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : custs) {
            if (e.getAsJsonObject().get("OpCode").getAsString().equals(opCode)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** A customer as a list row, CustInfo {CustID, CustNo, CustName, ShortName}. */
    private static JsonObject row(JsonObject c) {
        JsonObject r = new JsonObject();
        r.add("CustID", c.get("CustID"));
        r.add("CustNo", c.get("CustNo"));
        r.add("CustName", c.get("CustName"));
        r.add("ShortName", c.get("Shortname"));
        return r;
    }

    private static JsonObject find(JsonArray rows, String idField, int id) {
        for (JsonElement e : rows) {
            if (e.getAsJsonObject().get(idField).getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int nextId(JsonArray rows, String idField) {
        int max = 0;
        for (JsonElement e : rows) {
            max = Math.max(max, e.getAsJsonObject().get(idField).getAsInt());
        }
        return max + 1;
    }

    /** Copies the request's fields, but those named in skip, into row. */
    private static void copy(Message in, JsonObject row, String... skip) {
        fields:
        for (JsonElement e : in.toJson().getAsJsonArray("Fields")) {
            JsonObject f = e.getAsJsonObject();
            String name = f.get("Name").getAsString();
            for (String s : skip) {
                if (s.equals(name)) {
                    continue fields;
                }
            }
            if (f.has("Value")) {
                row.add(name, f.get("Value"));
            }
        }
    }

    /** Every type of Dict_CustType as {TypeName, TypeCount, GroupType}, counting the operator's customers; paged by type ID. */
    private void getCustTypes(CompanyServer.Session s, Message in, Message out) {
        String opCode = in.readAnsiString("OpCode");
        List<JsonObject> types = new ArrayList<JsonObject>();
        for (JsonElement d : server.data().getAsJsonArray("Dicts")) {
            if (!d.getAsJsonObject().get("Table").getAsString().equalsIgnoreCase("Dict_CustType")) {
                continue;
            }
            for (JsonElement t : d.getAsJsonObject().getAsJsonArray("Rows")) {
                int id = t.getAsJsonObject().get("ID").getAsInt();
                int count = 0;
                for (JsonObject c : custsOf(opCode)) {
                    if (c.get("GroupType").getAsInt() == id) {
                        count++;
                    }
                }
                JsonObject type = new JsonObject();
                type.add("TypeName", t.getAsJsonObject().get("TypeName"));
                type.addProperty("TypeCount", count);
                type.addProperty("GroupType", id);
                types.add(type);
            }
        }
        writePage(out, "CustTypes", page(types, "GroupType", in.readInt32("StartID"), in.readInt32("Count"), out));
    }

    /** The operator's customers of one type, paged by CustID. */
    private void getCustsByType(CompanyServer.Session s, Message in, Message out) {
        int type = in.readInt32("CustType");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject c : custsOf(in.readAnsiString("OpCode"))) {
            if (c.get("GroupType").getAsInt() == type) {
                rows.add(row(c));
            }
        }
        writePage(out, "Custs", page(rows, "CustID", in.readInt32("StartID"), in.readInt32("Count"), out));
    }

    /** The operator's customers whose number, name or short name holds KeyWord (ignoring case), paged by CustID. */
    private void searchCustoms(CompanyServer.Session s, Message in, Message out) {
        String key = in.readWideString("KeyWord").toLowerCase();
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject c : custsOf(in.readAnsiString("OpCode"))) {
            JsonObject r = row(c);
            if ((r.get("CustNo") + "\n" + r.get("CustName") + "\n" + r.get("ShortName")).toLowerCase().contains(key)) {
                rows.add(r);
            }
        }
        writePage(out, "CustInfos", page(rows, "CustID", in.readInt32("StartID"), in.readInt32("Count"), out));
    }

    /** The customer as a one-element array of CustDetailInfo, OpName from its operator. */
    private void getCustDetailInfo(CompanyServer.Session s, Message in, Message out) {
        JsonObject c = find(custs, "CustID", in.readInt32("CustID"));
        JsonArray list = new JsonArray();
        if (c != null) {
            JsonObject d = c.deepCopy();
            CompanyServer.Operator op = server.operator(c.get("OpCode").getAsString());
            d.addProperty("OpName", op == null ? "" : op.OpName);
            list.add(d);
        }
        out.writeBoolean("Result", c != null);
        out.writeWideString("CustDetail", c == null ? "" : list.toString());
        out.writeAnsiString("ErrMsg", c == null ? "客户不存在" : "");
    }

    private void getCustLinkers(CompanyServer.Session s, Message in, Message out) {
        int custId = in.readInt32("CustID");
        JsonArray list = new JsonArray();
        for (JsonElement e : linkers) {
            if (e.getAsJsonObject().get("CustID").getAsInt() == custId) {
                list.add(e);
            }
        }
        out.writeBoolean("Result", true);
        out.writeWideString("Linkers", list.toString());
        out.writeWideString("ErrMsg", "");
    }

    /** Overwrites the customer ID's fields with the request's. */
    private void editCustomDetail(CompanyServer.Session s, Message in, Message out) {
        JsonObject c = find(custs, "CustID", in.readInt32("ID"));
        if (c != null) {
            copy(in, c, "ID");
        }
        out.writeBoolean("Result", c != null);
        out.writeAnsiString("ErrMsg", c == null ? "客户不存在" : "");
    }

    /** Adds a customer of OpCode, and its first linker when LinkName is given; ID is the new CustID. */
    private void addCustomInfo(CompanyServer.Session s, Message in, Message out) {
        JsonObject c = new JsonObject();
        c.addProperty("CustID", nextId(custs, "CustID"));
        copy(in, c, "ID", "LinkName", "HeadShip", "BornDate", "LinkTel", "LinkFax", "LinkMobile", "LinkEmail",
                "LinkMSN", "LinkSkype", "LinkQQ", "Linkww");
        custs.add(c);
        String linkName = in.readWideString("LinkName");
        if (linkName != null && linkName.length() > 0) {
            JsonObject l = new JsonObject();
            l.addProperty("LinkID", nextId(linkers, "LinkID"));
            l.add("CustID", c.get("CustID"));
            copy(in, l, "ID", "Shortname", "CustNo", "GroupType", "CustName", "Address", "Country", "Province",
                    "City", "ZipCode", "TelNo", "FaxNo", "OpenBank", "AccountNo", "CustGrade", "MainProduct",
                    "CustFromSrc", "BussType", "ShareLink");
            linkers.add(l);
        }
        out.writeBoolean("Result", true);
        out.writeInt32("ID", c.get("CustID").getAsInt());
        out.writeAnsiString("ErrMsg", "");
    }

    /** Edit 1 adds a linker to CustID and returns its new ID; otherwise overwrites linker ID. */
    private void editLinkerDetail(CompanyServer.Session s, Message in, Message out) {
        int id = in.readInt32("ID");
        JsonObject l;
        String err = "";
        if (in.readInt32("Edit") == 1) {
            l = find(custs, "CustID", in.readInt32("CustID")) == null ? null : new JsonObject();
            if (l != null) {
                id = nextId(linkers, "LinkID");
                l.addProperty("LinkID", id);
                linkers.add(l);
            } else {
                err = "客户不存在";
            }
        } else {
            l = find(linkers, "LinkID", id);
            err = l == null ? "联系人不存在" : "";
        }
        if (l != null) {
            copy(in, l, "Edit", "ID");
        }
        out.writeBoolean("Result", l != null);
        out.writeInt32("ID", id);
        out.writeAnsiString("ErrMsg", err);
    }
}
