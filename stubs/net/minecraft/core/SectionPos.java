// Stand-in for Minecraft's SectionPos: chunks of 16 blocks.
package net.minecraft.core;

public class SectionPos {
    public static int blockToSectionCoord(int block) {
        return block >> 4;
    }
}
