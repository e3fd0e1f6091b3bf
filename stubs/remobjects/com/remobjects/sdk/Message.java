// Stand-in for the RemObjects SDK's com.remobjects.sdk.Message, written for this project from how
// the generated proxies, structs, arrays and events in com.brivozo.proxy call it. The SDK itself
// cannot be had, so this speaks a wire format of its own, understood only by this stand-in and by
// the project's company-server stand-in (stubs/server), which uses this class as its codec.
//
// Wire format: one HTTP POST per call to the proxy's URL (e.g. http://127.0.0.1:1234/bin), body
// and reply UTF-8 JSON.
//   Request: {"ClientID":"<id>","Library":"BrivozoServiceLib","Interface":"LoginService",
//             "Method":"LogIn","Fields":[{"Name":"OpCode","Type":"WideString","Value":"0001"},...]}
//   Reply:   {"ClientID":"<id>","Fields":[...]} with HTTP 200; its fields replace the request's
//            fields, and are then read by name.
//   Failure: {"Error":"<text>"} with HTTP 500; dispatch throws ServerException with that text.
//   Poll:    an EventReceiver posts {"ClientID":"<id>","Interface":"<events name>",
//            "Method":"__Poll","Fields":[]} and gets {"Events":[{"Name":"UserLogin",
//            "Fields":[...]},...]}, the queued events of its client id for that events name.
// A field is {"Name","Type","Value"}; a missing Value means null. Type is one of Int32, Int64,
// Enum, AnsiString, WideString, Utf8String, Boolean, DateTime, Binary, Variant, Complex, Array;
// the reader decodes the value by the read method it calls, so Type is for people and servers.
// Values: strings as JSON strings; Int32, Int64 and Enum (the ordinal) as numbers; Boolean as
// true/false; DateTime as epoch milliseconds; Binary as Base64 (java.util.Base64, basic);
// Variant as {"Type":"Int32"|"String","Value":...}; Complex as {"Fields":[...]}, the fields the
// struct's writeToMessage wrote; Array as a JSON array of bare values, one per item, each the value
// writeItemToMessage wrote (items are written with a null name).
// The client id: every new Message starts with the one id of this process, so all proxies of the
// app share it and the server can route the events of the operator who logged in through one proxy
// to the EventReceiver of another.
package com.remobjects.sdk;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * In the SDK, Message is an abstract base, and concrete subclasses such as BinMessage do the
 * encoding. This stub is a concrete class: it is created directly with new Message() and does its
 * own JSON encoding.
 */
public class Message implements Cloneable {

    /** The client id of this process; the default of every new message. */
    private static final String PROCESS_CLIENT_ID = UUID.randomUUID().toString();

    /** One named, typed field. The value is kept already encoded as it travels. */
    private static class Field {
        final String name;
        final String type;
        final JsonElement value;

        Field(String aName, String aType, JsonElement aValue) {
            name = aName;
            type = aType;
            value = aValue;
        }
    }

    private String fClientID = PROCESS_CLIENT_ID;
    private String fLibraryName;
    private String fInterfaceName;
    private String fMessageName;
    private List<Field> fFields = new ArrayList<Field>();
    /** Next field for a read with a null name (array items). */
    private int fReadIndex;

    public Message() {
    }

