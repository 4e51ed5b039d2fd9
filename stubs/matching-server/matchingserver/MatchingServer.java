/*
 * Stand-in for the matching server behind SocketClient (not to be had here): a socket.io server
 * on 127.0.0.1 that pairs waiting users. A socket that emits "mapping" {id} while nobody else
 * waits gets "waiting" {id}; the next one is paired with it, and both get "mapped"
 * {roomId, you: {id}, friend: {id}} with one new room id. A socket that disconnects while waiting
 * leaves the queue. Run on its own: see README.md.
 */
package matchingserver;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.listener.DataListener;
import com.corundumstudio.socketio.listener.DisconnectListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class MatchingServer {

    private final SocketIOServer server;
    private SocketIOClient waitingClient;
    private String waitingId;

    public MatchingServer(int port) {
        Configuration configuration = new Configuration();
        configuration.setHostname("127.0.0.1");
        configuration.setPort(port);
        server = new SocketIOServer(configuration);
        server.addEventListener("mapping", Map.class, new DataListener<Map>() {
            @Override
            public void onData(SocketIOClient client, Map data, AckRequest ackRequest) {
                map(client, String.valueOf(data.get("id")));
            }
        });
        server.addDisconnectListener(new DisconnectListener() {
            @Override
            public void onDisconnect(SocketIOClient client) {
                synchronized (MatchingServer.this) {
                    if (client == waitingClient) {
                        waitingClient = null;
                        waitingId = null;
                    }
                }
            }
        });
    }

    private synchronized void map(SocketIOClient client, String id) {
        if (waitingClient == null || waitingClient == client) {
            waitingClient = client;
            waitingId = id;
            client.sendEvent("waiting", Collections.singletonMap("id", id));
            return;
        }
        String roomId = UUID.randomUUID().toString();
        waitingClient.sendEvent("mapped", mapped(roomId, waitingId, id));
        client.sendEvent("mapped", mapped(roomId, id, waitingId));
        waitingClient = null;
        waitingId = null;
    }

    private static Map<String, Object> mapped(String roomId, String you, String friend) {
        Map<String, Object> data = new HashMap<>();
        data.put("roomId", roomId);
        data.put("you", Collections.singletonMap("id", you));
        data.put("friend", Collections.singletonMap("id", friend));
        return data;
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 3000;
        new MatchingServer(port).start();
        System.out.println("matching server on 127.0.0.1:" + port);
    }
}
