// The example's world file (JSON), loaded into both sides of the game and into Pixelmon's data.
package example;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokedex.ClientStoredPokedex;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.GenderProperties;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.api.spawning.SpawnerCoordinator;
import com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.pokemon.SpawnInfoPokemon;
import com.pixelmonmod.pixelmon.api.spawning.archetypes.spawners.TickingSpawner;
import com.pixelmonmod.pixelmon.api.spawning.conditions.LocationType;
import com.pixelmonmod.pixelmon.api.spawning.conditions.SpawnCondition;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.spawning.LegendarySpawner;
import com.pixelmonmod.pixelmon.spawning.PixelmonSpawning;
import com.pixelmonmod.pixelmon.spawning.PlayerTrackingSpawner;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagEntry;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.phys.Vec3;

public final class World {
    private static final Gson CONDITIONS = new GsonBuilder()
            .registerTypeAdapter(TagEntry.class, (JsonDeserializer<TagEntry>) (json, type, context) -> TagEntry.parse(json.getAsString()))
            .create();

    public final ServerLevel serverLevel;
    public final ServerPlayer serverPlayer;
    public final ClientLevel clientLevel;
    public final LocalPlayer localPlayer;
    public final Connection connection;
    /** The world file's entities, in file order, for "kill N". */
    public final List<PixelmonEntity> entities = new ArrayList<>();

    World(Path file) throws IOException {
        this(JsonParser.parseString(Files.readString(file)).getAsJsonObject());
    }

