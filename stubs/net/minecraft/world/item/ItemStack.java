// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

public record ItemStack(Item getItem, int getCount) {
    /**
     * Holds a null item; Minecraft's empty stack holds air.
     */
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    public boolean isEmpty() {
        return getItem == null || getCount <= 0;
    }
}
