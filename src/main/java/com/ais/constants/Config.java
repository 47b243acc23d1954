package com.ais.constants;

public class Config {
	// address of the cross-promotion feed
	public static String SERVER;

	public static void init() {
		// Read once per init call; the ais.server system property overrides the local default.
		SERVER = System.getProperty("ais.server", "http://localhost:8080/feed.json");
	}
}
