// Stand-in for Minecraft's Language: en_us texts from the mods' language files.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class Language {
    private static final Map<String, String> TEXTS = new HashMap<>();

    // Reads a flat JSON object with one "key": "text" pair a line and no escapes.
    public static void loadFrom(String namespace) {
        try (Scanner lines = new Scanner(Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json"), "UTF-8")) {
            while (lines.hasNextLine()) {
                String[] parts = lines.nextLine().split("\"");
                if (parts.length > 3) {
                    TEXTS.put(parts[1], parts[3]);
                }
            }
        }
    }

    public static String getOrDefault(String key) {
        return TEXTS.getOrDefault(key, key);
    }
}
