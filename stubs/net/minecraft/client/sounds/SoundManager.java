// Stand-in for Minecraft's sound engine: prints each sound played.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {

    public void play(SoundInstance sound) {
        System.out.println("sound " + sound.getLocation());
    }
}
