/* Stand-in for Cobblemon's riding behaviour: only the pose choice, which the mod calls. */
package com.cobblemon.mod.common.api.riding.behaviour;

import com.cobblemon.mod.common.entity.PoseType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

public interface RidingBehaviour<S extends RidingBehaviourSettings, T extends RidingBehaviourState> {
    PoseType pose(S settings, T state, PokemonEntity vehicle);
}
