/*
 * Stand-in for Cobblemon's Pokémon: its uuid, the riding behaviours that its species would give,
 * and its entity while it is sent out.
 */
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.riding.RidingStyle;
import com.cobblemon.mod.common.api.riding.behaviour.RidingBehaviourSettings;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import java.util.Map;
import java.util.UUID;

import net.minecraft.class_243;
import net.minecraft.class_3218;

public class Pokemon {
    private final UUID uuid = UUID.randomUUID();
    private final Map<RidingStyle, RidingBehaviourSettings> ridingBehaviours;
    private PokemonEntity entity;

    public Pokemon(final Map<RidingStyle, RidingBehaviourSettings> ridingBehaviours) {
        this.ridingBehaviours = ridingBehaviours;
    }

    public UUID getUuid() {
        return uuid;
    }

    public Map<RidingStyle, RidingBehaviourSettings> getRidingBehaviours() {
        return ridingBehaviours;
    }

    public PokemonEntity getEntity() {
        return entity;
    }

    // A Pokémon is out once at most, so sending it out again takes back the entity it had.
    public PokemonEntity sendOut(final class_3218 world, final class_243 position) {
        recall();
        entity = new PokemonEntity(world, this);
        entity.method_5808(position.field_1352, position.field_1351, position.field_1350, 0.0F, 0.0F);
        world.method_8649(entity);
        return entity;
    }

    public void recall() {
        if (entity != null) {
            entity.method_31472();
            entity = null;
        }
    }
}
