// Stand-in for Minecraft 1.21.1's class_2394 (ParticleEffect); its toString is the particle type
// id. Minecraft is not served by any package registry here.
package net.minecraft;

public interface class_2394 {
}
