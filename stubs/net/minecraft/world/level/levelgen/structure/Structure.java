// Stand-in for Minecraft's world-gen structure.
package net.minecraft.world.level.levelgen.structure;

public class Structure {
}
