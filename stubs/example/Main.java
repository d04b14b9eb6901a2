// The example host: starts the mod as NeoForge and the game would, joins a world file, then runs commands from standard input.
package example;

import com.mojang.blaze3d.platform.InputConstants;
import com.pixelmonmod.pixelmon.init.PixelmonItems;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Main {
    private final Minecraft minecraft = Minecraft.getInstance();
    private final Path worldFile;
    private List<KeyMapping> keyMappings;
    private Map<ResourceLocation, LayeredDraw.Layer> layers;
    private List<PreparableReloadListener> reloadListeners;
    private World world;
    private double mouseX;
    private double mouseY;

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: example.Main WORLD.json");
            System.exit(2);
        }
        // The event bus logs through log4j's API; its simple logger keeps it quiet.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        Main host = new Main(Paths.get(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) host.command(line.trim());
        }
    }

    private Main(Path worldFile) throws Exception {
        this.worldFile = worldFile;
        IEventBus modBus = BusBuilder.builder().build();
        constructMods(modBus);
        PixelmonItems.ITEMS.register(modBus);
        register(modBus);
        login();
    }

    /** Finds the @Mod classes beside neoforge.mods.toml and builds them, common entry first, injecting what they ask for. */
    private static void constructMods(IEventBus modBus) throws IOException, URISyntaxException, ReflectiveOperationException {
        // Only the first modId in the file is read, though a NeoForge mods file may declare
        // several mods.
        URL toml = Main.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        Path root = Paths.get(toml.toURI()).getParent().getParent();
        Matcher id = Pattern.compile("modId\\s*=\\s*\"([a-z0-9_]+)\"").matcher(Files.readString(Paths.get(toml.toURI())));
        String modId = id.find() ? id.group(1) : "";
        List<Class<?>> entries = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace('/', '.').replace(".class", "");
                Class<?> type = Class.forName(name, false, Main.class.getClassLoader());
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId) && Arrays.asList(mod.dist()).contains(Dist.CLIENT)) entries.add(type);
            }
        }
        entries.sort(Comparator.comparing(type -> type.getAnnotation(Mod.class).dist().length == 1));
        ModContainer container = new ModContainer();
        for (Class<?> type : entries) {
            Constructor<?> constructor = type.getConstructors()[0];
            Object[] arguments = new Object[constructor.getParameterCount()];
            for (int i = 0; i < arguments.length; i++) {
                Class<?> parameter = constructor.getParameterTypes()[i];
                // Any parameter other than IEventBus or ModContainer is handed Dist.CLIENT, so a
                // constructor asking for another type fails in newInstance, where NeoForge reports
                // the unsupported argument type.
                arguments[i] = parameter == IEventBus.class ? modBus : parameter == ModContainer.class ? container : Dist.CLIENT;
            }
            constructor.newInstance(arguments);
            System.out.println("mod " + modId + " constructed " + type.getName());
        }
    }

    private void register(IEventBus modBus) {
        // RegisterEvent fires for items and creative tabs only, where NeoForge fires it once for
        // every registry.
        modBus.post(new RegisterEvent(Registries.ITEM));
        modBus.post(new RegisterEvent(Registries.CREATIVE_MODE_TAB));
        BuiltInRegistries.ITEM.entries().keySet().stream().filter(id -> !id.getNamespace().equals("minecraft"))
                .forEach(id -> System.out.println("item " + id));
        BuiltInRegistries.CREATIVE_MODE_TAB.entries().keySet().forEach(id -> System.out.println("creative tab " + id));
        modBus.post(new RegisterPayloadHandlersEvent());
        PayloadRegistrar.registered().forEach((id, payload) -> System.out.println("payload " + id + " on channel "
                + payload.channel() + " version " + payload.version() + (payload.toServer() ? ", to server" : ", to client")));
        keyMappings = modBus.post(new RegisterKeyMappingsEvent()).mappings();
        keyMappings.forEach(key -> System.out.println("key mapping " + key.getName() + " = " + key.getKey().getName()
                + " in " + key.getCategory()));
        layers = modBus.post(new RegisterGuiLayersEvent()).layers();
        layers.keySet().forEach(id -> System.out.println("hud layer " + id + " above all"));
        reloadListeners = modBus.post(new RegisterClientReloadListenersEvent()).listeners();
        reloadListeners.forEach(listener -> System.out.println("reload listener " + listener.getClass().getName()));
    }

    private void login() throws IOException {
        world = new World(worldFile);
        minecraft.level = world.clientLevel;
        minecraft.player = world.localPlayer;
        // Joining sets the level, player and connection directly, with none of the game's login
        // packets.
        minecraft.setConnection(new ClientPacketListener(world.connection));
        Vec3 at = world.localPlayer.position();
        System.out.println("joined " + world.localPlayer.getName().getString() + " at " + at.x + " " + at.y + " " + at.z);
    }

    private void logout() {
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        minecraft.setScreen(null);
        minecraft.setConnection(null);
        minecraft.player = null;
        minecraft.level = null;
        world = null;
        System.out.println("left the world");
    }

    void command(String line) {
        System.out.println("> " + line);
        Screen before = minecraft.screen;
        String[] words = line.split("\\s+");
        try {
            run(words);
        } catch (RuntimeException | IOException | InterruptedException e) {
            System.out.println("error: " + e);
        }
        if (minecraft.screen != before) {
            System.out.println("screen " + (minecraft.screen == null ? "none" : minecraft.screen.getClass().getSimpleName()));
        }
    }

    private void run(String[] words) throws IOException, InterruptedException {
        switch (words[0]) {
            case "press" -> press(InputConstants.getKey(arg(words, 1)));
            case "bind" -> bind(arg(words, 1), InputConstants.getKey(arg(words, 2)));
            case "use" -> use();
            case "tick" -> {
                int ticks = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                for (int i = 0; i < ticks; i++) tick();
            }
            case "render" -> render();
            case "move" -> moveMouse(words);
            case "click" -> {
                moveMouse(words);
                Screen screen = screenOrFail();
                screen.mouseClicked(mouseX, mouseY, 0);
                if (minecraft.screen == screen) screen.mouseReleased(mouseX, mouseY, 0);
            }
            case "scroll" -> {
                moveMouse(words);
                screenOrFail().mouseScrolled(mouseX, mouseY, 0, Double.parseDouble(arg(words, 3)));
            }
            case "wait" -> Thread.sleep(Long.parseLong(arg(words, 1)));
            case "walk" -> {
                inWorld().walk(new Vec3(Double.parseDouble(arg(words, 1)), Double.parseDouble(arg(words, 2)),
                        Double.parseDouble(arg(words, 3))));
                System.out.println("walked to " + arg(words, 1) + " " + arg(words, 2) + " " + arg(words, 3));
            }
            case "kill" -> {
                int index = Integer.parseInt(arg(words, 1));
                if (index < 1 || index > inWorld().entities.size()) throw new IllegalArgumentException("no entity " + index);
                world.entities.get(index - 1).kill();
                System.out.println("killed entity " + index + " (" + world.entities.get(index - 1).getSpecies() + ")");
            }
            case "logout" -> {
                inWorld();
                logout();
            }
            case "login" -> {
                if (world != null) throw new IllegalStateException("already in the world");
                login();
            }
            case "reload" -> {
                // Each listener gets only a resource manager, where Minecraft's reload listeners
                // run asynchronously through a preparation barrier and executors.
                reloadListeners.forEach(listener -> listener.reload(ResourceManager.CLASS_PATH));
                System.out.println("resources reloaded");
            }
            case "creative" -> creative();
            default -> throw new IllegalArgumentException("unknown command " + words[0]);
        }
    }

    /** A physical key: with no screen open it reaches the key mappings (F1 hides the HUD), else the screen; then a tick. */
    private void press(InputConstants.Key key) {
        if (minecraft.screen != null) {
            minecraft.screen.keyPressed(key.getValue(), 0, 0);
        } else if (key.getValue() == InputConstants.KEY_F1) {
            minecraft.options.hideGui = !minecraft.options.hideGui;
            System.out.println("hide gui " + (minecraft.options.hideGui ? "on" : "off"));
        } else {
            KeyMapping.click(key);
        }
        tick();
    }

    private void bind(String name, InputConstants.Key key) {
        for (KeyMapping mapping : keyMappings) {
            if (mapping.getName().equals(name)) {
                mapping.setKey(key);
                System.out.println("key mapping " + name + " = " + key.getName());
                return;
            }
        }
        throw new IllegalArgumentException("no key mapping " + name);
    }

    /** Right-click with the held item, on the client and then on the server. */
    private void use() {
        World world = inWorld();
        ItemStack held = world.localPlayer.getItemInHand(InteractionHand.MAIN_HAND);
        System.out.println("use " + held);
        // The item's use runs on each side directly, where the game runs the server side only
        // after the client sends a use packet.
        held.getItem().use(world.clientLevel, world.localPlayer, InteractionHand.MAIN_HAND);
        world.serverPlayer.getItemInHand(InteractionHand.MAIN_HAND).getItem()
                .use(world.serverLevel, world.serverPlayer, InteractionHand.MAIN_HAND);
    }

    /** One game tick: the server handles what reached it, then the client does, then the client ticks. */
    private void tick() {
        if (world != null) {
            world.connection.tick(true);
            world.connection.tick(false);
            // Only the client level is ticked, while in Minecraft the server level also ticks
            // every game tick.
            world.clientLevel.tick();
        }
        if (minecraft.screen != null) minecraft.screen.tick();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    private void render() {
        GuiGraphics graphics = new GuiGraphics(minecraft.width, minecraft.height);
        layers.values().forEach(layer -> layer.render(graphics, DeltaTracker.ONE));
        if (minecraft.screen != null) minecraft.screen.render(graphics, (int) mouseX, (int) mouseY, 1.0F);
        System.out.println("frame " + minecraft.width + "x" + minecraft.height + ", mouse " + (int) mouseX + "," + (int) mouseY);
        graphics.log().forEach(entry -> System.out.println("  " + entry));
    }

    private void creative() {
        BuiltInRegistries.CREATIVE_MODE_TAB.entries().forEach((id, tab) -> {
            System.out.println("tab " + id + " \"" + tab.getDisplayName().getString() + "\" after "
                    + tab.tabsBefore().stream().map(key -> key.location().toString()).toList() + ", icon " + tab.getIconItem());
            for (ItemStack stack : tab.getDisplayItems()) System.out.println("  " + stack);
        });
    }

    private void moveMouse(String[] words) {
        mouseX = Double.parseDouble(arg(words, 1));
        mouseY = Double.parseDouble(arg(words, 2));
    }

    private Screen screenOrFail() {
        if (minecraft.screen == null) throw new IllegalStateException("no screen is open");
        return minecraft.screen;
    }

    private World inWorld() {
        if (world == null) throw new IllegalStateException("not in a world");
        return world;
    }

    private static String arg(String[] words, int index) {
        if (index >= words.length) throw new IllegalArgumentException("missing argument " + index + " to " + words[0]);
        return words[index];
    }
}
