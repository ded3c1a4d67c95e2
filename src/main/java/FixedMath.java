/*
     Fixed point is stored in 20.12 format
*/
public abstract class FixedMath
{
	/**
	 * Sine of each whole degree from 0 to 90 in 20.12 form, where 4096 is 1.0; sin folds the other
	 * quadrants onto this range.
	 */
	private static final int SIN_TABLE[] =
	{
		0, 71, 142, 214, 285, 357, 428, 499, 570, 641, 711, 781, 851, 921, 990, 1060,
		1128, 1197, 1265, 1333, 1400, 1468, 1534, 1600, 1665, 1730,
		1795, 1859, 1922, 1985, 2048, 2109, 2170, 2230, 2290,
		2349, 2407, 2464, 2521, 2577, 2632, 2686, 2740, 2793,
		2845, 2896, 2946, 2995, 3043, 3091, 3137, 3183, 3227,
		3271, 3313, 3355, 3395, 3434, 3473, 3510, 3547, 3582,
		3616, 3649, 3681, 3712, 3741, 3770, 3797, 3823, 3849,
		3872, 3895, 3917, 3937, 3956, 3974, 3991, 4006, 4020,
		4033, 4045, 4056, 4065, 4073, 4080, 4086, 4090, 4093,
		4095, 4096
	};

	private FixedMath()
	{

	}

	public static int toFixed(int value)
	{
		return value << 12;
	}

	/**
	 * Rounds half away from zero: 6144 (1.5) becomes 8192 >> 12 = 2, and -6144 becomes -8192 >> 12
	 * = -2.
	 */
	public static int toInt(int value)
	{
		if(value >= 0)
			value += 1 << 11;
		else
			value -= 1 << 11;
		return value >> 12;
	}

	public static int divide(int a, int b)
	{
		if(b == 4096)
			return a;
		// When b is a whole number, plain integer division keeps the 20.12 scale: divide(4096,
		// 8192) returns 4096 / 2 = 2048, which is 0.5.
		if((b & 0xfff) == 0)
			return a / (b >> 12);
		boolean negative = false;
		if(a < 0)
		{
			a = -a;
			negative = true;
		}
		if(b < 0)
		{
			b = -b;
			negative = !negative;
		}
		int shift = 0;
		// Larger dividends take a bigger shift so that a << (12 - shift) stays inside an int, at
		// the cost of precision in b.
		if(a > 0x64fff)
			shift = 3;
		if(a > 0x3e8fff)
			shift = 4;
		if(a > 0x7dffff)
			shift = 6;
		if(a > 0x1f4ffff)
			shift = 8;
		if(a > 0x7dfffff)
			shift = 10;
		if(shift > 0)
		{
			int rounding = 2 << shift - 1;
			a += rounding;
			b += rounding;
		}
		a <<= 12 - shift;
		b >>= shift;
		b = a / b;
		if(negative)
			b = -b;
		return b;
	}

	public static int multiply(int a, int b)
	{
		if((a & 0xfff) == 0)
			return (a >> 12) * b;
		if((b & 0xfff) == 0)
			return a * (b >> 12);
		boolean negative = false;
		if(a < 0 && b > 0 || a > 0 && b < 0)
			negative = true;
		if(a < 0)
			a = -a;
		if(b < 0)
			b = -b;
		int shift = 0;
		if((a > 0x64fff) || b > 0x64fff)
			shift = 2;
		if((a > 0x3e8fff) || b > 0x3e8fff)
			shift = 4;
		if((a > 0x271ffff) || b > 0x271ffff)
			shift = 6;
		if(shift > 0)
		{
			int rounding = 2 << shift - 1;
			a += rounding;
			b += rounding;
		}
		int aInt = a >> 12;
		int bInt = b >> 12;
		// Sums integer×integer, fraction×fraction and the two cross terms; with shift 0, 1.5×1.5
		// (6144×6144) gives 4096 + 1024 + 2048 + 2048 = 9216, which is 2.25.
		int product = (aInt * bInt << 12) + ((a & 0xfff) * (b & 0xfff) >> 12) + (((a & 0xfffff000) >> shift) * ((b & 0xfff) >> shift) >> 12 - (shift << 1)) + (((a & 0xfff) >> shift) * ((b & 0xfffff000) >> shift) >> 12 - (shift << 1));
		// Both operands were made non-negative, so a negative sum can only come from wrapping past
		// the int range.
		if(product < 0)
			throw new ArithmeticException("Overflow");
		if(negative)
			product = -product;
		return product;
	}

	public static int abs(int value)
	{
		if(value < 0) {
			return -value;
		}
		return value;
	}

	public static int sqrt(int value)
	{
		int iterations = 8;
		if(value > 0x64000)
			iterations = 12;
		if(value > 0x3e8000)
			iterations = 16;
		if(value < 0)
			throw new ArithmeticException("Input Error");
		if(value == 0)
			return 0;
		// Newton's method from the guess (value + 1.0) / 2, each step averaging root and value /
		// root; larger inputs get more steps.
		int root = (value + 4096) >> 1;
		for(int n = 0; n < iterations; n++) {
			root = (root + divide(value, root)) >> 1;
		}
		if(root < 0) {
			return 0;
		}
		return root;
	}

	public static int sin(int angle)
	{
		while (angle < 0) angle += 25736;

		if (angle > 25736) angle %= 25736;

		// factor is whole degrees and interval is tenths of a degree, at 71.4 units per degree;
		// angle 6434 gives factor 90 and interval 0, so the result is SIN_TABLE[90] = 4096.
		int factor = (angle * 10) / 714;
		int interval = 0;
		if (angle != 0 && angle != 6434 && angle != 12868 && angle != 19302 && angle != 25736)
		{
			interval = ((angle * 100) / 714) - (factor * 10);
		}

		if (factor <= 90)
			return interpolate(factor,interval);

		if (factor <= 180)
			return interpolate(180 - factor, interval);

		if (factor <= 270)
			return -interpolate(factor - 180, interval);

		return -interpolate(360 - factor, interval);
	}

	/**
	 * Interpolates linearly by tenths only when index + 1 is still in the table; the step is
	 * divided by 10 before it is scaled, so it is truncated.
	 */
	private static int interpolate (int index, int offset)
	{
		if (offset > 0 && offset < 10 && index < 90)
			return SIN_TABLE[index] + (SIN_TABLE[index + 1] - SIN_TABLE[index]) / 10 * offset;
		else
			return SIN_TABLE[index];
	}

	public static int cos(int angle)
	{
		return sin(angle + 6435);
	}

	/**
	 * Takes degrees in 20.12 form: toRadians(toFixed(90)) is multiply(2048, 12868) = 6434, and sin
	 * returns 4096 for that angle.
	 */
	public static int toRadians(int degrees)
	{
		return multiply(divide(degrees, 180 << 12), 12868);
	}

}
