package com.example.rworld;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.example.rworld.sync.StartSync;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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

	/** Points the app at a loopback server that answers every request with an error page. */
	public static void useErrorPage() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			byte[] page = "<html><body>Internal Server Error</body></html>".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(500, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		server.start();
		System.setProperty("rworld.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	/** The stand-in's offices and reps in the local store, fetched as sign-in fetches them. */
	public static void syncedStandIn() throws Exception {
		useStandIn();
		StartSync.requestSync(RuntimeEnvironment.getApplication());
	}

	/** Taps the menu button and opens the screen it starts, from the intent it hands over. */
	public static <T extends Activity> T openFromMenu(int button, Class<T> screen) {
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		menu.findViewById(button).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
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

	/** Taps the view that opens a date picker and picks the day in it; month counts from 0. */
	public static void pickDate(View opener, int year, int month, int day) {
		opener.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the progress dialog the screen showed last has gone. */
	public static void waitForDialogToGo() throws Exception {
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}
}
