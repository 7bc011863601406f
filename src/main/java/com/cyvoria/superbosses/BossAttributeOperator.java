/*
 * Bossifier applies all MULTIPLY modifiers to base values before any ADD ones.
 */
package com.cyvoria.superbosses;

enum BossAttributeOperator {
	ADD,
	MULTIPLY
}
