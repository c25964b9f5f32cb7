package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The stand-in server's data folder: System property standin.data (stubs/server/data). */
public final class Data {
    private static final Map<String, JsonElement> PARSED = new ConcurrentHashMap<>();

    private Data() {
    }

    public static Path file(String name) {
        return Paths.get(System.getProperty("standin.data", "stubs/server/data"), name);
    }

    /** A fresh copy of data/name as JSON (the file is read and parsed once). */
    public static JsonElement json(String name) throws IOException {
        JsonElement parsed = PARSED.get(name);
        if (parsed == null) {
            parsed = JsonParser.parseString(text(name));
            PARSED.put(name, parsed);
        }
        return parsed.deepCopy();
    }

    public static String text(String name) throws IOException {
        return new String(bytes(name), StandardCharsets.UTF_8);
    }

    public static byte[] bytes(String name) throws IOException {
        return Files.readAllBytes(file(name));
    }

    /** The text read strictly by the first of the patterns that fits it, or null when none does. */
    public static Date date(String text, String... patterns) {
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            format.setLenient(false);
            try {
                return format.parse(text);
            } catch (ParseException e) {
                // next pattern
            }
        }
        return null;
    }
}
