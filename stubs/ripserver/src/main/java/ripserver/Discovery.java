/*
 * Part of the stand-in for the print RIP server (it can't be had here): it answers the client's
 * server discovery on UDP port 5446, sent to the group address or straight to this machine.
 */
package ripserver;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.nio.charset.StandardCharsets;

class Discovery extends Thread {

    static final int PORT = 5446;
    static final String MAGIC = "MagicNumber1234567";
    static final String GROUP = "230.0.0.1";

    private final String serverName;
    private final MulticastSocket socket;

    Discovery(String serverName) throws IOException {
        super("discovery");
        setDaemon(true);
        this.serverName = serverName;
        socket = new MulticastSocket(null);
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(PORT));
        try {
            socket.joinGroup(InetAddress.getByName(GROUP));
        } catch (IOException e) {
            System.err.println("Discovery: no multicast here, unicast only (" + e + ")");
        }
    }

    void close() {
        socket.close();
    }

    /** A request is "MagicNumber1234567$$<client address>$$<client port>"; the reply names this server. */
    public void run() {
        byte[] buffer = new byte[256];
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                String[] request = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).split("\\$\\$");
                if (request.length != 3 || !request[0].equals(MAGIC))
                    continue;
                String address;
                try (DatagramSocket probe = new DatagramSocket()) {
                    probe.connect(packet.getAddress(), PORT);
                    address = probe.getLocalAddress().getHostAddress();
                }
                byte[] reply = (MAGIC + "$$" + serverName + "$$" + address).getBytes(StandardCharsets.UTF_8);
                socket.send(new DatagramPacket(reply, reply.length, packet.getAddress(), Integer.parseInt(request[2].trim())));
            } catch (IOException | RuntimeException e) {
                if (!socket.isClosed())
                    System.err.println("Discovery: " + e);
            }
        }
    }
}
