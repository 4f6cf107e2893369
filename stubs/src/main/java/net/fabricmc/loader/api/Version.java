// Stand-in for Fabric Loader's Version, written for this project.
package net.fabricmc.loader.api;

public interface Version {
	String getFriendlyString();
}
