// The start: does Forge's and the game's part around the mod, and no more, on the stand-in in stubs/.
package host;

import com.cybero.universalcontainer.ContainerDefinition;
import com.cybero.universalcontainer.UniversalContainerBlock;
import com.cybero.universalcontainer.UniversalContainerMenu;
import com.cybero.universalcontainer.UniversalContainerMod;
import com.cybero.universalcontainer.client.ClientEvents;
import com.cybero.universalcontainer.compat.JadePlugin;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import snownee.jade.impl.WailaCommonRegistration;

public final class Start {
    /**
     * Shared by every ServerLevel that play creates; its queued tasks run only when play calls
     * runAllTasks after a reload.
     */
    public static final MinecraftServer SERVER = new MinecraftServer();
    /**
     * Filled by JadePlugin at the end of boot; jadeData looks providers up in it by block entity
     * class.
     */
    public static final WailaCommonRegistration JADE = new WailaCommonRegistration();
    /** One baked model per state and item of every block not of this mod. */
    public static final Map<ResourceLocation, BakedModel> MODELS = new HashMap<>();

    private Start() {
    }

    /**
     * A model that carries only its location, so the models in MODELS can be told apart by the key
     * they were built for.
     */
    public record Model(ResourceLocation location) implements BakedModel {
    }

    /**
     * args[0] names the game directory, which is run when absent. boot gets a listener that does
     * nothing, so nothing else registers ahead of the mod.
     */
    public static void main(String[] args) {
        boot(Path.of(args.length > 0 ? args[0] : "run"), event -> { });
        for (ContainerDefinition definition : UniversalContainerMod.DEFINITIONS) {
            // The sound is printed as none when the definition has no open sound id.
            System.out.printf("registered %s: %d x %d, named \"%s\", open sound %s%n", definition.id(), definition.rows(),
                    definition.columns(), definition.displayName().getString(),
                    definition.openSoundId() == null ? "none" : definition.openSoundId());
        }
        // The tab is looked up by the mod id and the path containers, so it must have been
        // registered under that name during boot.
        System.out.println("creative tab lists " + ForgeRegistries.CREATIVE_MODE_TABS
                .getValue(new ResourceLocation(UniversalContainerMod.MOD_ID, "containers")).getDisplayItems());
        for (ContainerDefinition definition : UniversalContainerMod.DEFINITIONS) {
            play(definition);
        }
    }

    /** Loads the mod as FML does; otherMod listens on the mod bus first, as a mod loaded earlier would. */
    public static void boot(Path gameDir, Consumer<RegisterEvent> otherMod) {
        // Paths are set before the mod exists, so any code in its constructor that asks FMLPaths
        // already sees gameDir.
        FMLPaths.loadAbsolutePaths(gameDir);
        var bus = FMLJavaModLoadingContext.get().getModEventBus();
        bus.addListener(otherMod);
        new UniversalContainerMod();
        // Registered as a class, so the static listener methods of ClientEvents join the mod bus.
        bus.register(ClientEvents.class);
        // One RegisterEvent per registry, in this order: blocks, items, block entity types,
        // creative tabs, menu types. A listener on a later registry can rely on the entries of the
        // earlier ones being present.
        bus.post(new RegisterEvent(Registries.f_256747_, ForgeRegistries.BLOCKS));
        bus.post(new RegisterEvent(Registries.f_256913_, ForgeRegistries.ITEMS));
        bus.post(new RegisterEvent(Registries.f_256922_, ForgeRegistries.BLOCK_ENTITY_TYPES));
        bus.post(new RegisterEvent(Registries.f_279569_, ForgeRegistries.CREATIVE_MODE_TABS));
        bus.post(new RegisterEvent(Registries.f_256798_, ForgeRegistries.MENU_TYPES));
        // Setup runs only after every registry event, common setup before client setup.
        bus.post(new FMLCommonSetupEvent());
        bus.post(new FMLClientSetupEvent());
        for (Block block : ForgeRegistries.BLOCKS.getValues()) {
            var id = ForgeRegistries.BLOCKS.getKey(block);
            if (!id.m_135827_().equals(UniversalContainerMod.MOD_ID)) {
                for (BlockState state : block.m_49965_().m_61056_()) {
                    // Key and model share the location built by BlockModelShaper: the block id
                    // plus each property as name=value, sorted and joined with commas, such as
                    // facing=north,open=false.
                    MODELS.put(BlockModelShaper.m_110895_(state), new Model(BlockModelShaper.m_110895_(state)));
                }
                // The item model of each such block uses the variant inventory.
                MODELS.put(new ModelResourceLocation(id, "inventory"), new Model(new ModelResourceLocation(id, "inventory")));
            }
        }
        // Posted once MODELS holds the models of every other block, so listeners find them in the
        // map the event carries.
        bus.post(new ModelEvent.ModifyBakingResult(MODELS));
        // The color events carry the tables of the single Minecraft instance, so handlers
        // registered here are the ones later lookups on that instance use.
        bus.post(new RegisterColorHandlersEvent.Block(Minecraft.m_91087_().getBlockColors()));
        bus.post(new RegisterColorHandlersEvent.Item(Minecraft.m_91087_().getItemColors()));
        // Runs last, after every bus event, and writes into JADE.
        new JadePlugin().register(JADE);
    }

