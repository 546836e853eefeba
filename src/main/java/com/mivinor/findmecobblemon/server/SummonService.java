/*
 * Server side of every summon and recall. request ends at once for an empty slot or for the
 * Pokémon already ridden, swaps rides in place when the player rides another Pokémon of their
 * party, and otherwise starts an approach, which onServerTick walks to the player and ends with a
 * mount or a plain completion. Every request ends in exactly one initializeClientRide or
 * completeClientRideOperation, which is what ends the client's camera lock.
 */
package com.mivinor.findmecobblemon.server;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.riding.RidingStyle;
import com.cobblemon.mod.common.api.riding.behaviour.ActiveRidingContext;
import com.cobblemon.mod.common.entity.PoseType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.mivinor.findmecobblemon.CinematicRidingAnimation;
import com.mivinor.findmecobblemon.FindMeCobblemon;
import com.mivinor.findmecobblemon.config.ServerConfig;
import com.mivinor.findmecobblemon.network.ModNetwork;
import com.mivinor.findmecobblemon.network.RideControllerPayload;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class SummonService {

    /**
     * A Pokémon that is not out yet appears SEND_OUT_DISTANCE blocks in front of the player, then
     * covers STEP_DISTANCE blocks a server tick until it is within ARRIVAL_DISTANCE of them. An
     * approach still running after APPROACH_TIMEOUT_TICKS is dropped.
     */
    private static final double SEND_OUT_DISTANCE = 6.0D;
    private static final double STEP_DISTANCE = 0.45D;
    private static final double ARRIVAL_DISTANCE = 1.5D;
    private static final int APPROACH_TIMEOUT_TICKS = 400;

    // One approach per player, keyed by the player's UUID; a new request replaces the old one.
    private static final Map<UUID, Approach> APPROACHES = new HashMap<>();

    private SummonService() {
    }

    public static void request(final class_3222 player, final int slot) {
        final Pokemon pokemon = Cobblemon.INSTANCE.getStorage().getParty(player).get(slot);
        FindMeCobblemon.diagnostic("Summon request player={} slot={} pokemon={}",
                player.method_5667(), slot, pokemon == null ? "none" : pokemon.getUuid());
        // An empty slot, or one outside the party, has nothing to summon.
        if (pokemon == null) {
            ModNetwork.completeClientRideOperation(player);
            return;
        }

        final PokemonEntity ridden = ownRide(player);
        if (ridden == null) {
            startApproach(player, pokemon);
        } else if (ridden.getPokemon().getUuid().equals(pokemon.getUuid())) {
            ModNetwork.completeClientRideOperation(player);
        } else {
            swap(player, ridden, pokemon);
        }
    }

    public static void recallRidden(final class_3222 player, final int slot) {
        final PokemonEntity ridden = ownRide(player);
        FindMeCobblemon.diagnostic("Recall ridden player={} slot={} pokemon={}",
                player.method_5667(), slot, ridden == null ? "none" : ridden.getPokemon().getUuid());
        if (ridden != null) {
            player.method_5848();
            ridden.getPokemon().recall();
        }
        ModNetwork.completeClientRideOperation(player);
    }

    public static void onServerTick(final MinecraftServer server) {
        final Iterator<Map.Entry<UUID, Approach>> iterator = APPROACHES.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry<UUID, Approach> entry = iterator.next();
            if (advance(entry.getValue())) {
                iterator.remove();
            } else {
                entry.setValue(entry.getValue().nextTick());
            }
        }
    }

    public static void onLogout(final class_3222 player) {
        if (APPROACHES.remove(player.method_5667()) != null) {
            FindMeCobblemon.diagnostic("Summon approach dropped on logout player={}", player.method_5667());
        }
    }

    /**
     * The ride is swapped where the old one stood, with no approach; the payload carries the old
     * style and velocity so the client can keep the ride going.
     */
    private static void swap(final class_3222 player, final PokemonEntity old, final Pokemon pokemon) {
        final ActiveRidingContext context = old.getRidingController().getContext();
        final RidingStyle sourceStyle = context == null ? null : context.getStyle();
        final class_243 velocity = old.method_18798();
        final class_243 position = old.method_19538();
        player.method_5848();
        old.getPokemon().recall();

        final PokemonEntity entity = pokemon.sendOut(player.method_51469(), position);
        final RidingStyle targetStyle = sourceStyle != null
                && entity.getRidingController().getBehaviours().containsKey(sourceStyle)
                ? sourceStyle
                : targetStyle(player, entity);
        FindMeCobblemon.diagnostic("Ride swap player={} from={} to={} source={} target={}",
                player.method_5667(), old.getPokemon().getUuid(), pokemon.getUuid(), sourceStyle, targetStyle);
        mount(player, entity, targetStyle, sourceStyle, velocity);
    }

    private static void startApproach(final class_3222 player, final Pokemon pokemon) {
        final PokemonEntity out = pokemon.getEntity();
        // A Pokémon already out in the player's world starts from where it stands.
        final PokemonEntity entity = out != null && !out.method_31481() && out.method_37908() == player.method_37908()
                ? out
                : pokemon.sendOut(player.method_51469(), player.method_19538().method_1019(
                        class_243.method_1030(0.0F, player.method_36454()).method_1021(SEND_OUT_DISTANCE)));
        final RidingStyle targetStyle = targetStyle(player, entity);
        APPROACHES.put(player.method_5667(), new Approach(player, entity, targetStyle, 0));
        FindMeCobblemon.diagnostic("Summon approach start player={} pokemon={} from={} target={}",
                player.method_5667(), pokemon.getUuid(), entity.method_19538(), targetStyle);
    }

    /**
     * Moves the approach on by one tick and returns true when it has ended, by arriving or by being
     * dropped.
     */
    private static boolean advance(final Approach approach) {
        final class_3222 player = approach.player();
        final PokemonEntity pokemon = approach.pokemon();
        if (player.method_31481() || pokemon.method_31481() || approach.age() >= APPROACH_TIMEOUT_TICKS) {
            FindMeCobblemon.diagnostic("Summon approach dropped player={} pokemon={} age={}",
                    player.method_5667(), pokemon.getPokemon().getUuid(), approach.age());
            ModNetwork.completeClientRideOperation(player);
            return true;
        }

        // A Pokémon that cannot be ridden still comes over as if on land.
        final RidingStyle animationStyle = approach.targetStyle() == null ? RidingStyle.LAND : approach.targetStyle();
        final class_243 offset = player.method_19538().method_1020(pokemon.method_19538());
        final double distance = offset.method_1033();
        if (distance <= ARRIVAL_DISTANCE) {
            FindMeCobblemon.diagnostic("Summon approach arrived player={} pokemon={} age={}",
                    player.method_5667(), pokemon.getPokemon().getUuid(), approach.age());
            animate(player, pokemon, animationStyle, false);
            if (ServerConfig.autoMountAfterOrdinarySummon()) {
                mount(player, pokemon, approach.targetStyle(), null, class_243.field_1353);
            } else {
                ModNetwork.completeClientRideOperation(player);
            }
            return true;
        }

        // Arrival is checked first, so distance is above ARRIVAL_DISTANCE and a full step never
        // overshoots the player.
        final class_243 position = pokemon.method_19538().method_1019(offset.method_1021(STEP_DISTANCE / distance));
        // Yaw 0 faces +z and 90 faces -x, so atan2(-x, z) faces along the offset.
        final float yaw = (float) Math.toDegrees(Math.atan2(-offset.field_1352, offset.field_1350));
        pokemon.method_5808(position.field_1352, position.field_1351, position.field_1350, yaw, pokemon.method_36455());
        animate(player, pokemon, animationStyle, true);
        return false;
    }

    private static void animate(
            final class_3222 player,
            final PokemonEntity pokemon,
            final RidingStyle style,
            final boolean moving
    ) {
        if (style == RidingStyle.AIR) {
            // CinematicRidingAnimation leaves AIR alone, so the flight pose is set here.
            pokemon.setPokemonFlying(true);
            pokemon.setPokemonWalking(false);
            pokemon.method_5841().method_12778(PokemonEntity.getPOSE_TYPE(), moving ? PoseType.FLY : PoseType.HOVER);
        } else {
            CinematicRidingAnimation.apply(pokemon, style, moving);
        }
        ModNetwork.syncCinematicInterpolation(player, pokemon, style, moving);
    }

    /**
     * A Pokémon with no riding style cannot be ridden, so the request ends with a plain completion.
     */
    private static void mount(
            final class_3222 player,
            final PokemonEntity pokemon,
            final RidingStyle targetStyle,
            final RidingStyle sourceStyle,
            final class_243 velocity
    ) {
        if (targetStyle == null || !player.method_5804(pokemon)) {
            ModNetwork.completeClientRideOperation(player);
            return;
        }
        // Off the ground, an AIR ride starts gliding rather than taking off.
        final boolean immediateGliding = targetStyle == RidingStyle.AIR && !player.method_24828();
        FindMeCobblemon.diagnostic("Summon mount player={} pokemon={} target={} immediateGliding={}",
                player.method_5667(), pokemon.getPokemon().getUuid(), targetStyle, immediateGliding);
        ModNetwork.initializeClientRide(player, new RideControllerPayload(
                pokemon.getPokemon().getUuid(),
                pokemon.method_5628(),
                targetStyle,
                sourceStyle,
                velocity.field_1352,
                velocity.field_1351,
                velocity.field_1350,
                player.method_36454(),
                player.method_36455(),
                immediateGliding
        ));
    }

    /**
     * Water first, then the air, then land, each only when the Pokémon has that style; otherwise
     * any style it has, and null when it has none.
     */
    private static RidingStyle targetStyle(final class_3222 player, final PokemonEntity pokemon) {
        final Set<RidingStyle> styles = pokemon.getRidingController().getBehaviours().keySet();
        if (player.method_5799() && styles.contains(RidingStyle.LIQUID)) {
            return RidingStyle.LIQUID;
        }
        if (!player.method_24828() && styles.contains(RidingStyle.AIR)) {
            return RidingStyle.AIR;
        }
        if (styles.contains(RidingStyle.LAND)) {
            return RidingStyle.LAND;
        }
        return styles.isEmpty() ? null : styles.iterator().next();
    }

    /**
     * The player's vehicle when it is a Pokémon of their own party, else null.
     */
    private static PokemonEntity ownRide(final class_3222 player) {
        if (player.method_5854() instanceof PokemonEntity ridden
                && Cobblemon.INSTANCE.getStorage().getParty(player).get(ridden.getPokemon().getUuid()) != null) {
            return ridden;
        }
        return null;
    }

    private record Approach(class_3222 player, PokemonEntity pokemon, RidingStyle targetStyle, int age) {
        Approach nextTick() {
            return new Approach(player, pokemon, targetStyle, age + 1);
        }
    }
}
