// Stand-in for Minecraft's StringTag.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {

    public static StringTag m_129297_(String value) {
        return new StringTag(value);
    }

    public int id() {
        return 8;
    }

    public Tag copy() {
        return this;
    }

    /** Quoted as SNBT does: in single quotes when the text holds a double quote and no single one. */
    static String quote(String text) {
        // Minecraft picks by the first quote.
        char quote = text.contains("\"") && !text.contains("'") ? '\'' : '"';
        return quote + text.replace("\\", "\\\\").replace(String.valueOf(quote), "\\" + quote) + quote;
    }

    @Override
    public String toString() {
        return quote(value);
    }
}
