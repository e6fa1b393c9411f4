// Stand-in for Minecraft's ChatFormatting: the colour and format codes the mod uses, each printed as § and its code.
package net.minecraft;

public enum ChatFormatting {
    DARK_GREEN('2'), DARK_RED('4'), GOLD('6'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e'),
    BOLD('l'), UNDERLINE('n');

    private final char code;

    ChatFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
