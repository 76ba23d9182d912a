/** Stand-in for the game: a villager takes each argument as its profession, then is saved and loaded. */
package net.minecraft;

public class Main {
	public static void main(String[] args) {
		class_1646 villager = new class_1646(), loaded = new class_1646();
		for (String id : args) villager.method_7195(new class_3850(id.equals("none") ? class_3852.field_17051 : new class_3852(id)));
		class_2487 nbt = new class_2487();
		villager.method_5647(nbt);
		System.out.println("saved " + nbt);
		loaded.method_5749(nbt);
		System.out.println("loaded " + loaded.method_7231().method_16924());
	}
}