    /** A player standing three blocks south of pos, looking north. */
    public static ServerPlayer player(ServerLevel level, BlockPos pos) {
        var player = new ServerPlayer(level);
        // Centred in x on pos and 3.5 blocks south in z: pos (0, 64, 0) puts the player at (0.5,
        // 64, 3.5).
        player.setPos(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 3.5);
        // A yaw of 180 is the game's north-facing yaw.
        player.setYRot(180);
        return player;
    }

    /** A player placing the block at pos; the state placed, or null when refused. */
    public static BlockState place(Level level, Player player, Block block, BlockPos pos) {
        var stack = new ItemStack(block);
        // A one-item stack of the block, used on the centre of pos's top face through hit.
        var context = new BlockPlaceContext(player, InteractionHand.MAIN_HAND, stack, hit(pos));
        var state = block.m_5573_(context);
        if (state != null) {
            // The state goes at the position the context reports, not at pos directly. The block's
            // placement hook runs next, when the block is already in the level.
            level.m_7731_(context.m_8083_(), state, 11);
            block.m_6402_(level, context.m_8083_(), state, player, stack);
        }
        return state;
    }

    public static BlockHitResult hit(BlockPos pos) {
        // Aims at the exact centre of pos from above; the final false marks the hit as not inside
        // the block.
        return new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
    }

