/** Stand-in for Minecraft's NbtCompound. */
package net.minecraft;

public class class_2487 extends java.util.TreeMap<String, Object> {
	public void method_10556(String key, boolean value) { put(key, value); }
	public boolean method_10545(String key) { return containsKey(key); }
	/**
	 * A stored value of another type makes these casts throw; Minecraft returns the default
	 * instead.
	 */
	public int method_10550(String key) { return (int) getOrDefault(key, 0); }
	public boolean method_10577(String key) { return (boolean) getOrDefault(key, false); }
}
