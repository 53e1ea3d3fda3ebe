/*
 * Shared base for this package's tests: a @BeforeAll that boots the mod once on a fixed config and
 * registers the othermod source blocks, plus helpers that look up containers, make server levels
 * and place containers as a player would. The sources cover a facing, an axis, a taller shape, a
 * second tall block with other properties, a restricted facing, a custom name and a block that
 * never exists, so each behaviour the subclasses test has a source that shows it.
 */
package com.cybero.universalcontainer;

import host.Start;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.client.ChunkRenderTypeSet;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;

/** Boots the mod once per test JVM on a config of several entries, with another mod's blocks as sources. */
abstract class Mods {
    /**
     * Named facing like the container's own property, but holding only the four horizontal values.
     */
    static final DirectionProperty HORIZONTAL = DirectionProperty.create("facing", Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);
    /**
     * Holds only NORTH and DOWN, so some container facings have no match in the source.
     */
    static final DirectionProperty NORTH_OR_DOWN = DirectionProperty.create("facing", Direction.NORTH, Direction.DOWN);
    static final EnumProperty<Direction.Axis> AXIS = EnumProperty.create("axis", Direction.Axis.class);
    static final BlockPos POS = new BlockPos(0, 64, 0);
    /**
     * The cell that a 1.5-high source reaches into, where placing puts the proxy.
     */
    static final BlockPos ABOVE = POS.offset(0, 1, 0);
    /**
     * Holds what boot writes to standard error; PlaceOpenMoveTest searches it for the missing
     * source error.
     */
    static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    /**
     * Set by the registration suppliers. boot also uses tall as its run-once flag.
     */
    static Block tall;
    static Block hard;

    /** Another mod's block, 1.5 high, facing its placer's look. */
    static final class Tall extends Block {
        Tall(Properties properties) {
            super(properties);
        }

        @Override
        protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
            builder.m_61104_(HORIZONTAL);
        }

        @Override
        public BlockState m_5573_(BlockPlaceContext context) {
            return m_49966_().m_61124_(HORIZONTAL, context.m_8125_());
        }

        @Override
        public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
            // Reaches half a block above a full cube, which makes a container of this source two
            // cells tall.
            return new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1.5, 1)));
        }
    }

    @BeforeAll
    static synchronized void boot() throws Exception {
        // Every subclass runs this @BeforeAll. With synchronized and this check, later calls
        // return at once, so the mod boots only one time.
        if (tall != null) {
            return;
        }
        var dir = Files.createTempDirectory("game");
        Files.createDirectories(dir.resolve("config"));
        // Glass with an open sound, tall with nine slots in one row, hard, log and wall with one
        // slot each, a barrel renamed Fridge under its own id, and othermod:missing, which is
        // never registered.
        Files.writeString(dir.resolve("config/universal_container.toml"), """
                containers = [
                  ["minecraft:glass", "", "", "minecraft:block.chest.open", 2, 6],
                  ["othermod:tall", "", "", "", 1, 9],
                  ["othermod:hard", 1, 1],
                  ["othermod:log", 1, 1],
                  ["othermod:wall", 1, 1],
                  ["minecraft:barrel", "universal_container:named", "Fridge", 3, 12],
                  ["othermod:missing", 1, 1],
                ]
                """);
        var err = System.err;
        // Standard error goes to LOG only while booting, and the finally puts it back even if boot
        // throws.
        System.setErr(new PrintStream(LOG, true));
        try {
            Start.boot(dir, event -> {
                event.register(Registries.f_256747_, id("othermod", "tall"), () -> tall = new Tall(Properties.m_284310_().m_60978_(1.0F).m_60953_(state -> 7).m_60911_(0.9F).m_278166_(PushReaction.DESTROY)));
                event.register(Registries.f_256747_, id("othermod", "hard"), () -> hard = new Tall(Properties.m_284310_().m_60913_(3.0F, 6.0F).m_60999_()));
                event.register(Registries.f_256747_, id("othermod", "log"), () -> new Block(Properties.m_284310_()) {
                    @Override
                    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
                        builder.m_61104_(AXIS);
                    }

                    @Override
                    public BlockState m_5573_(BlockPlaceContext context) {
                        // Always placed on the X axis, which the log container turns into an EAST
                        // facing.
                        return m_49966_().m_61124_(AXIS, Direction.Axis.X);
                    }
                });
                event.register(Registries.f_256747_, id("othermod", "wall"), () -> new Block(Properties.m_284310_().m_60910_()) {
                    @Override
                    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
                        builder.m_61104_(NORTH_OR_DOWN);
                    }
                });
                // tall stays null until its supplier has run, and a render layer can only be set
                // on an existing block.
                if (tall != null) {
                    ItemBlockRenderTypes.setRenderLayer(tall, ChunkRenderTypeSet.of(RenderType.cutout()));
                }
            });
        } finally {
            System.setErr(err);
        }
    }

    static ResourceLocation id(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    static UniversalContainerBlock container(String path) {
        return (UniversalContainerBlock) ForgeRegistries.BLOCKS.getValue(id(UniversalContainerMod.MOD_ID, path));
    }

    static ServerLevel level() {
        // Each call gives a new empty level on the one shared server, so blocks do not carry
        // between tests, but loot tables put on the server do.
        return new ServerLevel(Start.SERVER);
    }

    /** The container's block entity once placed by a player looking north, or null when refused. */
    static UniversalContainerBlockEntity place(ServerLevel level, String path, BlockPos pos) {
        Start.place(level, Start.player(level, pos), container(path), pos);
        // A refused placement leaves no container block entity at pos, which shows here as null.
        return level.m_7702_(pos) instanceof UniversalContainerBlockEntity container ? container : null;
    }
}
