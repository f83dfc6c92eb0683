package com.bridenor.Plaphoons;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

// L'AMFITRIÓ: Robolectric fa de dispositiu Android per a MainActivity

/**
 * The host, not part of the app: starts MainActivity under Robolectric with the device's
 * external storage in the folder given by -Dstorage, then does the steps given as arguments:
 * "tap X Y", "hold X Y MS", "wait MS", "shot FILE". The view is drawn after each step, as a
 * device does. It prints the view's size, each text handed to TextToSpeech as "speak: TEXT" and
 * each file that the MediaPlayer starts as "play: PATH".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	public static void main(String[] args) {
		// The run itself happens in Robolectric's sandbox, which sees system properties only.
		System.setProperty("steps", String.join(" ", args));
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	static Bitmap screen;

	@Test
	public void run() throws Exception {
		File storage = new File(System.getProperty("storage", "target/device")).getAbsoluteFile();
		storage.mkdirs();
		Plaphoons view = launch(storage);
		System.out.println("view: " + view.getWidth() + "x" + view.getHeight());
		printSpeech();
		// The app may end the process in the middle of a step: what it said before is printed.
		Runtime.getRuntime().addShutdownHook(new Thread(Start::printSpeech));

		String[] steps = System.getProperty("steps", "").trim().split("\\s+");
		for (int i = 0; i < steps.length; i++) {
			switch (steps[i]) {
				case "": break;
				case "tap":
					tap(view, Float.parseFloat(steps[++i]), Float.parseFloat(steps[++i]));
					break;
				case "hold":
					hold(view, Float.parseFloat(steps[++i]), Float.parseFloat(steps[++i]), Long.parseLong(steps[++i]));
					break;
				case "wait":
					pass(Long.parseLong(steps[++i]));
					break;
				case "shot":
					try (FileOutputStream out = new FileOutputStream(steps[++i])) {
						screen.compress(Bitmap.CompressFormat.PNG, 100, out);
					}
					break;
				default:
					throw new IllegalArgumentException("unknown step: " + steps[i]);
			}
			draw(view);
			printPlays(view);
			printSpeech();
		}
	}

	/**
	 * Points the device's external storage at the folder, registers the sounds found under it
	 * with the MediaPlayer, starts MainActivity and draws it once; returns its Plaphoons view.
	 */
	static Plaphoons launch(File storage) {
		ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
		registerSounds(storage);
		Plaphoons view = Robolectric.buildActivity(MainActivity.class).setup().get().ct;
		pass(0);
		draw(view);
		return view;
	}

	/**
	 * The .wav and .mp3 files under the folder become known to Robolectric's MediaPlayer, each
	 * lasting a second; the files the app asks for are kept until printPlays.
	 */
	static void registerSounds(File folder) {
		Map<DataSource, String> sounds = new HashMap<>();
		findSounds(folder, sounds);
		requested.clear();
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			String path = sounds.get(source);
			if (path == null) return null;
			requested.add(path);
			return new ShadowMediaPlayer.MediaInfo(1000, 0);
		});
	}

	static final List<String> requested = new ArrayList<>();

	static void findSounds(File folder, Map<DataSource, String> sounds) {
		File[] files = folder.listFiles();
		if (files == null) return;
		for (File file : files) {
			String path = file.getPath();
			if (file.isDirectory()) findSounds(file, sounds);
			else if (path.endsWith(".wav") || path.endsWith(".mp3")) sounds.put(DataSource.toDataSource(path), path);
		}
	}

	/** Prints the files asked for since the last call, once the player has started them. */
	static void printPlays(Plaphoons view) {
		ShadowMediaPlayer.State state = shadowOf(view.mMediaPlayer).getState();
		if (state == ShadowMediaPlayer.State.STARTED || state == ShadowMediaPlayer.State.PLAYBACK_COMPLETED)
			for (String path : requested) System.out.println("play: " + path);
		requested.clear();
	}

	static void pass(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		pass(0);
	}

	static void tap(View view, float x, float y) {
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		touch(view, MotionEvent.ACTION_UP, x, y);
	}

	static void hold(View view, float x, float y, long ms) {
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		pass(ms);
		touch(view, MotionEvent.ACTION_UP, x, y);
	}

	/** What the screen shows now; the hit tests then use the sizes of this draw. */
	static Bitmap draw(View view) {
		screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(screen));
		return screen;
	}

	static List<String> spokenTexts() {
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		return shadowOf(tts).getSpokenTextList();
	}

	static int spoken = 0;

	static synchronized void printSpeech() {
		// After a normal end Robolectric has reset TextToSpeech, and all was printed already.
		if (ShadowTextToSpeech.getLastTextToSpeechInstance() == null) return;
		List<String> texts = spokenTexts();
		for (; spoken < texts.size(); spoken++) System.out.println("speak: " + texts.get(spoken));
	}
}
