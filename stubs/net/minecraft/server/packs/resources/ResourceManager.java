// Stand-in for Minecraft's resource manager; resources come from the class path.
package net.minecraft.server.packs.resources;

public interface ResourceManager {
    ResourceManager CLASS_PATH = new ResourceManager() {};
}
