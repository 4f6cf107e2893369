// Stand-in for Fabric Loader's ModMetadata, written for this project: what a fabric.mod.json says.
package net.fabricmc.loader.api.metadata;

import net.fabricmc.loader.api.Version;

public interface ModMetadata {
	String getId();

	Version getVersion();

	String getName();
}