    /**
     * A copy with the same client id and the same fields; the field list itself is not shared,
     * so writing into the copy leaves this message alone.
     */
    @Override
    public Object clone() {
        try {
            Message lCopy = (Message)super.clone();
            lCopy.fFields = new ArrayList<Field>(fFields);
            lCopy.fReadIndex = 0;
            return lCopy;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Starts a request: records the names the server dispatches on and drops any old fields. */
    public void initializeAsRequestMessage(String aLibraryName, String anInterfaceName, String aMessageName) {
        fLibraryName = aLibraryName;
        fInterfaceName = anInterfaceName;
        fMessageName = aMessageName;
        clear();
    }

    /** Nothing to seal in this format; rewinds the read position only. */
    public void finalizeMessage() {
        fReadIndex = 0;
    }

    /** Drops the fields; the client id and the names are kept. */
    public void clear() {
        fFields = new ArrayList<Field>();
        fReadIndex = 0;
    }

    public String getClientID() {
        return fClientID;
    }

    public void setClientID(String aClientID) {
        fClientID = aClientID;
    }

    public String getInterfaceName() {
        return fInterfaceName;
    }

    public String getMessageName() {
        return fMessageName;
    }

    /**
     * Structs write and read their fields in declaration order when this is true. Fields are
     * found by name here, so either order reads back correctly.
     */
    public boolean getUseStrictFieldOrderForStructs() {
        return true;
    }

    public void writeInt32(String aName, Integer aValue) {
        add(aName, "Int32", aValue == null ? JsonNull.INSTANCE : new JsonPrimitive(aValue));
    }

    public Integer readInt32(String aName) {
        JsonElement lValue = find(aName);
        return lValue.isJsonNull() ? null : lValue.getAsInt();
    }

    public void writeInt64(String aName, Long aValue) {
        add(aName, "Int64", aValue == null ? JsonNull.INSTANCE : new JsonPrimitive(aValue));
    }

    public Long readInt64(String aName) {
        JsonElement lValue = find(aName);
        return lValue.isJsonNull() ? null : lValue.getAsLong();
    }

    public void writeEnum(String aName, int anOrdinal) {
        add(aName, "Enum", new JsonPrimitive(anOrdinal));
    }

    public void writeAnsiString(String aName, String aValue) {
        writeString(aName, "AnsiString", aValue);
    }

    public String readAnsiString(String aName) {
        return readString(aName);
    }

    public void writeWideString(String aName, String aValue) {
        writeString(aName, "WideString", aValue);
    }

    public String readWideString(String aName) {
        return readString(aName);
    }

    public void writeUtf8String(String aName, String aValue) {
        writeString(aName, "Utf8String", aValue);
    }

    public String readUtf8String(String aName) {
        return readString(aName);
    }

    public void writeBoolean(String aName, Boolean aValue) {
        add(aName, "Boolean", aValue == null ? JsonNull.INSTANCE : new JsonPrimitive(aValue));
    }

    public Boolean readBoolean(String aName) {
        JsonElement lValue = find(aName);
        return lValue.isJsonNull() ? null : lValue.getAsBoolean();
    }

    public void writeDateTime(String aName, Date aValue) {
        add(aName, "DateTime", aValue == null ? JsonNull.INSTANCE : new JsonPrimitive(aValue.getTime()));
    }

    public Date readDateTime(String aName) {
        JsonElement lValue = find(aName);
        return lValue.isJsonNull() ? null : new Date(lValue.getAsLong());
    }

    public void writeBinary(String aName, byte[] aValue) {
        add(aName, "Binary", aValue == null ? JsonNull.INSTANCE
                : new JsonPrimitive(Base64.getEncoder().encodeToString(aValue)));
    }

    public byte[] readBinary(String aName) {
        JsonElement lValue = find(aName);
        return lValue.isJsonNull() ? null : Base64.getDecoder().decode(lValue.getAsString());
    }

    public void writeVariant(String aName, VariantType aValue) {
        JsonElement lValue = JsonNull.INSTANCE;
        if (aValue != null) {
            JsonObject lObject = new JsonObject();
            lObject.addProperty("Type", aValue.getType());
            if (aValue.getValue() instanceof Integer) {
                lObject.addProperty("Value", (Integer)aValue.getValue());
            } else if (aValue.getValue() != null) {
                lObject.addProperty("Value", aValue.getValue().toString());
            }
            lValue = lObject;
        }
        add(aName, "Variant", lValue);
    }

    public VariantType readVariant(String aName) {
        JsonElement lValue = find(aName);
        if (lValue.isJsonNull()) {
            return null;
        }
        JsonObject lObject = lValue.getAsJsonObject();
        VariantType lVariant = new VariantType();
        JsonElement lType = lObject.get("Type");
        JsonElement lInner = lObject.get("Value");
        if (lType == null || lType.isJsonNull() || lInner == null || lInner.isJsonNull()) {
            return lVariant;
        }
        if (VariantType.TYPE_INT32.equals(lType.getAsString())) {
            lVariant.setAsInt32(lInner.getAsInt());
        } else {
            lVariant.setAsString(lInner.getAsString());
        }
        return lVariant;
    }

    /** The struct writes its own fields into a nested message, which travels as {"Fields":[...]}. */
    public void writeComplex(String aName, ComplexType aValue) {
        JsonElement lValue = JsonNull.INSTANCE;
        if (aValue != null) {
            Message lNested = new Message();
            aValue.writeToMessage(aName, lNested);
            JsonObject lObject = new JsonObject();
            lObject.add("Fields", lNested.fieldsToJson());
            lValue = lObject;
        }
        add(aName, "Complex", lValue);
    }

    /** Builds the struct with its no-argument constructor and lets it read its own fields. */
    public ComplexType readComplex(String aName, Class aClass) {
        JsonElement lValue = find(aName);
        if (lValue.isJsonNull()) {
            return null;
        }
        Message lNested = new Message();
        lNested.fieldsFromJson(lValue.getAsJsonObject().getAsJsonArray("Fields"));
        ComplexType lStruct = (ComplexType)newInstance(aClass);
        lStruct.readFromMessage(aName, lNested);
        return lStruct;
    }

    /**
     * Each item writes itself, nameless, into one nested message; the values of its fields, in
     * order, become the JSON array.
     */
    public void writeArray(String aName, ArrayType aValue) {
        JsonElement lValue = JsonNull.INSTANCE;
        if (aValue != null) {
            Message lNested = new Message();
            for (int i = 0; i < aValue.count(); i++) {
                aValue.writeItemToMessage(lNested, i);
            }
            JsonArray lArray = new JsonArray();
            for (Field lField : lNested.fFields) {
                lArray.add(lField.value);
            }
            lValue = lArray;
        }
        add(aName, "Array", lValue);
    }

    /** The array's items are read back, nameless and in order, from one nested message. */
    public ArrayType readArray(String aName, Class aClass) {
        JsonElement lValue = find(aName);
        if (lValue.isJsonNull()) {
            return null;
        }
        ArrayType lArray = (ArrayType)newInstance(aClass);
        Message lNested = new Message();
        for (JsonElement lItem : lValue.getAsJsonArray()) {
            lNested.add(null, lArray.itemTypeName(), lItem);
        }
        for (int i = 0; i < lNested.fFields.size(); i++) {
            lArray.readItemFromMessage(lNested, i);
        }
        return lArray;
    }

    /**
     * The whole message as it goes on the wire: the client id, the names that are set, and the
     * fields.
     */
    public JsonObject toJson() {
        JsonObject lObject = new JsonObject();
        lObject.addProperty("ClientID", fClientID);
        if (fLibraryName != null) {
            lObject.addProperty("Library", fLibraryName);
        }
        if (fInterfaceName != null) {
            lObject.addProperty("Interface", fInterfaceName);
        }
        if (fMessageName != null) {
            lObject.addProperty("Method", fMessageName);
        }
        lObject.add("Fields", fieldsToJson());
        return lObject;
    }

    /**
     * Takes over what a received object holds: its client id and names where present, and its
     * fields, which replace this message's fields.
     */
    public void fromJson(JsonObject anObject) {
        if (anObject.has("ClientID") && !anObject.get("ClientID").isJsonNull()) {
            fClientID = anObject.get("ClientID").getAsString();
        }
        if (anObject.has("Library")) {
            fLibraryName = anObject.get("Library").getAsString();
        }
        if (anObject.has("Interface")) {
            fInterfaceName = anObject.get("Interface").getAsString();
        }
        if (anObject.has("Method")) {
            fMessageName = anObject.get("Method").getAsString();
        }
        fieldsFromJson(anObject.has("Fields") ? anObject.getAsJsonArray("Fields") : new JsonArray());
    }

    private JsonArray fieldsToJson() {
        JsonArray lArray = new JsonArray();
        for (Field lField : fFields) {
            JsonObject lObject = new JsonObject();
            lObject.addProperty("Name", lField.name);
            lObject.addProperty("Type", lField.type);
            lObject.add("Value", lField.value);
            lArray.add(lObject);
        }
        return lArray;
    }

    private void fieldsFromJson(JsonArray anArray) {
        clear();
        for (JsonElement lElement : anArray) {
            JsonObject lObject = lElement.getAsJsonObject();
            JsonElement lName = lObject.get("Name");
            JsonElement lType = lObject.get("Type");
            JsonElement lValue = lObject.get("Value");
            add(lName == null || lName.isJsonNull() ? null : lName.getAsString(),
                    lType == null || lType.isJsonNull() ? null : lType.getAsString(),
                    lValue == null ? JsonNull.INSTANCE : lValue);
        }
    }

    private void writeString(String aName, String aType, String aValue) {
        add(aName, aType, aValue == null ? JsonNull.INSTANCE : new JsonPrimitive(aValue));
    }

    private String readString(String aName) {
        JsonElement lValue = find(aName);
        return lValue.isJsonNull() ? null : lValue.getAsString();
    }

    private void add(String aName, String aType, JsonElement aValue) {
        fFields.add(new Field(aName, aType, aValue));
    }

    /**
     * A named read finds the first field of that name. A read with a null name takes the next
     * field in order, which is how array items are read.
     */
    private JsonElement find(String aName) {
        if (aName == null) {
            if (fReadIndex >= fFields.size()) {
                throw new IllegalStateException("No more items in message");
            }
            return fFields.get(fReadIndex++).value;
        }
        for (Field lField : fFields) {
            if (aName.equals(lField.name)) {
                return lField.value;
            }
        }
        throw new IllegalStateException("Field " + aName + " not in message "
                + fInterfaceName + "." + fMessageName);
    }

    private static Object newInstance(Class aClass) {
        try {
            return aClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create " + aClass.getName(), e);
        }
    }
}
