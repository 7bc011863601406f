// Stand-in for Minecraft's class, not the real one.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    public static ResourceLocation withDefaultNamespace(String path) {
        return new ResourceLocation("minecraft", path);
    }

    /** "zombie" is read as "minecraft:zombie". */
    public static ResourceLocation parse(String id) {
        // No character is checked here, whereas the game's parse throws on an invalid id.
        int colon = id.indexOf(':');
        return colon < 0 ? withDefaultNamespace(id) : new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
    }

    public ResourceLocation withPrefix(String prefix) {
        return new ResourceLocation(namespace, prefix + path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