    public World(JsonObject root) {
        JsonObject player = root.getAsJsonObject("player");
        JsonObject level = root.getAsJsonObject("level");
        // Species are registered from the world file, where Pixelmon loads them from its own data.
        for (JsonElement species : array(root, "species")) PixelmonSpecies.register(species(species.getAsJsonObject()));

        ResourceLocation dimension = ResourceLocation.parse(text(level, "dimension", "minecraft:overworld"));
        // A dimension key alone builds the server level, and the lines below set biome, weather,
        // sky, light, moon phase and blocks as plain values that Minecraft works out from the
        // loaded world.
        serverLevel = new ServerLevel(ResourceKey.create(Registries.DIMENSION, dimension));
        serverLevel.biome = Holder.of(ResourceKey.create(Registries.BIOME, ResourceLocation.parse(level.get("biome").getAsString())),
                new Biome(level.get("temperature").getAsFloat()));
        serverLevel.times = strings(array(level, "times"));
        serverLevel.weather = text(level, "weather", "CLEAR");
        serverLevel.sky = level.get("sky").getAsBoolean();
        serverLevel.light = level.get("light").getAsInt();
        serverLevel.moonPhase = level.get("moonPhase").getAsInt();
        serverLevel.ground = block(text(level, "below", "minecraft:grass_block"));
        serverLevel.feet = block(text(level, "feet", "minecraft:air"));
        Registry<Structure> structures = new Registry<>(null);
        for (String id : strings(array(level, "structures"))) {
            Structure structure = structures.register(ResourceLocation.parse(id), new Structure());
            serverLevel.structureManager().add(structure);
        }
        serverLevel.registryAccess().put(Registries.STRUCTURE, structures);

        String name = player.get("name").getAsString();
        Vec3 position = vec(player.getAsJsonArray("position"));
        serverLevel.groundTop = (int) Math.floor(position.y);
        ItemStack held = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(text(player, "held", "minecraft:air"))));
        serverPlayer = new ServerPlayer(serverLevel, name, position, held);
        localPlayer = new LocalPlayer(name, position, held);
        float yaw = player.has("yaw") ? player.get("yaw").getAsFloat() : 0;
        float pitch = player.has("pitch") ? player.get("pitch").getAsFloat() : 0;
        serverPlayer.setRot(yaw, pitch);
        localPlayer.setRot(yaw, pitch);
        // The connection is built straight from the two players, where Minecraft's wraps a network
        // channel.
        connection = new Connection(localPlayer, serverPlayer);
        serverPlayer.connection = connection;

        clientLevel = new ClientLevel(serverLevel.dimension());
        for (JsonElement element : array(root, "entities")) {
            JsonObject entity = element.getAsJsonObject();
            Species species = speciesOf(entity);
            PixelmonEntity pixelmon = new PixelmonEntity(species, formOf(species, entity), vec(entity.getAsJsonArray("position")));
            entities.add(pixelmon);
            // Entities go into the client level only, while in Minecraft they live on the server
            // and reach the client through packets.
            clientLevel.addEntity(pixelmon);
        }

        List<PokemonBase> caught = new ArrayList<>();
        for (JsonElement element : array(root, "caught")) {
            Species species = speciesOf(element.getAsJsonObject());
            caught.add(new PokemonBase(species, formOf(species, element.getAsJsonObject())));
        }
        PlayerPartyStorage party = null;
        if (root.has("party")) {
            List<PlayerPartyStorage.Slot> slots = new ArrayList<>();
            for (JsonElement element : array(root, "party")) {
                JsonObject slot = element.getAsJsonObject();
                slots.add(new PlayerPartyStorage.Slot(slot.get("species").getAsInt(), text(slot, "form", ""),
                        slot.get("level").getAsInt(), slot.get("health").getAsInt(), slot.get("maxHealth").getAsInt()));
            }
            party = new PlayerPartyStorage(slots);
        }
        ClientStorageManager.set(party, new ClientStoredPokedex(caught));

        JsonObject config = root.has("config") ? root.getAsJsonObject("config") : new JsonObject();
        // A missing key gives 0 here, where Pixelmon reads these values from its config file.
        PixelmonConfigProxy.getSpawningLegendary().legendarySpawnChance = number(config, "legendarySpawnChance");
        PixelmonConfigProxy.getSpawningBoss().bossSpawnChance = number(config, "bossSpawnChance");

        SpawnerCoordinator coordinator = new SpawnerCoordinator();
        for (JsonElement spawner : array(root, "spawners")) coordinator.spawners.add(spawner(spawner.getAsJsonObject(), name));
        PixelmonSpawning.coordinator = coordinator.spawners.isEmpty() ? null : coordinator;
    }

    /** Moves the player on both sides. */
    void walk(Vec3 position) {
        // Both positions are set at once instead of the client moving and sending its position to
        // the server.
        serverPlayer.setPos(position);
        localPlayer.setPos(position);
    }

    private static Species species(JsonObject json) {
        List<Stats> forms = new ArrayList<>();
        for (JsonElement element : array(json, "forms")) {
            JsonObject form = element.getAsJsonObject();
            List<PaletteProperties> palettes = form.has("sprite")
                    ? List.of(new PaletteProperties(ResourceLocation.parse(form.get("sprite").getAsString())))
                    : List.of();
            List<GenderProperties> genders = new ArrayList<>();
            for (String gender : form.has("genders") ? strings(array(form, "genders")) : List.of("MALE", "FEMALE")) {
                genders.add(new GenderProperties(Gender.valueOf(gender), palettes));
            }
            forms.add(new Stats(text(form, "name", ""), genders));
        }
        if (forms.isEmpty()) forms.add(new Stats("", List.of()));
        return new Species(json.get("dex").getAsInt(), json.get("name").getAsString(), forms,
                flag(json, "legendary"), flag(json, "mythical"), flag(json, "ultraBeast"));
    }

    private static AbstractSpawner spawner(JsonObject json, String playerName) {
        String kind = json.get("kind").getAsString();
        int horizontal = json.has("horizontalRadius") ? json.get("horizontalRadius").getAsInt() : 0;
        int vertical = json.has("verticalRadius") ? json.get("verticalRadius").getAsInt() : 0;
        TickingSpawner spawner;
        if (kind.equals("tracking")) {
            PlayerTrackingSpawner tracking = new PlayerTrackingSpawner(Player.uuidOf(text(json, "player", playerName)));
            tracking.horizontalSliceRadius = horizontal;
            tracking.verticalSliceRadius = vertical;
            spawner = tracking;
        } else if (kind.equals("legendary")) {
            LegendarySpawner legendary = new LegendarySpawner(json.get("name").getAsString());
            legendary.nextSpawnTime = System.currentTimeMillis() + (long) (number(json, "nextAttemptSeconds") * 1000);
            legendary.horizontalSliceRadius = horizontal;
            legendary.verticalSliceRadius = vertical;
            spawner = legendary;
        } else {
            spawner = new TickingSpawner(text(json, "name", kind));
        }
        for (JsonElement element : array(json, "spawns")) {
            JsonObject info = element.getAsJsonObject();
            Species species = speciesOf(info);
            SpawnInfoPokemon spawn = new SpawnInfoPokemon(species, formOf(species, info));
            spawn.minLevel = info.get("minLevel").getAsInt();
            spawn.maxLevel = info.get("maxLevel").getAsInt();
            spawn.rarity = number(info, "rarity");
            if (info.has("locationTypes")) spawn.locationTypes = map(strings(array(info, "locationTypes")), LocationType::byName);
            if (info.has("stringLocationTypes")) spawn.stringLocationTypes = strings(array(info, "stringLocationTypes"));
            spawn.condition = CONDITIONS.fromJson(info.get("condition"), SpawnCondition.class);
            spawn.anticondition = CONDITIONS.fromJson(info.get("anticondition"), SpawnCondition.class);
            spawner.spawnInfos.add(spawn);
        }
        return spawner;
    }

    private static Species speciesOf(JsonObject json) {
        Species species = PixelmonSpecies.fromNationalDex(json.get("species").getAsInt());
        if (species == null) throw new IllegalArgumentException("Unknown species #" + json.get("species"));
        return species;
    }

    private static Stats formOf(Species species, JsonObject json) {
        String name = text(json, "form", "");
        Stats form = name.isEmpty() ? species.getDefaultForm() : species.getForm(name);
        if (form == null) throw new IllegalArgumentException(species.getName() + " has no form " + name);
        return form;
    }

    /** The block with this id; a block the game does not know yet is added to the registry. */
    private static BlockState block(String id) {
        ResourceLocation location = ResourceLocation.parse(id);
        Block block = BuiltInRegistries.BLOCK.entries().get(location);
        // Unknown blocks are registered on demand, while Minecraft freezes its registries after
        // startup, so such a late registration fails there.
        return (block != null ? block : BuiltInRegistries.BLOCK.register(location, new Block(location))).defaultBlockState();
    }

    private static JsonArray array(JsonObject json, String key) {
        return json.has(key) ? json.getAsJsonArray(key) : new JsonArray();
    }

    private static List<String> strings(JsonArray array) {
        List<String> out = new ArrayList<>();
        for (JsonElement element : array) out.add(element.getAsString());
        return out;
    }

    private static <T> List<T> map(List<String> values, Function<String, T> mapper) {
        List<T> out = new ArrayList<>();
        for (String value : values) out.add(mapper.apply(value));
        return out;
    }

    private static String text(JsonObject json, String key, String fallback) {
        return json.has(key) ? json.get(key).getAsString() : fallback;
    }

    private static float number(JsonObject json, String key) {
        return json.has(key) ? json.get(key).getAsFloat() : 0;
    }

    private static boolean flag(JsonObject json, String key) {
        return json.has(key) && json.get(key).getAsBoolean();
    }

    private static Vec3 vec(JsonArray array) {
        return new Vec3(array.get(0).getAsDouble(), array.get(1).getAsDouble(), array.get(2).getAsDouble());
    }
}
