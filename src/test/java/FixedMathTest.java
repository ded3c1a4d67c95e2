/*
 * Checks FixedMath in 20.12 fixed point, where 4096 is 1.0, along with its trigonometry in fixed
 * radians.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FixedMathTest
{
	@Test
	public void arithmetic()
	{
		assertEquals(3 << 12, FixedMath.toFixed(3));
		// toInt rounds to nearest, so 3 plus 2047/4096 gives 3 and 3 plus 2048/4096 gives 4.
		assertEquals(3, FixedMath.toInt(FixedMath.toFixed(3) + 2047));
		assertEquals(4, FixedMath.toInt(FixedMath.toFixed(3) + 2048));
		assertEquals(FixedMath.toFixed(6), FixedMath.multiply(FixedMath.toFixed(2), FixedMath.toFixed(3)));
		// 6144 is 1.5, so -2 times 1.5 is -3.
		assertEquals(-FixedMath.toFixed(3), FixedMath.multiply(-FixedMath.toFixed(2), 6144));
		assertEquals(6144, FixedMath.divide(FixedMath.toFixed(3), FixedMath.toFixed(2)));
		// 1 divided by -2 is -0.5, which is -2048.
		assertEquals(-2048, FixedMath.divide(FixedMath.toFixed(1), -FixedMath.toFixed(2)));
		assertEquals(FixedMath.toFixed(5), FixedMath.sqrt(FixedMath.toFixed(25)), 8);
		assertEquals(0, FixedMath.sqrt(0));
		assertEquals(7, FixedMath.abs(-7));
	}

	@Test(expected = ArithmeticException.class)
	public void sqrtOfANegative()
	{
		FixedMath.sqrt(-1);
	}

	@Test
	public void sinAndCosOfRadians()
	{
		int quarter = 6434; // pi / 2 in 20.12
		assertEquals(0, FixedMath.sin(0));
		assertEquals(4096, FixedMath.sin(quarter));
		assertEquals(-4096, FixedMath.sin(-quarter));
		assertEquals(4096, FixedMath.cos(0), 8);
		// sin of 30 degrees is 0.5, which is 2048 within 16.
		assertEquals(2048, FixedMath.sin(FixedMath.toRadians(FixedMath.toFixed(30))), 16);
	}
}
