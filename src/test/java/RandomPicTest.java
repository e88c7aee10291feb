/*
 * Starts the randomPic sketch on the copied test resources, drives it with posted key events, and
 * checks its window size, stacked pixels and saved file. Each helper waits for frames to pass so
 * that assertions read a drawn frame.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import processing.core.PApplet;
import processing.core.PImage;
import processing.event.KeyEvent;

// Layers in src/test/resources/data: 00 has a red and a blue variation, 01 one black pixel at 0,0;
// the lime 00_03 and 03_00 stand after gaps and must never show.
public class RandomPicTest {
	/**
	 * Sketch path for the sketch, so it reads layers and writes result.png under the test
	 * resources.
	 */
	static final String DIR = new File("target/test-classes").getAbsolutePath();

	static randomPic start() throws Exception {
		randomPic s = new randomPic();
		PApplet.runSketch(new String[] { "--sketch-path=" + DIR, "randomPic" }, s);
		await(s, 2);
		return s;
	}

	static void await(randomPic s, int frames) throws Exception {
		int end = s.frameCount + frames;
		// Polls every 20 ms and gives up after 1000 tries, about 20 seconds, so a stalled sketch
		// fails an assertion instead of hanging.
		for (int i = 0; i < 1000 && s.frameCount < end; i++) Thread.sleep(20);
	}

	static void press(randomPic s, int keyCode) throws Exception {
		// The key code doubles as the key char: 10 is Enter and 9 is Tab.
		s.postEvent(new KeyEvent(null, 0, KeyEvent.PRESS, 0, (char) keyCode, keyCode));
		await(s, 2);
	}

	@Test
	public void startSizesWindowFromFirstLayerAndStacksLayersUpToTheFirstGap() throws Exception {
		randomPic s = start();
		assertEquals(200, s.width);
		assertEquals(150, s.height);
		// Opaque black at 0,0 shows layer 01 drawn over layer 00.
		assertEquals(0xFF000000, s.get(0, 0));
	}

	@Test
	public void enterDrawsEachVariationUpToTheFirstGap() throws Exception {
		randomPic s = start();
		Set<Integer> seen = new HashSet<Integer>();
		// Forty random draws make missing a variation unlikely, and pixel 1,1 must never be lime.
		for (int i = 0; i < 40; i++) {
			press(s, 10);
			seen.add(s.get(1, 1));
		}
		assertEquals(new HashSet<Integer>(java.util.Arrays.asList(0xFFFF0000, 0xFF0000FF)), seen);
	}

	@Test
	public void tabSavesThePicture() throws Exception {
		randomPic s = start();
		File result = new File(DIR, "result.png");
		// Deleting first means the comparison reads only the file this press wrote.
		result.delete();
		press(s, 9);
		PImage saved = s.loadImage(result.getAbsolutePath());
		assertArrayEquals(s.get().pixels, saved.pixels);
	}
}
