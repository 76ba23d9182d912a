/*
 * Common mod entrypoint: when Fabric loads the mod it only writes two startup log lines.
 */
package com.jallefen.balancedvillagers;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Balancedvillagers implements ModInitializer {
	public static final String MOD_ID = "balancedvillagers";
	/**
	 * Shared logger named by MOD_ID; the client entrypoint also writes through it.
	 */
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing Balanced Villagers Mod");
		
		// Логируем при старте мода
		LOGGER.info("После выбора профессии жители больше не смогут ее менять!");
	}
}
