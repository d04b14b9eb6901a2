// Stand-in for Minecraft's client-side connection handler.
package net.minecraft.client.multiplayer;

import net.minecraft.network.Connection;

public class ClientPacketListener {
    private final Connection connection;

    /**
     * Takes only the connection, while Minecraft's own listener is built from the client, the
     * connection and a cookie from login.
     */
    public ClientPacketListener(Connection connection) {
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }
}
