// Stand-in for Minecraft's class, not the real one.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootParams {
    private final Map<LootContextParam<?>, Object> params;

    private LootParams(Map<LootContextParam<?>, Object> params) {
        this.params = params;
    }

    public static class Builder {
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();

        /** The level is not used here. */
        public Builder(ServerLevel level) {
        }

        public <T> Builder withParameter(LootContextParam<T> param, T value) {
            params.put(param, value);
            return this;
        }

        public <T> Builder withOptionalParameter(LootContextParam<T> param, T value) {
            return value == null ? this : withParameter(param, value);
        }

        /**
         * Only missing required parameters are refused here, while Minecraft's create also throws
         * on a parameter the set does not allow.
         */
        public LootParams create(LootContextParamSet paramSet) {
            if (!params.keySet().containsAll(paramSet.required())) {
                throw new IllegalArgumentException("Missing required parameters: " + paramSet.required());
            }
            return new LootParams(params);
        }
    }
}
