/*
 * Stand-in for the billing SDK's Configuration: the channel the game was published through.
 */
package com.taltaren.buffett.plugin.configuration;

public class Configuration {
	public static String enterId = "0";
}
