/*
 * Runs the stub Launcher in a child JVM on this test's classpath with the balancedvillagers logger
 * at debug, and matches its merged stdout and stderr against each test's pattern.
 */
package com.jallefen.balancedvillagers;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class LauncherTest {
	private static void assertStartPrints(String expected, String... args) throws Exception {
		List<String> command = new ArrayList<>(List.of("java", "-cp", System.getProperty("java.class.path"), "-Dorg.slf4j.simpleLogger.log.balancedvillagers=debug"));
		command.addAll(List.of(args));
		String out = new String(new ProcessBuilder(command).redirectErrorStream(true).start().getInputStream().readAllBytes());
		assertTrue(out, out.matches("(?s).*" + expected + ".*"));
	}

	@Test
	public void startRunsMainAndClientEntrypoints() throws Exception {
		assertStartPrints("Initializing Balanced Villagers Mod.*Инициализация", "net.fabricmc.loader.Launcher");
	}

	@Test
	public void datagenStartCreatesPack() throws Exception {
		assertStartPrints("Created a data pack", "-Dfabric-api.datagen", "net.fabricmc.loader.Launcher");
	}

	@Test
	public void chosenProfessionIsKeptAndMarkedInSave() throws Exception {
		// Main applies none, farmer, none in turn, so the pattern requires the last none to leave
		// farmer in place and the loaded villager to print farmer.
		assertStartPrints("отклонена: farmer.*HasChosenProfession=true.*профессией: farmer\nloaded farmer", "net.fabricmc.loader.Launcher", "none", "farmer", "none");
	}
}
