/*
 * Tests drive GrahamScan frames with synthetic mouse presses and then check the frame's points
 * list, its convHull list and one painted pixel. A separate test checks the window that main sets
 * up. Every frame a test opens goes into a shared list so that the @After method can dispose of
 * it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class GrahamScanTest {
	/**
	 * A new test instance runs each test, so this list holds only the frames the current test
	 * opened.
	 */
	private final List<Frame> frames = new ArrayList<Frame>();

	@After
	public void disposeFrames() throws Exception {
		// Disposed, never closed: the program exits on close.
		SwingUtilities.invokeAndWait(() -> frames.forEach(Frame::dispose));
	}

	private GrahamScan newFrame() {
		GrahamScan frame = new GrahamScan();
		frames.add(frame);
		return frame;
	}

	// Presses the mouse on the frame, as a person would, through the listener the constructor registers.
	private static void press(GrahamScan frame, int button, int... xy) throws Exception {
		// invokeAndWait runs the presses on the event thread and returns once they are handled, so
		// the asserts see the updated state. xy holds x,y pairs and must have an even length.
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 0; i < xy.length; i += 2) {
				frame.dispatchEvent(new MouseEvent(frame, MouseEvent.MOUSE_PRESSED,
						System.currentTimeMillis(), 0, xy[i], xy[i + 1], 1, false, button));
			}
		});
	}

	@Test
	public void mainOpensTheWindow() throws Exception {
		GrahamScan.main(new String[0]);
		// Main's frame is found by scanning the showing frames and is then registered so that it
		// gets disposed.
		for (Frame f : Frame.getFrames()) {
			if (f instanceof GrahamScan && f.isShowing()) {
				frames.add(f);
			}
		}
		assertEquals(1, frames.size());
		GrahamScan frame = (GrahamScan) frames.get(0);
		assertEquals("Graham Scan", frame.getTitle());
		assertEquals(JFrame.EXIT_ON_CLOSE, frame.getDefaultCloseOperation());
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// The multiply comes before the divide. For a 1920x1080 screen the size is 1440x810 at
		// (240,135), which centres the window.
		assertEquals(new Dimension(3 * screen.width / 4, 3 * screen.height / 4), frame.getSize());
		assertEquals(new Point(screen.width / 8, screen.height / 8), frame.getLocation());
		assertEquals(new Color(0xFFFFCC), frame.getContentPane().getBackground());
	}

	@Test
	public void leftClicksDrawTheHull() throws Exception {
		GrahamScan frame = newFrame();
		// The point (300,100) is pressed twice but stored once. The interior point (200,200) and
		// the collinear point (300,200) stay out of the hull, which closes by repeating its start
		// point.
		press(frame, MouseEvent.BUTTON1, 100, 100, 300, 100, 300, 300, 100, 300, 300, 200, 200, 200, 300, 100);

		assertEquals(Arrays.asList(new Point(100, 100), new Point(100, 300), new Point(300, 300),
				new Point(300, 100), new Point(100, 100)), frame.convHull);
		assertEquals(Arrays.asList(new Point(100, 100), new Point(300, 100), new Point(300, 200),
				new Point(200, 200), new Point(300, 300), new Point(100, 300)), frame.points);

		BufferedImage image = new BufferedImage(frame.getWidth(), frame.getHeight(), BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> {
			Graphics g = image.getGraphics();
			frame.paint(g);
			g.dispose();
		});
		// The pixel (100,200) is the midpoint of the hull edge from (100,100) to (100,300).
		assertEquals(0x0000FF, image.getRGB(100, 200) & 0xFFFFFF);
	}

	@Test
	public void rightClickClears() throws Exception {
		GrahamScan frame = newFrame();
		press(frame, MouseEvent.BUTTON1, 100, 100, 300, 100, 200, 300);
		// Three points form a triangle, plus the repeated closing point, which gives four.
		assertEquals(4, frame.convHull.size());

		press(frame, MouseEvent.BUTTON3, 150, 150);
		assertTrue(frame.points.isEmpty());
		assertTrue(frame.convHull.isEmpty());
	}

	@Test
	public void fewerThanThreeDistinctPointsGiveNoHull() throws Exception {
		GrahamScan two = newFrame();
		press(two, MouseEvent.BUTTON1, 100, 100, 300, 100);
		assertTrue(two.convHull.isEmpty());

		GrahamScan repeated = newFrame();
		// A repeated press adds no point, so only two distinct points remain and no hull is
		// formed.
		press(repeated, MouseEvent.BUTTON1, 100, 100, 300, 100, 100, 100);
		assertTrue(repeated.convHull.isEmpty());
		assertEquals(Arrays.asList(new Point(100, 100), new Point(300, 100)), repeated.points);
	}
}
