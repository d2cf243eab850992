/*
 * Checks Complex arithmetic, the escape radius each set takes from its degree and c, and the
 * colouring and axis lines of the drawn images, without opening a window. Each test builds its own
 * Multibrot or Julia.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * The rules that the window's jobs rest on: complex arithmetic, escape radius and colouring.
 */
class FractalRulesTest {

	static void assertComplex(double re, double im, Complex z) {
		assertEquals(re, z.getRe(), 1e-12);
		assertEquals(im, z.getIm(), 1e-12);
	}

	@Test
	void complexMultAndPower() {
		Complex z = new Complex(1, 2);
		// (1+2i)(3-i) = 3 - i + 6i + 2 = 5+5i; each power is the previous one times 1+2i, e.g.
		// (-3+4i)(1+2i) = -11-2i.
		assertComplex(5, 5, z.mult(new Complex(3, -1)));
		assertComplex(-3, 4, z.power(2));
		assertComplex(-11, -2, z.power(3));
		assertComplex(-7, -24, z.power(4));
		assertComplex(1, 2, z);
	}

	@Test
	void escapeRadiusFollowsDegreeAndC() {
		Multibrot m = new Multibrot();
		assertEquals(2, m.getModulus());
		m.setDeg(3);
		// The expected radii agree with the larger of |c| and 2^(1/(d-1)): degree 3 gives √2, and
		// c = 3 at degree 2 gives 3.
		assertEquals(Math.sqrt(2), m.getModulus(), 1e-9);
		Julia j = new Julia();
		assertEquals(2, j.getModulus());
		j.setDegAndC(3, 0, 1);
		assertEquals(Math.sqrt(2), j.getModulus(), 1e-9);
		j.setDegAndC(2, 3, 0);
		assertEquals(3, j.getModulus());
	}

	@Test
	void insideIsBlackAndEscapedPixelsAreBanded() {
		Multibrot m = new Multibrot();
		// img is read before setDeg and run, so the later check needs run to redraw into this same
		// image.
		BufferedImage img = m.getImage();
		// c = -1 is a 2-cycle for degree 2: inside the set
		assertEquals(0, img.getRGB(160, 320) & 0xFFFFFF);
		m.setDeg(3);
		m.run();
		// for degree 3, c = -1 escapes: 0, -1, -2
		assertTrue((img.getRGB(160, 320) & 0xFFFFFF) != 0);
		for (BufferedImage picture : new BufferedImage[] { img, new Julia().getImage() }) {
			Set<Integer> colours = new HashSet<>();
			for (int x = 0; x <= 640; x++)
				colours.add(picture.getRGB(x, 320) & 0xFFFFFF);
			assertTrue(colours.size() > 5, "bands along the real axis: " + colours.size());
		}
	}

	@Test
	void horizontalAxisLiesOnTheRowOfImaginaryPartZero() {
		Multibrot m = new Multibrot();
		// With imaginary range 0 to 2, imaginary part 0 falls on the bottom row 640; for the Julia
		// range -1 to 3, 3 - 4·480/640 = 0 gives row 480.
		m.setAxes(-2, 2, 0, 2);
		m.run();
		Julia j = new Julia();
		j.setAxes(-2, 2, -1, 3);
		j.run();
		// row 640 of the Multibrot image and row 480 of the Julia image, both drawn 15 px down
		assertEquals(Color.BLUE.getRGB(), painted(m).getRGB(115, 655));
		assertEquals(Color.RED.getRGB(), painted(j).getRGB(115, 495));
	}

	static BufferedImage painted(javax.swing.JPanel panel) {
		// 670 pixels leaves room for the image plus its 15-pixel offset.
		BufferedImage out = new BufferedImage(670, 670, BufferedImage.TYPE_INT_RGB);
		Graphics g = out.createGraphics();
		panel.paint(g);
		g.dispose();
		return out;
	}
}
