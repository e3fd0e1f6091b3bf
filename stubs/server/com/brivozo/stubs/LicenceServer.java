// Stand-in for the licence web service (PlatService.asmx) that
// com.brivozo.util.WebServiceTools talks to, written for this project's tests.
// It ALWAYS refuses: nothing registers, renews or passes the licence check.
package com.brivozo.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Answers SOAP calls on the loopback address: handle takes the first element in Body as the method
 * and its v_mcode text as the machine id, and answer picks a status|message reply from them and
 * the ids passed to expire. Reply bytes are XORed with '(' and Base64-encoded into a Response
 * element; a parse failure or unknown method gives a 500 fault. start must precede url and stop.
 */
public class LicenceServer {
    private static final String PATH = "/PlatService/PlatService.asmx";
    private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";

    private final Set<String> expired = ConcurrentHashMap.newKeySet();
    private HttpServer server;

    /** Starts on 127.0.0.1 at a free port and returns the port. */
    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(PATH, this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    /** Records a machine id whose licence has expired: queries for it answer "overdue". */
    public void expire(String machineId) {
        expired.add(machineId);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            String method;
            String reply;
            try {
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                dbf.setNamespaceAware(true);
                NodeList bodies = dbf.newDocumentBuilder().parse(in)
                        .getElementsByTagNameNS(SOAP_NS, "Body");
                Element call = (Element) ((Element) bodies.item(0)).getElementsByTagName("*").item(0);
                method = call.getLocalName();
                reply = answer(method, param(call, "v_mcode"));
            } catch (Exception e) {
                send(ex, 500, "<soap:Fault><faultcode>soap:Client</faultcode>"
                        + "<faultstring>Bad request</faultstring></soap:Fault>");
                return;
            }
            byte[] text = reply.getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < text.length; i++) {
                text[i] ^= '(';
            }
            send(ex, 200, "<" + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>"
                    + Base64.getEncoder().encodeToString(text) + "</" + method + "Result></" + method + "Response>");
        }
    }

    /** status|message, as WebServiceTools.analyseResult reads it; never "ok". */
    private String answer(String method, String machineId) {
        switch (method) {
            case "QueryRegCode":
            case "QueryRegApp":
                return expired.contains(machineId) ? "overdue|使用期限已过，请续费" : "noreg|本机未注册";
            case "RegApp":
                return "error|注册码无效";
            case "RenewApp":
                return "error|续费失败，请联系供应商";
            default:
                throw new IllegalArgumentException("unknown method " + method);
        }
    }

    private static String param(Element call, String name) {
        NodeList n = call.getElementsByTagNameNS("*", name);
        return n.getLength() == 0 ? null : n.item(0).getTextContent();
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] b = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_NS
                + "\"><soap:Body>" + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }
}
