// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

public record BlockPos(int getX, int getY, int getZ) {
    public double distSqr(BlockPos other) {
        return Math.pow(getX - other.getX, 2) + Math.pow(getY - other.getY, 2) + Math.pow(getZ - other.getZ, 2);
    }

    public String toShortString() {
        return getX + ", " + getY + ", " + getZ;
    }
}
