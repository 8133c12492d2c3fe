/*
 * Stand-in for the billing SDK's DeviceInfo: the device's details, fixed here as there is no SIM.
 */
package com.taltaren.buffett.plugin.deviceinfo;

public class DeviceInfo {
	public static String imsi = "";
	public static String version = "1.0";
	public static int carrier = 0;
}
