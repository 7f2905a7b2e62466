/*
 * An item that fires its injected Skill and describes it in a tooltip. m_7203_ calls
 * skill.tryActivate only on the server side for a ServerPlayer, so activation rules stay with the
 * skill. It returns the held stack in a result holder either way. The name is built from the
 * description id in dark purple, with m_131136_(true) applied to its style. The tooltip switches
 * between a stats view and a one-line description on Screen.m_96638_().
 */
package com.garmefen.bloodmoonenhanced.core.items;

import com.garmefen.bloodmoonenhanced.core.skills.Skill;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class WildHuntItem extends Item {

    /**
     * Every stack of this item shares this one Skill object; ModItems passes ModSkills.WILD_HUNT.
     */
    private final Skill skill;

    public WildHuntItem(Properties properties, Skill skill) {
        super(properties);
        this.skill = skill;
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Runs only when level.f_46443_ is false and the player is a ServerPlayer, because
        // tryActivate takes a ServerPlayer.
        if (!level.f_46443_ && player instanceof ServerPlayer sp) {
            skill.tryActivate(sp);
        }

        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public @NotNull Component m_7626_(@NotNull ItemStack stack) {
        return Component.m_237115_(m_5524_())
                .m_130938_(s -> s.m_131140_(ChatFormatting.DARK_PURPLE).m_131136_(true));
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack,
            Level level, List<Component> tooltip,
            @NotNull TooltipFlag flag) {
        // The numbers passed below (15, 45, 4, 10) are fixed here and not read from the skill, so
        // they must be edited by hand if the skill's values change.
        if (Screen.m_96638_()) {

            tooltip.add(
                    Component.m_237115_("item.bloodmoonenhanced.wild_hunt.stats")
                            .m_130940_(ChatFormatting.DARK_PURPLE));
            tooltip.add(Component.m_237110_("item.bloodmoonenhanced.wild_hunt.duration",
                    15)
                    .m_130940_(ChatFormatting.GRAY));
            tooltip.add(Component.m_237110_("item.bloodmoonenhanced.wild_hunt.cooldown",
                    45)
                    .m_130940_(ChatFormatting.GRAY));
            tooltip.add(Component.m_237110_("item.bloodmoonenhanced.wild_hunt.wolves",
                    4)
                    .m_130940_(ChatFormatting.GRAY));
            // Unlike its neighbours, the health line takes no argument, so its whole text comes
            // from the translation.
            tooltip.add(Component.m_237115_("item.bloodmoonenhanced.wild_hunt.health")
                    .m_130940_(ChatFormatting.GRAY));
            tooltip.add(Component.m_237110_("item.bloodmoonenhanced.wild_hunt.damage",
                    10)
                    .m_130940_(ChatFormatting.GRAY));
        } else {
            tooltip.add(
                    Component.m_237115_("item.bloodmoonenhanced.wild_hunt.desc")
                            .m_130940_(ChatFormatting.GRAY));
        }
    }
}
