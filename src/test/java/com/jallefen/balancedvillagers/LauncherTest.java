package com.jallefen.balancedvillagers;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.loader.Launcher;
import org.junit.Test;

public class LauncherTest {
	private static String start(String... args) throws Exception {
		List<String> command = new ArrayList<>(List.of("java", "-cp", System.getProperty("java.class.path")));
		command.addAll(List.of(args));
		return new String(new ProcessBuilder(command).redirectErrorStream(true).start().getInputStream().readAllBytes());
	}

	@Test
	public void startRunsMainAndClientEntrypoints() throws Exception {
		String out = start(Launcher.class.getName());
		assertTrue(out, out.contains("Initializing Balanced Villagers Mod") && out.contains("После выбора") && out.contains("Инициализация"));
	}

	@Test
	public void datagenStartCreatesPack() throws Exception {
		String out = start("-Dfabric-api.datagen", Launcher.class.getName());
		assertTrue(out, out.contains("Created a data pack"));
	}
}
