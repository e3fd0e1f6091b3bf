// Stand-in for the RemObjects SDK's com.remobjects.sdk.ClientChannel, written for this project: it
// posts a message as JSON over HTTP to the proxy's URL and takes the reply back into the same
// message. The wire format is described in Message.java.
package com.remobjects.sdk;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;

public class ClientChannel {

    private final URI fTargetUri;

    public ClientChannel(URI aTargetUri) {
        fTargetUri = aTargetUri;
    }

    /**
     * Sends the request and blocks for the reply, whose client id and fields then replace the
     * message's. Throws ServerException for an error reply and RuntimeException for a network
     * failure.
     */
    public void dispatch(Message aMessage) {
        aMessage.fromJson(post(aMessage.toJson()));
    }

    /** The request runs on its own thread once started (now, if start is true). */
    public AsyncRequest asyncDispatch(Message aMessage, AsyncProxy aProxy, boolean start,
            AsyncRequest.IAsyncRequestCallback aCallback) {
        AsyncRequest lRequest = new AsyncRequest(this, aMessage, aCallback);
        if (start) {
            lRequest.start();
        }
        return lRequest;
    }

    /** One POST of a JSON body; returns the JSON reply. EventReceiver polls through this too. */
    JsonObject post(JsonObject aBody) {
        try {
            HttpURLConnection lConnection = (HttpURLConnection)fTargetUri.toURL().openConnection();
            try {
                lConnection.setRequestMethod("POST");
                lConnection.setDoOutput(true);
                lConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                byte[] lBody = aBody.toString().getBytes(StandardCharsets.UTF_8);
                OutputStream lOut = lConnection.getOutputStream();
                lOut.write(lBody);
                lOut.close();
                int lStatus = lConnection.getResponseCode();
                InputStream lIn = lStatus >= 400 ? lConnection.getErrorStream() : lConnection.getInputStream();
                if (lIn == null) {
                    throw new IOException("HTTP " + lStatus + " without a body from " + fTargetUri);
                }
                Reader lReader = new InputStreamReader(lIn, StandardCharsets.UTF_8);
                JsonObject lReply = JsonParser.parseReader(lReader).getAsJsonObject();
                lReader.close();
                if (lReply.has("Error")) {
                    throw new ServerException(lReply.get("Error").getAsString());
                }
                if (lStatus != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + lStatus + " from " + fTargetUri);
                }
                return lReply;
            } finally {
                lConnection.disconnect();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
