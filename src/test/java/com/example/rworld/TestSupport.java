package com.example.rworld;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.rworld.sync.StartSync;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** Points the app at the stand-in server, or at none, and waits for its background tasks. */
public class TestSupport {

	public static void useStandIn() throws Exception {
		StandInServer.startForApp();
	}

	/** Points the app at a loopback port that nothing listens on. */
	public static void useServerDown() throws Exception {
		ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		socket.close();
		System.setProperty("rworld.server", "http://127.0.0.1:" + socket.getLocalPort() + "/");
	}

	/** The stand-in's offices and reps in the local store, fetched as sign-in fetches them. */
	public static void syncedStandIn() throws Exception {
		useStandIn();
		StartSync.requestSync(RuntimeEnvironment.getApplication());
	}

	/** Runs the main looper until the condition holds, while background tasks go on. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(25);
		}
		throw new AssertionError("timed out");
	}
}
