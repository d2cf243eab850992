/*
 * Drives the real MainFrame as a user would: each test builds a new frame on the event thread and
 * finds its Multibrot, Julia and three parameter panes by walking the component tree. Values are
 * typed into text fields by position and buttons are clicked by label. The frame's images are then
 * compared pixel for pixel with images computed from scratch. Buttons that open modal dialogs are
 * clicked with invokeLater, so the test thread stays free to find the dialog and answer it.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The window's jobs, run through MainFrame as the program builds it.
 */
class MainFrameTest {

	/**
	 * open() replaces these before every test and close() disposes the frame after it, so no state
	 * carries between tests.
	 */
	private MainFrame frame;
	private Multibrot m;
	private Julia j;
	private ParamGenericPane paramG;
	private ParamMultibrotPane paramM;
	private ParamJuliaPane paramJ;

	@BeforeEach
	void open() throws Exception {
		// invokeAndWait builds the frame on the event thread and returns only once construction is
		// done, so the lookups below see every component.
		SwingUtilities.invokeAndWait(() -> frame = new MainFrame("test"));
		m = all(frame, Multibrot.class).get(0);
		j = all(frame, Julia.class).get(0);
		paramG = all(frame, ParamGenericPane.class).get(0);
		paramM = all(frame, ParamMultibrotPane.class).get(0);
		paramJ = all(frame, ParamJuliaPane.class).get(0);
	}

	@AfterEach
	void close() throws Exception {
		SwingUtilities.invokeAndWait(frame::dispose);
	}

