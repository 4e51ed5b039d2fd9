/*
 * Connects to the matching server and relays its "mapped" and "waiting" events to caller
 * listeners; each event carries a JSON object in its first argument. sendMapping emits a "mapping"
 * request with an id. Each set method adds a handler and does not replace the earlier one, so
 * calling it twice delivers each event twice until disconnect removes all handlers.
 */
package com.jalvirex.sola_date.sdk;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.jalvirex.sola_date.utils.PhotoUtils;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton socket.io client of the matching server, whose address is the system property
 * sola_date.socket.url (by default the service's own). If the URI fails to parse, socket stays null; only disconnect checks
 * for that.
 */
public class SocketClient {

    private static SocketClient instance;
    private Socket socket;

    private SocketClient() {
        try {
            socket = IO.socket(System.getProperty("sola_date.socket.url", "https://mapping.service.example"));
            socket.connect();
            // connect() only starts the connection, so this log line means the attempt was made,
            // not that the socket is connected.
            PhotoUtils.logError("SocketSdk", "success");
        } catch (URISyntaxException e) {
            PhotoUtils.logError("SocketSdk", e.toString());
            e.printStackTrace();
        }
    }

    public static SocketClient getInstance() {
        if (instance == null) {
            instance = new SocketClient();
        }
        return instance;
    }

    /**
     * The handler parses args[0] through its string form. A payload that is not a JSON object,
     * such as an array, throws, and the exception is printed and dropped.
     */
    public void setMappingListener(final MappingListener listener) {
        socket.on("mapped", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                PhotoUtils.logError("SocketSdk", "mapping");
                try {
                    if (listener != null && args != null && args.length > 0 && args[0] != null) {
                        listener.onMapping(new JSONObject(args[0].toString()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same handling as the "mapped" handler, for "waiting" events.
     */
    public void setWaitingListener(final WaitingListener listener) {
        socket.on("waiting", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                PhotoUtils.logError("SocketSdk", "waiting");
                try {
                    if (listener != null && args != null && args.length > 0 && args[0] != null) {
                        listener.onWaiting(new JSONObject(args[0].toString()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void sendMapping(String id) {
        try {
            // String.valueOf turns a null id into the string "null", so the request still has an
            // id field.
            socket.emit("mapping", new JSONObject().put("id", String.valueOf(id)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void disconnect() {
        // Runs only when the socket was created and is connected. The next getInstance connects
        // a new socket.
        if (socket != null && socket.connected()) {
            socket.off("mapping");
            // off() with no arguments removes every handler, including the ones added by
            // setMappingListener and setWaitingListener.
            socket.off();
            socket.disconnect();
            instance = null;
        }
    }

    public interface WaitingListener {

        void onWaiting(JSONObject data);
    }

    /**
     * onMapping may throw JSONException; the "mapped" handler catches and prints it.
     */
    public interface MappingListener {

        void onMapping(JSONObject data) throws JSONException;
    }
}
