package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** The stand-in server's data folder: System property standin.data (stubs/server/data). */
public final class Data {
    private Data() {
    }

    public static Path file(String name) {
        return Paths.get(System.getProperty("standin.data", "stubs/server/data"), name);
    }

    /** A fresh copy of data/name as JSON. */
    public static JsonElement json(String name) throws IOException {
        return JsonParser.parseString(text(name));
    }

    public static String text(String name) throws IOException {
        return new String(bytes(name), StandardCharsets.UTF_8);
    }

    public static byte[] bytes(String name) throws IOException {
        return Files.readAllBytes(file(name));
    }
}
