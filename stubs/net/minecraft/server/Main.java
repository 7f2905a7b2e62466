// Stand-in for Minecraft 1.20.1, not the real game: the console that starts the mod and runs every job.
package net.minecraft.server;

import com.garmefen.bloodmoonenhanced.data.ClientMoonData;
import com.mojang.blaze3d.shaders.FogShape;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Loads the mod, starts the server with one operator player, Steve, and reads lines: "/..." are his
 * commands, the others the host's own actions (see README). The game folder is the first argument (default run).
 */
public class Main {
    public final MinecraftServer server;
    public final ServerPlayer player;
    private Object clientMoon;

    public Main(Path gameDir) {
        ModLoader.load(gameDir);
        server = new MinecraftServer(gameDir.resolve("world"));
        SimpleChannel.afterClientMessage = () -> {
            if (ClientMoonData.getMoon() != clientMoon) {
                clientMoon = ClientMoonData.getMoon();
                System.out.println("[client] moon " + clientMoon);
            }
        };
        player = server.join("Steve", true);
        System.out.println("[server] Steve joined the overworld");
    }

    public static void main(String[] args) throws Exception {
        Main console = new Main(Path.of(args.length > 0 ? args[0] : "run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            if (line.isBlank() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                console.run(line.trim());
            } catch (RuntimeException e) {
                System.out.println("[error] " + e);
            }
        }
        console.server.stop();
        System.out.println("[server] stopped, world saved");
    }

