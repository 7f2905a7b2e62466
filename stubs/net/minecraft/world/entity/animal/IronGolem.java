// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class IronGolem extends Mob {
    private boolean playerCreated;

    public IronGolem(EntityType<? extends IronGolem> type, Level level) {
        super(type, level);
    }

    public void m_28887_(boolean playerCreated) { // setPlayerCreated
        this.playerCreated = playerCreated;
    }

    @Override
    public String describe() {
        return super.describe() + (playerCreated ? " player-created" : "") + " goals " + f_21346_;
    }
}
