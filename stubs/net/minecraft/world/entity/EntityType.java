// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<IronGolem> f_20460_ = register("iron_golem", IronGolem::new, MobCategory.MISC, 1.4F, 2.7F, 100, 15); // IRON_GOLEM
    public static final EntityType<LightningBolt> f_20465_ = register("lightning_bolt", LightningBolt::new, MobCategory.MISC, 0F, 0F, 0, 0); // LIGHTNING_BOLT
    public static final EntityType<Phantom> f_20509_ = register("phantom", Phantom::new, MobCategory.MONSTER, 0.9F, 0.5F, 20, 6); // PHANTOM
    public static final EntityType<Creeper> f_20558_ = register("creeper", Creeper::new, MobCategory.MONSTER, 0.6F, 1.7F, 20, 2); // CREEPER
    public static final EntityType<Monster> ZOMBIE = register("zombie", Monster::new, MobCategory.MONSTER, 0.6F, 1.95F, 20, 3);
    public static final EntityType<Monster> SKELETON = register("skeleton", Monster::new, MobCategory.MONSTER, 0.6F, 1.99F, 20, 2);
    public static final EntityType<Monster> WITHER_SKELETON = register("wither_skeleton", Monster::new, MobCategory.MONSTER, 0.7F, 2.4F, 20, 4);
    public static final EntityType<Wolf> WOLF = register("wolf", Wolf::new, MobCategory.CREATURE, 0.6F, 0.85F, 0, 0);
    public static final EntityType<ArmorStand> ARMOR_STAND = register("armor_stand", ArmorStand::new, MobCategory.MISC, 0.5F, 1.975F, 20, 0);
    public static final EntityType<ItemEntity> ITEM = register("item", null, MobCategory.MISC, 0.25F, 0.25F, 0, 0);
    public static final EntityType<Player> PLAYER = register("player", null, MobCategory.MISC, 0.6F, 1.8F, 20, 1);

    private final EntityFactory<T> factory;
    private final MobCategory category;
    public final float width;
    public final float height;

    private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> register(String name, EntityFactory<T> factory, MobCategory category,
                                                             float width, float height, double health, double damage) {
        EntityType<T> type = ForgeRegistries.ENTITY_TYPES.register(name, new EntityType<>(factory, category, width, height));
        if (name.equals("wolf")) {
            DefaultAttributes.put(type, Wolf.m_30425_().m_22265_());
        } else if (health > 0) {
            DefaultAttributes.put(type, new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, health)
                    .m_22268_(Attributes.f_22281_, damage).m_22268_(Attributes.f_22279_, 0.25).m_22265_());
        }
        return type;
    }

    public T m_20615_(Level level) { // create
        // Types registered with a null factory, such as item, give null here, whereas Minecraft's
        // item type creates an ItemEntity.
        return factory == null ? null : factory.create(this, level);
    }

    public MobCategory m_20674_() { // getCategory
        return category;
    }

    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(this));
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { // of
            return new Builder<>(factory, category);
        }

        public Builder<T> m_20699_(float width, float height) { // sized
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * The range and interval are ignored in this stub, whereas Minecraft's builder keeps them
         * to decide how far away and how often the entity is sent to clients.
         */
        public Builder<T> m_20702_(int range) { // clientTrackingRange
            return this;
        }

        public Builder<T> m_20717_(int interval) { // updateInterval
            return this;
        }

        /**
         * The id is ignored here, whereas Minecraft's build uses it to look up the entity's
         * data-fixer type.
         */
        public EntityType<T> m_20712_(String id) { // build
            return new EntityType<>(factory, category, width, height);
        }
    }
}
