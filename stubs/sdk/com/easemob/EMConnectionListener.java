package com.easemob;

/**
 * Stand-in for the old Easemob chat SDK's connection listener (not served by Maven Central): told
 * when the chat connection is up or down.
 */
public interface EMConnectionListener {
	void onConnected();

	void onDisconnected(int error);
}
