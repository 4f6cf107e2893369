/* Stand-in for Minecraft's ServerData, written from this project's calls; not the real class. */
package net.minecraft.client.multiplayer;

/** A server in the list. */
public class ServerData {
	public String name, ip;
	private final boolean realm;

	public ServerData(String name, String ip, boolean realm) {
		this.name = name;
		this.ip = ip;
		this.realm = realm;
	}

	public boolean isRealm() {
		return realm;
	}
}
