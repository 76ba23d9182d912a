/** Stand-in for Fabric API's FabricDataGenerator. */
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
	public Pack createPack() { System.out.println("Created a data pack"); return new Pack(); }
	public class Pack {}
}
