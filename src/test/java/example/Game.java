/*
 * Starts example.Main as a child JVM on the current JDK and classpath, pointed at a temporary copy
 * of the world JSON, and talks to it through its standard input and output. run sends commands
 * followed by a sync command and reads lines until the host echoes that sync back, so each call
 * returns only the output of its own commands; close ends input, waits, then kills the host if
 * needed and deletes the world file.
 */
package example;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

/** The example host in its own process, fed commands on standard input as a player would type them. */
public final class Game implements AutoCloseable {
    /**
     * Sent after each batch; the host echoes it as "> tick 0", which marks where the batch's
     * output ends.
     */
    private static final String SYNC = "tick 0";

    private final Path worldFile;
    private final Process process;
    private final Writer in;
    private final BufferedReader out;

    public Game(JsonObject world) throws IOException {
        worldFile = Files.createTempFile("world", ".json");
        write(world);
        // Error output is discarded, so only standard output is read and parsed.
        process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "example.Main", worldFile.toString())
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        in = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
        out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
    }

    public Game() throws IOException {
        this(sampleWorld());
    }

    /** The sample world file, to change before a game starts. */
    public static JsonObject sampleWorld() throws IOException {
        // Parsed afresh from a path relative to the working directory on each call, so every
        // caller gets its own object to change.
        return JsonParser.parseString(Files.readString(Path.of("stubs/world.json"))).getAsJsonObject();
    }

    /** The spawn infos of the world's first spawner. */
    public static JsonArray spawns(JsonObject world) {
        return world.getAsJsonArray("spawners").get(0).getAsJsonObject().getAsJsonArray("spawns");
    }

    public static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    public void write(JsonElement world) throws IOException {
        Files.writeString(worldFile, world.toString());
    }

    /** Runs the commands; returns all the game printed since the last call. */
    public String run(String... commands) throws IOException {
        for (String command : commands) in.write(command + "\n");
        in.write(SYNC + "\n");
        in.flush();
        StringBuilder printed = new StringBuilder();
        // A null line means the host closed its output, which ends the loop and returns whatever
        // was read so far.
        for (String line = out.readLine(); line != null && !line.equals("> " + SYNC); line = out.readLine()) {
            printed.append(line).append('\n');
        }
        return printed.toString();
    }

    @Override
    public void close() throws Exception {
        in.close();
        // Closing input gives the host end of stream; a host still running after 10 seconds is
        // killed before the file is deleted.
        if (!process.waitFor(10, TimeUnit.SECONDS)) process.destroyForcibly();
        Files.deleteIfExists(worldFile);
    }
}
