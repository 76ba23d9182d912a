/** Stand-in for Fabric Loader: reads fabric.mod.json and calls the mod's entrypoints. */
package net.fabricmc.loader;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public class Launcher {
	private static JsonObject mod;

	public static void main(String[] args) throws Exception {
		mod = new Gson().fromJson(new InputStreamReader(Launcher.class.getResourceAsStream("/fabric.mod.json")), JsonObject.class);
		for (Object entrypoint : entrypoints("main")) ((ModInitializer) entrypoint).onInitialize();
		for (Object entrypoint : entrypoints("client")) ((ClientModInitializer) entrypoint).onInitializeClient();
		if (System.getProperty("fabric-api.datagen") != null) {
			for (Object entrypoint : entrypoints("fabric-datagen")) ((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(new FabricDataGenerator());
		}
	}

	private static List<Object> entrypoints(String key) throws Exception {
		List<Object> list = new ArrayList<>();
		for (var name : mod.getAsJsonObject("entrypoints").getAsJsonArray(key)) list.add(Class.forName(name.getAsString()).getConstructor().newInstance());
		return list;
	}
}
