/*
 * Block item for a definition's block that names every stack with the definition's display name,
 * the same text the placed block and its screen show.
 */
package com.cybero.universalcontainer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class UniversalContainerBlockItem extends BlockItem {
    private final ContainerDefinition definition;

    public UniversalContainerBlockItem(ContainerDefinition definition, Item.Properties properties) {
        super(definition.block, properties);
        this.definition = definition;
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return definition.displayName();
    }
}
