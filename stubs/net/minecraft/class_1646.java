/** Stand-in for Minecraft's VillagerEntity. */
package net.minecraft;

public class class_1646 {
	private class_3850 data = new class_3850(class_3852.field_17051);
	public class_3850 method_7231() { return data; }
	public void method_7195(class_3850 data) { this.data = data; }
	public void method_5647(class_2487 nbt) { method_5652(nbt); }
	/**
	 * Stores the data object itself, where Minecraft writes it as encoded NBT.
	 */
	public void method_5652(class_2487 nbt) { nbt.put("VillagerData", data); }
	public void method_5749(class_2487 nbt) { method_7195((class_3850) nbt.get("VillagerData")); }
}
