// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

/** A server level: its time, weather and SavedData are kept in its folder across restarts. */
public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final Path folder;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Path folder) {
        super(dimension, false, RandomSource.m_216327_());
        this.server = server;
        this.folder = folder;
        this.dataStorage = new DimensionDataStorage(folder.resolve("data"));
        CompoundTag saved = DimensionDataStorage.read(folder.resolve("level.dat"));
        if (saved != null) {
            dayTime = saved.m_128454_("DayTime");
            gameTime = saved.m_128454_("Time");
            raining = saved.m_128471_("raining");
            thundering = saved.m_128471_("thundering");
        }
    }

    public MinecraftServer getServer() {
        return server;
    }

    public DimensionDataStorage m_8895_() { // getDataStorage
        return dataStorage;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<ServerPlayer> m_6907_() {
        return (List<ServerPlayer>) super.m_6907_();
    }

    @Override
    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        if (!(entity instanceof Player)) System.out.println("[spawn] " + entity.describe());
        return super.m_7967_(entity);
    }

    public void removePlayer(ServerPlayer player) {
        entities.remove(player);
    }

    public void m_8615_(long time) { // setDayTime
        dayTime = time;
    }

    /**
     * clearTime and weatherTime are ignored in this stub, unlike Minecraft, where they set how
     * long clear or rainy weather lasts.
     */
    public void m_8606_(int clearTime, int weatherTime, boolean raining, boolean thundering) { // setWeatherParameters
        this.raining = raining;
        this.thundering = thundering;
    }

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx,
                                                   double dy, double dz, double speed) { // sendParticles
        // This stub only prints and returns count, whereas Minecraft sends the particles to the
        // level's players and returns how many players it sent them to.
        System.out.printf("[particles] %s x%d at (%.1f, %.1f, %.1f)%n", particle.id(), count, x, y, z);
        return count;
    }

    public void tick() {
        gameTime++;
        dayTime++;
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.m_213877_()) entity.tick();
        }
        entities.removeIf(Entity::m_213877_);
    }

    public void save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128356_("DayTime", dayTime);
        tag.m_128356_("Time", gameTime);
        tag.m_128379_("raining", raining);
        tag.m_128379_("thundering", thundering);
        DimensionDataStorage.write(folder.resolve("level.dat"), tag);
        dataStorage.save();
    }
}