	/**
	 * Depth-first in component order, and a match that is itself a Container is still searched;
	 * type() depends on this order to map values to fields.
	 */
	static <T> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(all((Container) c, type));
		}
		return found;
	}

	private JButton button(String text, int index) {
		// index picks among buttons with the same label, e.g. index 0 and 1 for the Multibrot and
		// Julia "Save Img" buttons.
		return all(frame, JButton.class).stream().filter(b -> b.getText().equals(text)).toList().get(index);
	}

	void click(String text) throws Exception {
		// Returns only after the click's listeners have returned, so a redraw they do is finished
		// before the assertions.
		SwingUtilities.invokeAndWait(() -> button(text, 0).doClick());
	}

	/** Types the values into the pane's text fields, in their order, skipping null. */
	void type(Container pane, String... values) throws Exception {
		// Tree order gives the field positions: the degree is the third field of the generic pane,
		// the bounds run minX, maxX, minY, maxY, and the Julia pane adds cX and cY.
		List<JTextField> fields = all(pane, JTextField.class);
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 0; i < values.length; i++)
				if (values[i] != null)
					fields.get(i).setText(values[i]);
		});
	}

	/** Waits for the modal dialog that a button opened on the event thread. */
	static JDialog dialog() throws InterruptedException {
		// Polls every 50 ms for up to 100 tries, about five seconds.
		for (int tries = 0; tries < 100; tries++) {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					return (JDialog) w;
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog opened");
	}

	/** Presses the index-th Save Img button and approves its chooser on the folder. */
	void save(int index, File folder) throws Exception {
		// invokeAndWait would block here, because the modal chooser keeps doClick from returning
		// until it closes.
		SwingUtilities.invokeLater(() -> button("Save Img", index).doClick());
		JFileChooser chooser = all(dialog(), JFileChooser.class).get(0);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(folder);
			chooser.approveSelection();
		});
		// This empty task runs only after the event thread has come back from the click, so the
		// file is written when save returns.
		SwingUtilities.invokeAndWait(() -> {
		});
	}

	static int[] pixels(BufferedImage img) {
		return img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
	}

	void assertMultibrot(int degree, double minX, double maxX, double minY, double maxY) {
		Multibrot expected = new Multibrot();
		expected.setDeg(degree);
		expected.setAxes(minX, maxX, minY, maxY);
		expected.run();
		assertArrayEquals(pixels(expected.getImage()), pixels(m.getImage()));
	}

	void assertJulia(int degree, double minX, double maxX, double minY, double maxY, double cX, double cY) {
		// The Julia constructor takes minX, minY, maxX, maxY, so the bounds are passed in a
		// different order from this helper's parameters.
		Julia expected = new Julia(degree, minX, minY, maxX, maxY, cX, cY);
		expected.run();
		assertArrayEquals(pixels(expected.getImage()), pixels(j.getImage()));
	}

	@Test
	void startShowsDegreeTwoMultibrotAndJuliaOfI() {
		assertTrue(frame.isShowing());
		assertEquals(2, paramG.getD());
		assertEquals(-2, paramM.getMinX());
		assertEquals(2, paramM.getMaxY());
		assertEquals(0, paramJ.getCX());
		assertEquals(1, paramJ.getCY());
		assertMultibrot(2, -2, 2, -2, 2);
		assertJulia(2, -2, 2, -2, 2, 0, 1);
		// c = 0 for the Multibrot and z = 0 for the Julia set of i stay bounded; the corners escape
		for (BufferedImage img : new BufferedImage[] { m.getImage(), j.getImage() }) {
			// On the -2..2 axes, pixel (320, 320) is the origin and must be black; corner (0, 0)
			// is -2+2i and escapes.
			assertEquals(0, img.getRGB(320, 320) & 0xFFFFFF);
			assertNotEquals(0, img.getRGB(0, 0) & 0xFFFFFF);
		}
	}

	@Test
	void mGenerateDrawsTypedDegreeOnMultibrotBounds() throws Exception {
		// Taken before the click, to show that M Generate leaves the Julia image untouched.
		int[] julia = pixels(j.getImage());
		type(paramG, null, null, "3");
		type(paramM, "-1.5", "1", "-1", "1.5");
		click("M Generate");
		assertMultibrot(3, -1.5, 1, -1, 1.5);
		assertArrayEquals(julia, pixels(j.getImage()));
	}

	@Test
	void jGenerateDrawsTypedDegreeCAndJuliaBounds() throws Exception {
		int[] multibrot = pixels(m.getImage());
		type(paramG, null, null, "3");
		type(paramJ, "-1.5", "1.5", "-1", "1", "-0.8", "0.156");
		click("J Generate");
		assertJulia(3, -1.5, 1.5, -1, 1, -0.8, 0.156);
		assertArrayEquals(multibrot, pixels(m.getImage()));
	}

	@Test
	void generateRedrawsBothSets() throws Exception {
		type(paramG, null, null, "4");
		type(paramM, "-1", "1", "-1", "1");
		type(paramJ, null, null, null, null, "-0.8", "0.156");
		click("Generate");
		// The Julia bounds were not typed, so the Julia image keeps its default -2..2 bounds.
		assertMultibrot(4, -1, 1, -1, 1);
		assertJulia(4, -2, 2, -2, 2, -0.8, 0.156);
	}

	@Test
	void resizeAxesFitsBothPanesToEscapeRadius() throws Exception {
		type(paramG, null, null, "3");
		click("Resize Axes");
		// For degree 3 the radius is √2; the Multibrot bounds get a 0.01 margin and the Julia
		// bounds do not.
		double r = Math.sqrt(2);
		assertEquals(-(r + 0.01), paramM.getMinX(), 1e-9);
		assertEquals(r + 0.01, paramM.getMaxY(), 1e-9);
		assertEquals(-r, paramJ.getMinY(), 1e-9);
		assertEquals(r, paramJ.getMaxX(), 1e-9);
		assertMultibrot(3, -(r + 0.01), r + 0.01, -(r + 0.01), r + 0.01);
		assertJulia(3, -r, r, -r, r, 0, 1);
	}

	@Test
	void degreeBelowTwoIsRefusedAndTheLastValidOneKept() throws Exception {
		type(paramG, null, null, "3");
		// A valid degree 3 is drawn first, so the refused 1 can be seen not to replace it.
		click("M Generate");
		type(paramG, null, null, "1");
		type(paramM, "-1", "1", "-1", "1");
		SwingUtilities.invokeLater(() -> button("M Generate", 0).doClick());
		JDialog dialog = dialog();
		assertEquals("Le degré du polynôme est inférieur à deux. Corriger!",
				all(dialog, JOptionPane.class).get(0).getMessage());
		SwingUtilities.invokeAndWait(dialog::dispose);
		// Flushes the event queue so the listener has returned before the image is compared.
		SwingUtilities.invokeAndWait(() -> {
		});
		// The newly typed bounds are used, but the degree stays 3.
		assertMultibrot(3, -1, 1, -1, 1);
	}

	@Test
	void clickPutsThePointDrawnThereIntoC() throws Exception {
		// With minY 0 and maxY 2, each row spans 2/640, giving 2 - 2·480/640 = 0.5 at row 480.
		type(paramM, null, null, "0", "2");
		click("M Generate");
		int[] julia = pixels(j.getImage());
		// pixel (160, 480) of the image, drawn 15 px inside the panel: -2 + 4*160/640, 2 - 2*480/640
		SwingUtilities.invokeAndWait(() -> m.dispatchEvent(
				new MouseEvent(m, MouseEvent.MOUSE_CLICKED, 0, 0, 175, 495, 1, false, MouseEvent.BUTTON1)));
		assertEquals(-1, paramJ.getCX());
		assertEquals(0.5, paramJ.getCY());
		// A click only sets c; the Julia image is not redrawn.
		assertArrayEquals(julia, pixels(j.getImage()));
		// a point near the imaginary axis is written in scientific notation and must keep its exponent
		type(paramM, null, "2.0001");
		click("M Generate");
		SwingUtilities.invokeAndWait(() -> m.dispatchEvent(
				new MouseEvent(m, MouseEvent.MOUSE_CLICKED, 0, 0, 335, 495, 1, false, MouseEvent.BUTTON1)));
		// Pixel 320 with maxX 2.0001 gives about 0.00005, and the comparison uses no tolerance.
		assertEquals((2.0001 + 2) * 320 / 640 - 2, paramJ.getCX());
	}

	@Test
	void dragPicksCFitsJuliaBoundsAndRedraws() throws Exception {
		type(paramG, null, null, "3");
		// These bounds should be overwritten by the drag.
		type(paramJ, "0", "1", "0", "1");
		// pixel (280, 200): -2 + 4*280/640, 2 - 4*200/640
		SwingUtilities.invokeAndWait(() -> m.dispatchEvent(new MouseEvent(m, MouseEvent.MOUSE_DRAGGED, 0,
				InputEvent.BUTTON1_DOWN_MASK, 295, 215, 0, false)));
		// |c| = √0.625 ≈ 0.79 is below √2, so the bounds below are fitted to √2.
		assertEquals(-0.25, paramJ.getCX());
		assertEquals(0.75, paramJ.getCY());
		double r = Math.sqrt(2);
		assertEquals(-r, paramJ.getMinX(), 1e-9);
		assertEquals(r, paramJ.getMaxY(), 1e-9);
		assertJulia(3, -r, r, -r, r, -0.25, 0.75);
	}

	@Test
	void saveUnderMultibrotWritesItIntoTheChosenFolder(@TempDir File folder) throws Exception {
		type(paramG, null, null, "3");
		click("M Generate");
		save(0, folder);
		// The chosen folder receives a file named from the degree, here M2DDeg3.PNG.
		assertArrayEquals(pixels(m.getImage()), pixels(ImageIO.read(new File(folder, "M2DDeg3.PNG"))));
		// the panel's own save writes into the user's folder
		String home = System.getProperty("user.home");
		// user.home is pointed at the temporary folder and restored in finally, so later tests see
		// the real value.
		System.setProperty("user.home", folder.getPath());
		try {
			m.save();
		} finally {
			System.setProperty("user.home", home);
		}
		assertArrayEquals(pixels(m.getImage()), pixels(ImageIO.read(new File(folder, "MultibrotDeg3.PNG"))));
	}

	@Test
	void saveUnderJuliaWritesItIntoTheChosenFolder(@TempDir File folder) throws Exception {
		type(paramG, null, null, "3");
		click("J Generate");
		save(1, folder);
		// The expected name carries the default c, 0 and 1, and the degree 3.
		assertArrayEquals(pixels(j.getImage()), pixels(ImageIO.read(new File(folder, "J-0.0_1.0-2DDeg3.PNG"))));
	}

	@Test
	void quitExitsWithStatusZero() throws Exception {
		int[] status = { -1 };
		// Records the exit code and throws instead of stopping the JVM, while every other
		// permission check passes.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit " + code);
			}
		});
		try {
			// The exception thrown on the event thread reaches this thread wrapped by
			// invokeAndWait.
			assertThrows(InvocationTargetException.class, () -> click("Quit"));
		} finally {
			// Removed even when the assertion fails, so later tests run without it.
			System.setSecurityManager(null);
		}
		assertEquals(0, status[0]);
	}
}
