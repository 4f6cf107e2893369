/* Stand-in for Minecraft's PackRepository, written from this project's calls; not the real class. */
package net.minecraft.server.packs.repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The resource packs; only the selection is kept. */
public class PackRepository {
	private final List<String> selected = new ArrayList<>(List.of("vanilla", "fabric"));

	public Collection<String> getSelectedIds() {
		return selected;
	}

	public void setSelected(Collection<String> ids) {
		selected.clear();
		selected.addAll(ids);
	}
}
