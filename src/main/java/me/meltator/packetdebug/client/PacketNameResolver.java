/*
 * Turns packet classes into readable display names for the tracker. A static initializer reads a
 * tiny-format resource from the classpath once. It keeps only lines whose first token is "c" and
 * whose second column starts with net/minecraft/class_, mapping the part after net/minecraft/ to
 * the last path segment of the third column. resolve caches one result per Class in NAME_CACHE, so
 * doResolve runs once per class. If loading fails, the map stays empty and names are returned
 * unchanged.
 */
package me.meltator.packetdebug.client;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class PacketNameResolver {

    /**
     * Written only by the static initializer below and only read afterwards.
     */
    private static final Map<String, String> YARN_MAPPINGS = new ConcurrentHashMap<>(6100);

    static {
        try {
            InputStream is = PacketNameResolver.class.getResourceAsStream("/assets/packetdebug/y/mappings.tiny");
            if (is != null) {
                String content = new String(is.readAllBytes(), StandardCharsets.UTF_8);
                is.close();
                
                // Tiny format lines are separated by \n
                for (String line : content.split("\n")) {
                    line = line.trim();
                    if (line.isEmpty() || line.startsWith("#")) continue;
                    
                    // Split on one or more whitespace chars (handles both space and tab)
                    String[] parts = line.split("\\s+");
                    // Blank lines, lines starting with #, lines with fewer than three tokens and
                    // lines whose first token is not "c" are all skipped.
                    if (parts.length >= 3 && "c".equals(parts[0])) {
                        String intermediary = parts[1];
                        String named = parts[2];
                        
                        if (intermediary.startsWith("net/minecraft/class_")) {
                            String classSimpleName = intermediary.substring("net/minecraft/".length());
                            // Example: "a/b/Name" becomes "Name", and a value with no slash is
                            // kept whole.
                            String namedSimpleName = named.contains("/") 
                                ? named.substring(named.lastIndexOf('/') + 1)
                                : named;
                            // If two lines share a key, the later one wins.
                            YARN_MAPPINGS.put(classSimpleName, namedSimpleName);
                        }
                    }
                }
                
                System.out.println("[PacketNameResolver] Loaded " + YARN_MAPPINGS.size() + " yarn mappings");
            } else {
                System.err.println("[PacketNameResolver] Failed to load mappings.tiny");
            }
        } catch (Exception e) {
            // Any exception stops parsing, and entries already put stay in the map.
            System.err.println("[PacketNameResolver] Error loading mappings: " + e.getMessage());
        }
    }

    private static final Map<Class<?>, String> NAME_CACHE = new ConcurrentHashMap<>();

    private PacketNameResolver() {}

    public static String resolve(Class<?> clazz) {
        // doResolve never returns null, because getSimpleName does not, so every class ends up
        // cached after its first lookup.
        return NAME_CACHE.computeIfAbsent(clazz, PacketNameResolver::doResolve);
    }

    private static String doResolve(Class<?> clazz) {
        String simpleName = clazz.getSimpleName();

        // Only names starting with "class_" or made of one to three lowercase letters are looked
        // up; any other name, such as "Foo", is returned as is.
        if (!simpleName.startsWith("class_") && !simpleName.matches("^[a-z]{1,3}$")) {
            return simpleName;
        }

        String yarnName = YARN_MAPPINGS.get(simpleName);
        if (yarnName != null) {
            return yarnName;
        }

        // dollarIdx > 0 requires at least one character before the '$'. Example: for "class_X$1",
        // if "class_X" maps to "Name", the result is "Name$1".
        int dollarIdx = simpleName.indexOf('$');
        if (dollarIdx > 0) {
            String outer = simpleName.substring(0, dollarIdx);
            String inner = simpleName.substring(dollarIdx);
            String outerName = YARN_MAPPINGS.get(outer);
            if (outerName != null) {
                return outerName + inner;
            }
        }

        return simpleName;
    }
}
