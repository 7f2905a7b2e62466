/*
 * Declares a deferred creative-tab register for the bloodmoonenhanced namespace and one tab in it.
 * The tab's icon is a default LAST_STAND_SPELL stack and its contents are the two mod items. The
 * register takes effect only once CREATIVE_MODE_TABS is registered with the mod event bus.
 */
package com.garmefen.bloodmoonenhanced.core.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTab {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister
            .create(Registries.f_279569_, "bloodmoonenhanced");

    public static final RegistryObject<CreativeModeTab> BLOODMOON_TAB = CREATIVE_MODE_TABS.register("bloodmoon_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("creativetab.bloodmoonenhanced.main"))
                    .m_257737_(() -> ModItems.LAST_STAND_SPELL.get().m_7968_())
                    .m_257501_((parameters, output) -> {
                        output.m_246326_(ModItems.LAST_STAND_SPELL.get());
                        output.m_246326_(ModItems.WILD_HUNT.get());
                    })
                    .m_257652_());
}
