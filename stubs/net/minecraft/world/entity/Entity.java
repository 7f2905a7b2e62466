// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/** Position, motion, fire, persistent data and removal; a pushed entity slides by its motion on its next tick. */
public abstract class Entity {
    private final EntityType<?> type;
    private Level level;
    private double x, y, z;
    private float yRot;
    private Vec3 motion = new Vec3(0, 0, 0);
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    private boolean removed;
    private int fireTicks;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public Level m_9236_() { // level
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public MinecraftServer m_20194_() { // getServer
        return level instanceof ServerLevel server ? server.getServer() : null;
    }

    public DamageSources m_269291_() { // damageSources
        return level.m_269111_();
    }

    public UUID m_20148_() { // getUUID
        return uuid;
    }

    public Component m_7755_() { // getName
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(type);
        return Component.m_237115_("entity." + id.getNamespace() + "." + id.getPath());
    }

    public double m_20185_() { // getX
        return x;
    }

    public double m_20186_() { // getY
        return y;
    }

    public double m_20189_() { // getZ
        return z;
    }

    public float m_146908_() { // getYRot
        return yRot;
    }

    public Vec3 m_20182_() { // position
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() { // blockPosition
        return BlockPos.containing(x, y, z);
    }

    public AABB m_20191_() { // getBoundingBox
        return new AABB(x - type.width / 2, y, z - type.width / 2, x + type.width / 2, y + type.height, z + type.width / 2);
    }

    public Vec3 m_20154_() { // getLookAngle, level gaze
        // The vector never tilts up or down because the pitch is not kept, whereas Minecraft's
        // getLookAngle also uses the pitch.
        double yaw = Math.toRadians(yRot);
        return new Vec3(-Math.sin(yaw), 0, Math.cos(yaw));
    }

    public float m_20270_(Entity other) { // distanceTo
        return (float) m_20182_().m_82554_(other.m_20182_());
    }

    public void m_6027_(double x, double y, double z) { // setPos
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) { // moveTo
        m_6027_(x, y, z);
        // xRot is ignored here, whereas Minecraft's moveTo also sets the pitch.
        this.yRot = yRot;
    }

    public void m_5997_(double dx, double dy, double dz) { // push
        motion = motion.m_82549_(new Vec3(dx, dy, dz));
    }

    public void m_20254_(int seconds) { // setSecondsOnFire
        fireTicks = Math.max(fireTicks, seconds * 20);
    }

    public int getRemainingFireTicks() {
        return fireTicks;
    }

    public void clearFire() {
        fireTicks = 0;
    }

    public boolean m_6469_(DamageSource source, float amount) { // hurt
        return false;
    }

    public void m_146870_() { // discard
        removed = true;
    }

    public boolean m_213877_() { // isRemoved
        return removed;
    }

    public CompoundTag m_20240_(CompoundTag tag) { // saveWithoutId
        // Only subclass data is written here, whereas Minecraft's saveWithoutId also stores
        // position, motion, UUID and Forge persistent data.
        addAdditionalSaveData(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) { // load
        readAdditionalSaveData(tag);
    }

    protected void addAdditionalSaveData(CompoundTag tag) {
    }

    protected void readAdditionalSaveData(CompoundTag tag) {
    }

    public void tick() {
        if (fireTicks > 0 && fireTicks-- % 20 == 0) {
            m_6469_(m_269291_().onFire(), 1.0F);
        }
        if (motion.f_82479_ != 0 || motion.f_82480_ != 0 || motion.f_82481_ != 0) {
            m_6027_(x + motion.f_82479_, y, z + motion.f_82481_); // flat ground: the rise falls back at once
            // Motion is cleared after a single step here, whereas Minecraft lets it decay by
            // friction and gravity over later ticks.
            motion = new Vec3(0, 0, 0);
        }
    }

    /** What the console's status prints for this entity. */
    public String describe() {
        return type + " at " + m_20182_() + (fireTicks > 0 ? " fire " + fireTicks + "t" : "")
                + (persistentData.isEmpty() ? "" : " data " + persistentData);
    }
}