    public void run(String line) {
        if (line.startsWith("/")) {
            server.runCommand(player, line.substring(1));
            return;
        }
        String[] w = line.split("\\s+");
        ServerLevel level = player.m_284548_();
        switch (w[0]) {
            case "tick" -> {
                for (int i = Integer.parseInt(w[1]); i > 0; i--) server.tick();
            }
            case "time" -> server.m_129785_().forEach(l -> l.m_8615_(Long.parseLong(w[2])));
            case "spawn" -> {
                EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(w[1]));
                Entity entity = type == null ? null : type.m_20615_(level);
                if (entity == null) throw new IllegalArgumentException("Cannot spawn " + w[1]);
                entity.m_7678_(player.m_20185_() + 3, player.m_20186_(), player.m_20189_(), 0, 0);
                if (entity instanceof Mob mob) mob.m_6518_(level, level.m_6436_(mob.m_20183_()), MobSpawnType.NATURAL, null, null);
                level.m_7967_(entity);
            }
            case "attack" -> {
                LivingEntity target = nearest(level, w[1]);
                float damage = w.length > 2 ? Float.parseFloat(w[2]) : target.m_21223_();
                target.m_6469_(level.m_269111_().attack(player), damage);
            }
            case "hurt" -> {
                DamageSource source = w.length > 2 ? level.m_269111_().attack(nearest(level, w[2])) : level.m_269111_().m_269425_();
                player.m_6469_(source, Float.parseFloat(w[1]));
            }
            case "heal" -> player.m_5634_(Float.parseFloat(w[1]));
            case "give" -> {
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(w[1]));
                if (item == null) throw new IllegalArgumentException("Unknown item " + w[1]);
                player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(item));
            }
            case "use" -> use(level);
            case "tooltip" -> {
                ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
                Screen.shiftDown = w.length > 1 && w[1].equals("shift");
                List<Component> lines = new ArrayList<>();
                lines.add(stack.m_41720_().m_7626_(stack));
                // The flag is always NORMAL, so advanced-tooltip lines never show, whereas the
                // game passes the advanced flag when advanced tooltips are switched on.
                stack.m_41720_().m_7373_(stack, level, lines, TooltipFlag.NORMAL);
                lines.forEach(c -> System.out.println("[tooltip] " + c.getString() + "  {" + c.getStyle() + "}"));
            }
            case "bed" -> {
                BlockPos pos = new BlockPos(player.m_20183_().x() + 1, player.m_20183_().y(), player.m_20183_().z());
                level.setBlock(pos, new BlockState(new BedBlock()));
                if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, new BlockHitResult(pos)))) {
                    System.out.println("[bed] Steve lies down in the bed");
                }
            }
            case "gamemode" -> player.m_150110_().f_35937_ = w[1].equals("creative");
            case "dimension" -> server.changeDimension(player, server.m_129880_(w[1].equals("the_nether") ? Level.NETHER : Level.f_46428_));
            case "fog" -> fog();
            case "tabs" -> ForgeRegistries.CREATIVE_MODE_TABS.getValues().forEach(tab -> System.out.println("[tab] "
                    + tab.getDisplayName().getString() + " (icon " + tab.getIconItem() + "): " + tab.getDisplayItems().stream()
                    .map(item -> item.m_7626_(new ItemStack(item)).getString()).toList()));
            case "status" -> status(level);
            default -> throw new IllegalArgumentException("Unknown action " + w[0]);
        }
    }

    private LivingEntity nearest(ServerLevel level, String id) {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id));
        return level.getEntities().stream().filter(e -> e.getType() == type && e instanceof LivingEntity)
                .map(e -> (LivingEntity) e).min(Comparator.comparingDouble(e -> e.m_20270_(player)))
                .orElseThrow(() -> new IllegalArgumentException("No " + id + " here"));
    }

    /** use(), and for an item used over time, its use duration in ticks, then finishUsingItem and LivingEntityUseItemEvent.Finish. */
    private void use(ServerLevel level) {
        ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
        if (stack.m_41619_()) throw new IllegalArgumentException("Nothing in hand");
        System.out.println("[use] " + stack.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND).result());
        if (player.getUsedItemHand() == null) return;
        for (int i = stack.m_41720_().m_8105_(stack); i > 0; i--) server.tick();
        // Using stops here before finishUsingItem runs, whereas the game calls stopUsingItem only
        // after the finish event and the hand swap.
        player.stopUsingItem();
        ItemStack before = stack.copy();
        ItemStack result = stack.m_41720_().m_5922_(stack, level, player);
        var finish = new LivingEntityUseItemEvent.Finish(player, before, result);
        MinecraftForge.EVENT_BUS.post(finish);
        if (finish.getResultStack() != stack) player.m_8061_(EquipmentSlot.MAINHAND, finish.getResultStack());
        System.out.println("[use] finished; hand " + player.m_21120_(InteractionHand.MAIN_HAND) + ", inventory " + player.m_150109_());
    }

    /** The client draws a frame: the sky-tinted fog colour and the terrain fog for a 12-chunk view. */
    private void fog() {
        float sky = Minecraft.m_91087_().f_91073_.m_104811_(1.0F);
        // The base colour is fixed and only scaled by sky brightness, whereas the game takes it
        // from the biome around the camera, so the colours printed here differ from in-game ones.
        var color = new ViewportEvent.ComputeFogColor(0.75F * sky, 0.85F * sky, 1.0F * sky);
        MinecraftForge.EVENT_BUS.post(color);
        // The view is fixed at 12 chunks whatever the options say. As in the game's terrain fog,
        // far is the 192-block view and near is far minus a tenth of it (clamped to 4 to 64),
        // giving 172.8.
        var fog = new ViewportEvent.RenderFog(172.8F, 192.0F, FogShape.CYLINDER);
        boolean applied = MinecraftForge.EVENT_BUS.post(fog);
        System.out.printf("[fog] colour %.3f %.3f %.3f, near %.1f far %.1f %s%n", color.getRed(), color.getGreen(), color.getBlue(),
                applied ? fog.getNearPlaneDistance() : 172.8F, applied ? fog.getFarPlaneDistance() : 192.0F,
                applied ? fog.getFogShape() : FogShape.CYLINDER);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void status(ServerLevel level) {
        System.out.printf("[status] %s day time %d (%d in the day), game time %d, %s%n", level.m_46472_().location(),
                level.m_46468_(), level.m_46468_() % 24000, level.m_46467_(),
                level.m_46470_() ? "thunder" : level.m_46471_() ? "rain" : "clear");
        ServerBossEvent.seenBy(player).forEach(bar -> System.out.println("[status] boss bar " + bar));
        System.out.println("[status] player " + player.m_7755_().getString() + " " + player.describe());
        for (Entity entity : level.getEntities()) {
            if (entity == player) continue;
            String texture = "";
            EntityRendererProvider provider = EntityRenderersEvent.RegisterRenderers.PROVIDERS.get(entity.getType());
            if (provider != null) {
                ResourceLocation tex = ((EntityRenderer) provider.create(new EntityRendererProvider.Context())).m_5478_(entity);
                boolean found = Main.class.getClassLoader().getResource("assets/" + tex.getNamespace() + "/" + tex.getPath()) != null;
                texture = " texture " + tex + (found ? "" : " (missing)");
            }
            System.out.println("[status] " + entity.describe() + texture);
        }
    }
}
