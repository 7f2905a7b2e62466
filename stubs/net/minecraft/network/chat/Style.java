// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(ChatFormatting color, boolean bold, boolean italic) {
    public static final Style EMPTY = new Style(null, false, false);

    public Style m_131140_(ChatFormatting color) { // withColor
        return new Style(color, bold, italic);
    }

    public Style m_131136_(Boolean italic) { // withItalic
        return new Style(color, bold, italic != null && italic);
    }

    public Style applyFormat(ChatFormatting format) {
        if (format.isColor()) return m_131140_(format);
        if (format == ChatFormatting.BOLD) return new Style(color, true, italic);
        if (format == ChatFormatting.ITALIC) return m_131136_(true);
        // Here RESET changes nothing; in the game it gives the empty style.
        return this;
    }

    @Override
    public String toString() {
        return (color == null ? "" : color.name().toLowerCase()) + (bold ? " bold" : "") + (italic ? " italic" : "");
    }
}
