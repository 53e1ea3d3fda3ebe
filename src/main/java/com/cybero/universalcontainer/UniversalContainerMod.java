/*
 * Registers everything the configured containers need with Forge. That means a shared proxy block
 * and block entity type, one block, block item and block entity type per ContainerDefinition, one
 * menu type, and a creative tab listing the container blocks. Definitions are read once when the
 * class initialises, and the constructor hooks register and commonSetup onto the mod event bus.
 * register handles each registry key in its own branch, and the block branch must run before the
 * block entity branch. Block entity suppliers read definition.block and PROXY_BLOCK, which only
 * the block suppliers assign. BY_BLOCK is filled as blocks are created and backs
 * definition(Block).
 */
package com.cybero.universalcontainer;

import com.mojang.logging.LogUtils;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

import org.slf4j.Logger;

@Mod(UniversalContainerMod.MOD_ID)
public final class UniversalContainerMod {
    public static final String MOD_ID = "universal_container";
    public static final Logger LOGGER = LogUtils.getLogger();
    /**
     * LOGGER is declared above this line, so it is already initialised when the static initialiser
     * passes it to ContainerConfig.load.
     */
    public static final List<ContainerDefinition> DEFINITIONS = ContainerConfig.load(LOGGER);
    /**
     * Identity map: lookups match only the exact Block instance created in register, never a
     * different but equal-looking block.
     */
    private static final Map<Block, ContainerDefinition> BY_BLOCK = new IdentityHashMap<>();

    /**
     * These three stay null until their register suppliers run, and code that reads them earlier
     * sees null.
     */
    public static MenuType<UniversalContainerMenu> MENU_TYPE;
    public static ProxyBlock PROXY_BLOCK;
    public static BlockEntityType<ProxyBlockEntity> PROXY_BLOCK_ENTITY_TYPE;

    public UniversalContainerMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.addListener(this::register);
        modBus.addListener(this::commonSetup);
    }

    /**
     * Only logs definitions whose source block is absent; loading carries on, so such containers
     * are still registered everywhere else.
     */
    private void commonSetup(FMLCommonSetupEvent event) {
        for (ContainerDefinition definition : DEFINITIONS) {
            if (!definition.hasSourceBlock()) {
                LOGGER.error("Universal container {} references missing source block {}", definition.id(), definition.sourceId());
            }
        }
    }

    private void register(RegisterEvent event) {
        // This branch creates the proxy block first, then one UniversalContainerBlock per
        // definition, recording each in BY_BLOCK so definition(Block) can find it later.
        if (event.getRegistryKey().equals(Registries.f_256747_)) {
            event.register(Registries.f_256747_, new ResourceLocation(MOD_ID, "proxy"), () -> {
                PROXY_BLOCK = new ProxyBlock();
                return PROXY_BLOCK;
            });
            for (ContainerDefinition definition : DEFINITIONS) {
                event.register(Registries.f_256747_, definition.id(), () -> {
                    definition.block = new UniversalContainerBlock(definition);
                    BY_BLOCK.put(definition.block, definition);
                    return definition.block;
                });
            }
        } else if (event.getRegistryKey().equals(Registries.f_256913_)) {
            for (ContainerDefinition definition : DEFINITIONS) {
                event.register(Registries.f_256913_, definition.id(), () ->
                        new UniversalContainerBlockItem(definition, new Item.Properties()));
            }
        } else if (event.getRegistryKey().equals(Registries.f_256922_)) {
            event.register(Registries.f_256922_, new ResourceLocation(MOD_ID, "proxy"), () -> {
                // Built from PROXY_BLOCK, so it depends on the block branch having already run and
                // assigned that field.
                PROXY_BLOCK_ENTITY_TYPE = BlockEntityType.Builder.m_155273_(ProxyBlockEntity::new, PROXY_BLOCK).m_58966_(null);
                return PROXY_BLOCK_ENTITY_TYPE;
            });
            for (ContainerDefinition definition : DEFINITIONS) {
                event.register(Registries.f_256922_, definition.id(), () -> {
                    // Enforces the same ordering rule for container blocks: a definition without
                    // its block means block registration has not run, and failing here names the
                    // definition instead of building a type around null.
                    if (definition.block == null) {
                        throw new IllegalStateException("Container block was not registered: " + definition.id());
                    }
                    definition.blockEntityType = BlockEntityType.Builder.m_155273_(
                            (pos, state) -> new UniversalContainerBlockEntity(definition, pos, state),
                            definition.block
                    ).m_58966_(null);
                    return definition.blockEntityType;
                });
            }
        } else if (event.getRegistryKey().equals(Registries.f_256798_)) {
            event.register(Registries.f_256798_, new ResourceLocation(MOD_ID, "container"), () -> {
                MENU_TYPE = IForgeMenuType.create(UniversalContainerMenu::fromNetwork);
                return MENU_TYPE;
            });
        } else if (event.getRegistryKey().equals(Registries.f_279569_)) {
            // The contents lambda reads definition.block for every definition in DEFINITIONS order
            // whenever it runs, so it too needs block registration to have happened first.
            event.register(Registries.f_279569_, new ResourceLocation(MOD_ID, "containers"),
                    () -> CreativeModeTab.builder()
                            .m_257941_(Component.m_237115_("itemGroup.universal_container"))
                            .m_257737_(() -> new ItemStack(Blocks.f_50618_))
                            .m_257501_((parameters, output) -> {
                                for (ContainerDefinition definition : DEFINITIONS) {
                                    output.m_246326_(definition.block);
                                }
                            })
                            .m_257652_());
        }
    }

    /**
     * Returns the definition whose block is this exact instance, or null for any other block and
     * for every lookup made before block registration.
     */
    public static ContainerDefinition definition(Block block) {
        return BY_BLOCK.get(block);
    }
}
