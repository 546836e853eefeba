/*
 * Example host: plays Fabric Loader and Minecraft around the stand-ins in stubs/, and no more. It
 * loads the mod through fabric.mod.json's entrypoints, builds one world with one player on the
 * ground and a party (slot 0 rides on LAND, 1 in the AIR, 2 on LIQUID), and runs game ticks. main
 * reads commands from standard input and prints each payload as it is delivered.
 */
package host;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.riding.RidingStyle;
import com.cobblemon.mod.common.api.riding.behaviour.ActiveRidingContext;
import com.cobblemon.mod.common.api.riding.behaviour.RidingBehaviourSettings;
import com.cobblemon.mod.common.api.riding.behaviour.RidingBehaviourState;
import com.cobblemon.mod.common.api.riding.behaviour.types.air.BirdState;
import com.cobblemon.mod.common.api.riding.behaviour.types.land.HorseState;
import com.cobblemon.mod.common.api.riding.behaviour.types.liquid.DolphinState;
import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.MountedCameraTypeHandler;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;
import java.util.function.Supplier;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_3218;
import net.minecraft.class_437;
import net.minecraft.class_5498;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

public final class ExampleHost {
    public static final MinecraftServer SERVER = new MinecraftServer();
    private static final String USAGE =
            "commands: select N | press | release | tick N | f5 | screen | ground | air | water | look";
    private static final String[] PERSPECTIVES = {"first person", "third person back", "third person front"};
    // The game loads a mod once a process; later hosts reuse it.
    private static boolean loaded;

    public final class_310 client = class_310.method_1551();
    public final class_3218 world = new class_3218();
    public final class_746 player = new class_746(SERVER, world);
    public final PlayerPartyStore party = Cobblemon.INSTANCE.getStorage().getParty(player);
    public final class_304 summonKey;

    public ExampleHost(final Path gameDirectory) {
        if (!loaded) {
            load(gameDirectory);
            loaded = true;
        }
        summonKey = KeyBindingHelper.REGISTERED.get(0);
        summonKey.method_23481(false);
        final class_746 previous = client.field_1724;
        if (previous != null) {
            // The last host's player leaves as on a disconnect, so nothing of theirs reaches this world.
            ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(previous.field_13987, SERVER);
            previous.method_31472();
            client.field_1724 = null;
            client.field_1755 = null;
            tick();
        }
        world.method_8649(player);
        client.field_1687 = new class_638(world);
        client.field_1724 = player;
        client.field_1690.method_31043(class_5498.field_26664);
        CobblemonClient.INSTANCE.getStorage().setSelectedSlot(0);
        run("ground");
        party.set(0, pokemon("land", RidingStyle.LAND, HorseState::new));
        party.set(1, pokemon("air", RidingStyle.AIR, BirdState::new));
        party.set(2, pokemon("liquid", RidingStyle.LIQUID, DolphinState::new));
        tick();
    }

    public static void main(final String[] args) throws IOException {
        PayloadTypeRegistry.deliveries = payload -> System.out.println("delivered " + payload);
        final ExampleHost host = new ExampleHost(Path.of("run"));
        System.out.println(USAGE);
        final BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (!line.isBlank()) {
                host.run(line);
            }
        }
    }

    public void tick() {
        // Both sides tick in turn on one thread here, whereas Minecraft runs the integrated server
        // on a thread of its own.
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(SERVER);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    public void run(final String line) {
        final String[] words = line.trim().split("\\s+");
        final class_315 options = client.field_1690;
        try {
            final int number = words.length > 1 ? Integer.parseInt(words[1]) : 1;
            switch (words[0]) {
                case "select" -> CobblemonClient.INSTANCE.getStorage().setSelectedSlot(number);
                case "press" -> summonKey.method_23481(true);
                case "release" -> summonKey.method_23481(false);
                case "tick" -> {
                    for (int tick = 0; tick < number; tick++) {
                        tick();
                    }
                }
                case "f5" -> options.method_31043(class_5498.values()[(options.method_31044().ordinal() + 1) % PERSPECTIVES.length]);
                // Assigns the field directly, so it skips what Minecraft's setScreen does: calling
                // removed on the old screen and init on the new one.
                case "screen" -> client.field_1755 = client.field_1755 == null ? new class_437() : null;
                case "ground" -> place(64.0D, true, false);
                case "air" -> place(69.0D, false, false);
                case "water" -> place(62.0D, false, true);
                case "look" -> look();
                default -> System.out.println(USAGE);
            }
        } catch (NumberFormatException error) {
            System.out.println(USAGE);
        }
    }

    private void place(final double y, final boolean onGround, final boolean inWater) {
        // Minecraft works out ground and water contact from collisions and fluids as an entity
        // moves; here both flags are set by hand.
        player.method_5808(player.method_23317(), y, player.method_23321(), player.method_36454(), player.method_36455());
        player.method_24830(onGround);
        player.field_5957 = inWater;
    }

    private void look() {
        final class_1297 vehicle = player.method_5854();
        final class_5498 unmounted = MountedCameraTypeHandler.INSTANCE.getUnmountedCameraType();
        System.out.println("player at " + player.method_19538()
                + (player.method_24828() ? " on the ground" : player.method_5799() ? " in water" : " in the air")
                + ", vehicle " + (vehicle == null ? "none" : vehicle.method_5628())
                + ", perspective " + PERSPECTIVES[client.field_1690.method_31044().ordinal()]
                + ", unmounted camera " + (unmounted == null ? "none" : PERSPECTIVES[unmounted.ordinal()]));
        for (int slot = 0; slot < 6; slot++) {
            final Pokemon pokemon = party.get(slot);
            final PokemonEntity entity = pokemon == null ? null : pokemon.getEntity();
            final ActiveRidingContext context = entity == null ? null : entity.getRidingController().getContext();
            System.out.println("slot " + slot + ": " + (pokemon == null ? "empty"
                    : entity == null ? "in its ball"
                    : "entity " + entity.method_5628() + " at " + entity.method_19538()
                    + ", pose " + entity.getCurrentPoseType()
                    + ", riding style " + (context == null ? "none" : context.getStyle())));
        }
    }

    private static Pokemon pokemon(final String behaviour, final RidingStyle style, final Supplier<RidingBehaviourState> state) {
        return new Pokemon(Map.of(style, new RidingBehaviourSettings(class_2960.method_60655("host", behaviour), style, state)));
    }

    // Reads fabric.mod.json as the loader does, then starts every main entrypoint and then every client one.
    private static void load(final Path gameDirectory) {
        FabricLoader.getInstance().setConfigDir(gameDirectory.resolve("config"));
        try (Reader reader = new InputStreamReader(
                ExampleHost.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            final JsonObject entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
            for (final JsonElement name : entrypoints.getAsJsonArray("main")) {
                ((ModInitializer) create(name)).onInitialize();
            }
            for (final JsonElement name : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) create(name)).onInitializeClient();
            }
        } catch (IOException | ReflectiveOperationException error) {
            throw new IllegalStateException("The mod could not be loaded", error);
        }
    }

    private static Object create(final JsonElement name) throws ReflectiveOperationException {
        // Only a plain class name with a no-argument constructor works here, whereas Fabric Loader
        // also accepts object entries with an adapter, and Class::member references.
        return Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
    }
}
