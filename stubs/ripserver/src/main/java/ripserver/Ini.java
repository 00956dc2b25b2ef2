/*
 * Part of the stand-in for the print RIP server (it can't be had here): INI text as the server
 * reads and writes it, [Section] lines and key=value lines, in order.
 */
package ripserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

class Ini {

    final Map<String, Map<String, String>> sections = new LinkedHashMap<>();

    Ini() {
    }

    Ini(String text) {
        try (BufferedReader in = new BufferedReader(new StringReader(text))) {
            String section = "";
            String line;
            while ((line = in.readLine()) != null) {
                String trimmed = line.trim();
                if (trimmed.startsWith("[") && trimmed.endsWith("]")) {
                    section = trimmed.substring(1, trimmed.length() - 1);
                    section(section);
                } else if (line.indexOf('=') > 0) {
                    put(section, line.substring(0, line.indexOf('=')).trim(), line.substring(line.indexOf('=') + 1));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static Ini read(Path file) throws IOException {
        return new Ini(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }

    Map<String, String> section(String name) {
        return sections.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    String get(String section, String key, String defaultValue) {
        Map<String, String> keys = sections.get(section);
        return keys == null || !keys.containsKey(key) ? defaultValue : keys.get(key);
    }

    Ini put(String section, String key, Object value) {
        section(section).put(key, String.valueOf(value));
        return this;
    }

    public String toString() {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Map<String, String>> section : sections.entrySet()) {
            text.append('[').append(section.getKey()).append("]\n");
            for (Map.Entry<String, String> key : section.getValue().entrySet())
                text.append(key.getKey()).append('=').append(key.getValue()).append('\n');
        }
        return text.toString();
    }
}
