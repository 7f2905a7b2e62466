// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.world.entity.animal;

import java.util.UUID;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Mob {
    private boolean tame;
    private UUID owner;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    public void m_21828_(Player player) { // tame
        m_7105_(true);
        // Taming here only sets the flag and owner; the game also fires the tame-animal
        // advancement trigger when the player is a server player.
        m_21816_(player.m_20148_());
    }

    public void m_7105_(boolean tame) { // setTame
        this.tame = tame;
    }

    public void m_21816_(UUID owner) { // setOwnerUUID
        this.owner = owner;
    }

    public UUID m_21805_() { // getOwnerUUID
        return owner;
    }

    @Override
    public String describe() {
        Player player = owner == null ? null : m_9236_().m_6907_().stream()
                .filter(p -> p.m_20148_().equals(owner)).findFirst().orElse(null);
        return super.describe() + (tame ? " tamed" : "") + (owner == null ? "" : " owner "
                + (player == null ? owner.toString() : player.m_7755_().getString()));
    }
}
