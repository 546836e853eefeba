/* Stand-in for Cobblemon's Pokémon entity: its Pokémon, riding controller, flying and walking flags, and pose. */
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.api.riding.behaviour.RidingController;
import com.cobblemon.mod.common.entity.PoseType;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2940;

public class PokemonEntity extends class_1309 {
    /**
     * Built bare here, whereas Minecraft creates each data accessor through
     * SynchedEntityData.defineId, which gives it an id and a serializer.
     */
    private static final class_2940<PoseType> POSE_TYPE = new class_2940<>();

    private final Pokemon pokemon;
    private final RidingController ridingController;
    private boolean flying;
    private boolean walking;

    public PokemonEntity(final class_1937 world, final Pokemon pokemon) {
        super(world);
        this.pokemon = pokemon;
        ridingController = new RidingController(pokemon.getRidingBehaviours());
        method_5841().method_12778(POSE_TYPE, PoseType.STAND);
    }

    public static class_2940<PoseType> getPOSE_TYPE() {
        return POSE_TYPE;
    }

    public PoseType getCurrentPoseType() {
        return method_5841().method_12789(POSE_TYPE);
    }

    public Pokemon getPokemon() {
        return pokemon;
    }

    public RidingController getRidingController() {
        return ridingController;
    }

    public boolean isPokemonFlying() {
        return flying;
    }

    public void setPokemonFlying(final boolean flying) {
        this.flying = flying;
    }

    public boolean isPokemonWalking() {
        return walking;
    }

    public void setPokemonWalking(final boolean walking) {
        this.walking = walking;
    }
}
