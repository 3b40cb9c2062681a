// Stand-in for Bukkit's EntityExplodeEvent.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.block.Block;

/**
 * Carries only the block list, with no entity, location, yield or cancelling as Bukkit's event
 * has.
 */
public class EntityExplodeEvent {
    private final List<Block> blocks;

    public EntityExplodeEvent(List<Block> blocks) { this.blocks = blocks; }
    public List<Block> blockList() { return blocks; }
}
