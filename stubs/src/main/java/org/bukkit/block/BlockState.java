// Stand-in for Bukkit's BlockState: a block's type, to put back.
package org.bukkit.block;

import org.bukkit.Material;

public class BlockState {
    private final Block block;
    private final Material type;

    BlockState(Block block, Material type) {
        this.block = block;
        this.type = type;
    }

    public Material getType() { return type; }
    public void update(boolean force, boolean applyPhysics) { block.setType(type); }
}
