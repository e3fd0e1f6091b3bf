// Stand-in for ksoap2's org.ksoap2.transport.HttpTransportSE, written for this
// project (ksoap2 is not on Maven Central). Posts a SOAP 1.1 request with
// HttpURLConnection and reads the reply with the JDK's DOM parser (works in a
// plain JVM and under Robolectric).
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class HttpTransportSE {
    private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";

    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    /**
     * Sends envelope.bodyOut (a SoapObject) and sets envelope.bodyIn to a SoapObject
     * holding the first element of the reply's Body, its child elements as properties.
     * A SOAP Fault or an HTTP status other than 200 throws IOException.
     */
    public void call(String soapAction, SoapEnvelope envelope)
            throws IOException, SAXException, ParserConfigurationException {
        byte[] request = buildRequest((SoapObject) envelope.bodyOut).getBytes(StandardCharsets.UTF_8);

        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            conn.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            conn.setFixedLengthStreamingMode(request.length);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(request);
            }
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                envelope.bodyIn = parseResponse(in);
            }
        } finally {
            conn.disconnect();
        }
    }

    private static String buildRequest(SoapObject body) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:soap=\"").append(SOAP_NS).append("\"><soap:Body>")
                .append('<').append(body.getName()).append(" xmlns=\"")
                .append(escape(body.getNamespace())).append("\">");
        for (Map.Entry<String, Object> p : body.getProperties().entrySet()) {
            Object v = p.getValue();
            sb.append('<').append(p.getKey()).append('>')
                    .append(v == null ? "" : escape(v.toString()))
                    .append("</").append(p.getKey()).append('>');
        }
        return sb.append("</").append(body.getName()).append("></soap:Body></soap:Envelope>").toString();
    }

    private static SoapObject parseResponse(InputStream in)
            throws IOException, SAXException, ParserConfigurationException {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Element root = dbf.newDocumentBuilder().parse(in).getDocumentElement();
        Element body = firstChildElement(root);
        while (body != null && !"Body".equals(body.getLocalName())) {
            body = nextElement(body);
        }
        Element result = body == null ? null : firstChildElement(body);
        if (result == null) {
            throw new IOException("SOAP reply has no Body content");
        }
        SoapObject so = new SoapObject(result.getNamespaceURI(), result.getLocalName());
        for (Element e = firstChildElement(result); e != null; e = nextElement(e)) {
            // Text only: nested elements flatten into one string, where ksoap2 builds a
            // SoapPrimitive or a nested SoapObject.
            so.addProperty(e.getLocalName(), e.getTextContent());
        }
        return so;
    }

    private static Element firstChildElement(Node parent) {
        Node n = parent.getFirstChild();
        return n == null ? null : n instanceof Element ? (Element) n : nextElement(n);
    }

    private static Element nextElement(Node n) {
        for (n = n.getNextSibling(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