    public static InteractionResult use(Level level, Player player, BlockPos pos) {
        var state = level.m_8055_(pos);
        // The hook belongs to whatever block is at pos now, and its result is returned unchanged.
        return state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, hit(pos));
    }

    /** A player breaking the block: its hook, then its drops when the player may harvest it. */
    public static void breakBlock(ServerLevel level, Player player, BlockPos pos) {
        var state = level.m_8055_(pos);
        // Harvest is decided before the hook, while the block is still at pos.
        boolean harvest = state.canHarvestBlock(level, pos, player);
        // The hook always runs because it is called first; drops are added only when it returns
        // true and harvest holds.
        if (state.m_60734_().onDestroyedByPlayer(state, level, pos, player, harvest, level.getFluidState(pos)) && harvest) {
            // The drops come from the state read before breaking and collect in the level's drops
            // list, which play prints.
            level.drops.addAll(state.getDrops(new LootParams.Builder(level)));
        }
    }

    /** A chunk load: the blocks and, saved and loaded into fresh ones, the block entities at the positions. */
    public static void reload(Level from, Level to, List<BlockPos> positions) {
        for (BlockPos pos : positions) {
            var saved = from.m_7702_(pos);
            // Positions without a block entity only get their state copied.
            if (saved != null) {
                // A fresh block entity of the same type, built with the state at pos in from and
                // loaded from the saved one's tag.
                var loaded = saved.getType().create(pos, from.m_8055_(pos));
                loaded.m_142466_(saved.m_187482_());
                to.setBlockEntity(loaded);
            }
            to.m_7731_(pos, from.m_8055_(pos), 18);
        }
    }

    public static List<BlockPos> proxyOffsets(BlockEntity container) {
        List<BlockPos> offsets = new ArrayList<>();
        // Each long in the saved tag's ProxyOffsets array is unpacked with BlockPos's bit layout:
        // x in the top 26 bits, z in the next 26, y in the low 12. So 1L << 38 gives the offset
        // [1, 0, 0].
        for (long packed : container.m_187482_().m_128467_("ProxyOffsets")) {
            offsets.add(BlockPos.m_122022_(packed));
        }
        return offsets;
    }

    public static List<String> contents(Container container) {
        List<String> contents = new ArrayList<>();
        // Walks slots 0 up to m_6643_() and lists each whose stack fails m_41619_ as "slot:
        // stack", in index order.
        for (int slot = 0; slot < container.m_6643_(); slot++) {
            if (!container.getItem(slot).m_41619_()) {
                contents.add(slot + ": " + container.getItem(slot));
            }
        }
        return contents;
    }

    /** The client's menu from the menu type's factory, and the screen registered for it, in a 320x240 window. */
    public static AbstractContainerScreen<?> screen(Level client, BlockPos pos, Component title) {
        var player = new Player(client);
        // The buffer carries only pos, which the menu type's factory reads; the window id is fixed
        // at 1.
        var menu = UniversalContainerMod.MENU_TYPE.create(1, player.getInventory(), new FriendlyByteBuf().writeBlockPos(pos));
        // MenuScreens.create gives null when no screen was registered for this menu type.
        var screen = MenuScreens.create(menu, player.getInventory(), title);
        // Centres the panel. At the default 176 x 166 it sits at x (320 - 176) / 2 = 72 and y (240
        // - 166) / 2 = 37.
        screen.init(320, 240);
        return screen;
    }

    /** What Jade's block data providers write for the block entity. */
    public static CompoundTag jadeData(BlockEntity blockEntity) {
        var data = new CompoundTag();
        // Providers are found by the block entity's exact class, and none gives an empty tag; each
        // one appends to the same tag.
        JADE.blockDataProviders.getOrDefault(blockEntity.getClass(), List.of()).forEach(provider -> provider.appendServerData(data, () -> blockEntity));
        return data;
    }

    private static void play(ContainerDefinition definition) {
        System.out.println(definition.id() + ":");
        // A new level for each definition, so blocks, sounds and drops from earlier runs don't
        // carry over.
        var level = new ServerLevel(SERVER);
        var pos = new BlockPos(0, 64, 0);
        var player = player(level, pos);
        var state = place(level, player, definition.block(), pos);
        if (state == null) {
            System.out.println("  place: refused");
            return;
        }
        // The block entity at pos must be a Container, or this cast throws.
        var container = (Container) level.m_7702_(pos);
        var offsets = proxyOffsets(level.m_7702_(pos));
        System.out.println("  place: facing " + state.m_61143_(UniversalContainerBlock.FACING) + ", proxy cells at offsets " + offsets);

        // Opens through the first proxy cell when there is one, otherwise through pos itself.
        var cell = offsets.isEmpty() ? pos : pos.m_121955_(offsets.get(0));
        use(level, player, cell);
        // The use must have left a UniversalContainerMenu on the player; its own slot count is
        // rows times columns.
        var menu = (UniversalContainerMenu) player.f_36096_;
        System.out.println("  open through " + cell + ": " + menu.rows() * menu.columns() + " container slots, sounds "
                + level.sounds.stream().map(sound -> sound.sound() + " at " + sound.pos()).toList());

        player.getInventory().setItem(0, new ItemStack(Blocks.f_50618_, 40));
        // Index rows times columns plus 27 reaches inventory slot 0 only if the menu lists its own
        // slots first, then 27 main inventory slots, then the hotbar. For a 3 x 9 container that
        // index is 27 + 27 = 54.
        menu.m_7648_(player, menu.rows() * menu.columns() + 27);
        System.out.println("  shift-click 40 barrels in: contents " + contents(container) + ", comparator "
                + state.m_60734_().m_6782_(state, level, pos));

        var reloaded = new ServerLevel(SERVER);
        List<BlockPos> cells = new ArrayList<>(List.of(pos));
        // Every cell except the first proxy is carried over, so the reloaded level lacks the cell
        // the container was opened through; with no offsets, only pos is carried over.
        offsets.stream().skip(1).forEach(offset -> cells.add(pos.m_121955_(offset)));
        reload(level, reloaded, cells);
        // Runs the server's queued tasks before the reloaded contents and offsets are read.
        SERVER.runAllTasks();
        System.out.println("  reload without " + (offsets.isEmpty() ? "any cell" : "cell " + cell) + ", tick: contents "
                + contents((Container) reloaded.m_7702_(pos)) + ", proxy cells at offsets " + proxyOffsets(reloaded.m_7702_(pos)));

        // A new player in the reloaded level breaks the cell used to open, which is pos when there
        // are no offsets.
        breakBlock(reloaded, player(reloaded, pos), cell);
        System.out.println("  break " + cell + ": drops " + reloaded.drops);

        var client = new ClientLevel();
        // The client level holds only the state at pos and no block entity; the screen's menu is
        // built from the buffer alone.
        client.m_7731_(pos, state, 3);
        var screen = screen(client, pos, definition.displayName());
        var graphics = new GuiGraphics();
        // Drawn with the mouse at 0, 0; the count then keeps only the blits whose texture path
        // ends in container_slot.png.
        screen.m_88315_(graphics, 0, 0, 0);
        System.out.println("  client screen \"" + screen.getTitle().getString() + "\": panel " + screen.getXSize() + " x "
                + screen.getYSize() + " at " + screen.getGuiLeft() + ", " + screen.getGuiTop() + ", "
                + graphics.blits.stream().filter(blit -> blit.texture().m_135815_().endsWith("container_slot.png")).count()
                + " slot frames");

        // Jade data is read from the original level at the first proxy cell, and only when proxy
        // cells exist.
        if (!offsets.isEmpty()) {
            System.out.println("  jade server data of " + cell + ": " + jadeData(level.m_7702_(cell)));
        }
    }
}
