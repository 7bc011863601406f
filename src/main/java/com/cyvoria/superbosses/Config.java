/*
 * Declares no members; the other classes read their settings from CommonConfig.
 */
package com.cyvoria.superbosses;

public class Config {
}
