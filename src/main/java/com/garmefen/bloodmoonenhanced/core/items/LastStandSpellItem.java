/*
 * An item whose m_5922_ override gates a last-stand effect on the active moon. It reads the moon
 * from the overworld's MoonData and asks LastStandHandler whether the player qualifies. It then
 * either sends the handler's fail message, or enables the effect and consumes one item. m_7203_
 * only calls m_6672_ on the hand and returns the held stack. m_6164_ and m_8105_ return the DRINK
 * animation and a fixed 32 for any stack.
 */
package com.garmefen.bloodmoonenhanced.core.items;

import com.garmefen.bloodmoonenhanced.core.LastStandHandler;
import com.garmefen.bloodmoonenhanced.data.MoonData;
import com.garmefen.bloodmoonenhanced.enums.MoonType;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class LastStandSpellItem extends Item {

    public LastStandSpellItem(Properties properties) {
        super(properties);
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, @NotNull Player player,
            @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public @NotNull ItemStack m_5922_(@NotNull ItemStack stack, @NotNull Level level,
            @NotNull LivingEntity entity) {
        // Entities other than a ServerPlayer get the stack back unchanged, so the effect and the
        // consumption happen only for server players.
        if (!(entity instanceof ServerPlayer player))
            return stack;

        // If the server has no overworld level, the moon stays NONE, and canReceive and
        // getFailMessage are given that value.
        MoonType moon = MoonType.NONE;
        ServerLevel overworld = player.f_8924_.m_129880_(Level.f_46428_);
        if (overworld != null) {
            moon = MoonData.get(overworld).getActiveMoon();
        }

        if (!LastStandHandler.canReceive(player, moon)) {
            player.m_213846_(LastStandHandler.getFailMessage(player, moon));
            return stack;
        }

        LastStandHandler.enable(player, moon);

        // When the f_35937_ ability flag is set, the stack is neither shrunk nor given a
        // replacement. Otherwise one item is removed and a new Items.f_42590_ stack is added to
        // the inventory.
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
            player.m_150109_().m_36054_(new ItemStack(Items.f_42590_));
        }

        return stack;
    }

    @Override
    public @NotNull UseAnim m_6164_(@NotNull ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public int m_8105_(@NotNull ItemStack stack) {
        return 32;
    }
}
