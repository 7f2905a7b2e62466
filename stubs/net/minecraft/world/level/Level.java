// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

/** A flat world: ground at y 64, time that advances one a tick, rain and thunder, its entities and placed blocks. */
public abstract class Level {
    public static final ResourceKey<Level> f_46428_ = // OVERWORLD
            ResourceKey.create(ResourceKey.createRegistryKey(new ResourceLocation("dimension")), new ResourceLocation("overworld"));
    public static final ResourceKey<Level> NETHER =
            ResourceKey.create(ResourceKey.createRegistryKey(new ResourceLocation("dimension")), new ResourceLocation("the_nether"));
    public static final BlockState AIR = new BlockState(new Block());
    public static final int GROUND = 64;

    public final RandomSource f_46441_; // random
    public final boolean f_46443_; // isClientSide
    private final ResourceKey<Level> dimension;
    protected long dayTime;
    protected long gameTime;
    protected boolean raining;
    protected boolean thundering;
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final DamageSources damageSources = new DamageSources();
    private final WorldBorder worldBorder = new WorldBorder();

    protected Level(ResourceKey<Level> dimension, boolean clientSide, RandomSource random) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
        this.f_46441_ = random;
    }

    public ResourceKey<Level> m_46472_() { // dimension
        return dimension;
    }

    public boolean m_5776_() { // isClientSide
        return f_46443_;
    }

    public long m_46467_() { // getGameTime
        return gameTime;
    }

    public long m_46468_() { // getDayTime
        return dayTime;
    }

    public boolean m_46471_() { // isRaining
        return raining;
    }

    public boolean m_46470_() { // isThundering
        return thundering;
    }

    public List<? extends Player> m_6907_() { // players
        return entities.stream().filter(e -> e instanceof Player && !e.m_213877_()).map(e -> (Player) e).toList();
    }

    public int m_6924_(Heightmap.Types type, int x, int z) { // getHeight
        // Fixed at ground level whatever setBlock placed; the game reads the chunk heightmap.
        return GROUND;
    }

    /**
     * Same build range in every dimension; in the game the nether spans 0 to 256.
     */
    public int m_141937_() { // getMinBuildHeight
        return -64;
    }

    public int m_151558_() { // getMaxBuildHeight
        return 320;
    }

    public WorldBorder m_6857_() { // getWorldBorder
        return worldBorder;
    }

    public DifficultyInstance m_6436_(BlockPos pos) { // getCurrentDifficultyAt
        return new DifficultyInstance();
    }

    public DamageSources m_269111_() { // damageSources
        return damageSources;
    }

    public BlockState m_8055_(BlockPos pos) { // getBlockState
        return blocks.getOrDefault(pos, AIR);
    }

    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    public boolean m_7967_(Entity entity) { // addFreshEntity
        // Always accepts, even an entity already added; a server level refuses one whose UUID it
        // already holds.
        entities.add(entity);
        return true;
    }

    public List<Entity> getEntities() {
        entities.removeIf(Entity::m_213877_);
        return entities;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { // getEntitiesOfClass
        return entities.stream().filter(e -> type.isInstance(e) && !e.m_213877_() && e.m_20191_().intersects(box))
                .map(type::cast).toList();
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound
        // Only prints; no sound reaches any player.
        System.out.println("[sound] " + sound.location() + " at " + pos.x() + " " + pos.y() + " " + pos.z());
    }

    public void m_254877_(Entity source, DamageSource damage, Object calculator, double x, double y, double z, float radius,
                          boolean fire, ExplosionInteraction interaction) { // explode
        // Only prints; unlike the game, no blocks break and no entity is hurt or pushed.
        System.out.printf("[explosion] radius %.1f at (%.1f, %.1f, %.1f)%s%n", radius, x, y, z, fire ? " with fire" : "");
    }

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT
    }
}
