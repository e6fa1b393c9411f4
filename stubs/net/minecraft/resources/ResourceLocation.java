// Stand-in for Minecraft's ResourceLocation: a namespaced id such as minecraft:dirt.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {

    /**
     * Null for an id with characters Minecraft refuses: anything but a-z 0-9 _ - . in the
     * namespace, and those plus / in the path. No namespace means "minecraft".
     */
    public static ResourceLocation m_135820_(String id) {
        int colon = id.indexOf(':');
        String namespace = colon < 1 ? "minecraft" : id.substring(0, colon);
        String path = id.substring(colon + 1);
        if(!namespace.matches("[a-z0-9_.-]*") || !path.matches("[a-z0-9_.\\-/]*")) return null;
        return new ResourceLocation(namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
