/*
 * One attribute change: Bossifier multiplies or adds value to the attribute's base value.
 */
package com.cyvoria.superbosses;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;

public record BossesAttributeModifier(Holder<Attribute> attribute, BossAttributeOperator operator, float value) {}
