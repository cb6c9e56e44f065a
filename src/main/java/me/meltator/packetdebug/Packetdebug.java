package me.meltator.packetdebug;

import net.fabricmc.api.ModInitializer;

public class Packetdebug implements ModInitializer {

	/**
	 * All setup lives in the client entrypoint, so this stays empty.
	 */
	@Override
	public void onInitialize() {
		// This client mod has no common-side initialization.
	}
}
