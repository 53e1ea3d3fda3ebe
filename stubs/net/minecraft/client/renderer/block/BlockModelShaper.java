// Stand-in for Minecraft's BlockModelShaper.
package net.minecraft.client.renderer.block;

import java.util.stream.Collectors;

import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public final class BlockModelShaper {
    private BlockModelShaper() {
    }

    public static ModelResourceLocation m_110895_(BlockState state) {
        String variant = state.getValues().entrySet().stream()
                .map(entry -> entry.getKey().m_61708_() + "=" + entry.getKey().valueName(entry.getValue()))
                .sorted()
                .collect(Collectors.joining(","));
        return new ModelResourceLocation(ForgeRegistries.BLOCKS.getKey(state.m_60734_()), variant);
    }
}
