/*
     Fixed point is stored in 20.12 format
*/
public abstract class FixedMath
{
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

	public static int toInt(int value)
	{
		if(value >= 0)
			value += 1 << 11;
		else
			value -= 1 << 11;
		return value >> 12;
	}

	public static int divide(int i, int j)
	{
		if(j == 4096)
			return i;
		if((j & 0xfff) == 0)
			return i / (j >> 12);
		boolean flag = false;
		if(i < 0)
		{
			i = -i;
			flag = true;
		}
		if(j < 0)
		{
			j = -j;
			flag = !flag;
		}
		int k = 0;
		if(i > 0x64fff)
			k = 3;
		if(i > 0x3e8fff)
			k = 4;
		if(i > 0x7dffff)
			k = 6;
		if(i > 0x1f4ffff)
			k = 8;
		if(i > 0x7dfffff)
			k = 10;
		if(k > 0)
		{
			int l = 2 << k - 1;
			i += l;
			j += l;
		}
		i <<= 12 - k;
		j >>= k;
		j = i / j;
		if(flag)
			j = -j;
		return j;
	}

	public static int multiply(int i, int j)
	{
		if((i & 0xfff) == 0)
			return (i >> 12) * j;
		if((j & 0xfff) == 0)
			return i * (j >> 12);
		boolean flag = false;
		if(i < 0 && j > 0 || i > 0 && j < 0)
			flag = true;
		if(i < 0)
			i = -i;
		if(j < 0)
			j = -j;
		int k = 0;
		if((i > 0x64fff) || j > 0x64fff)
			k = 2;
		if((i > 0x3e8fff) || j > 0x3e8fff)
			k = 4;
		if((i > 0x271ffff) || j > 0x271ffff)
			k = 6;
		if(k > 0)
		{
			int l = 2 << k - 1;
			i += l;
			j += l;
		}
		int i1 = i >> 12;
		int j1 = j >> 12;
		int k1 = (i1 * j1 << 12) + ((i & 0xfff) * (j & 0xfff) >> 12) + (((i & 0xfffff000) >> k) * ((j & 0xfff) >> k) >> 12 - (k << 1)) + (((i & 0xfff) >> k) * ((j & 0xfffff000) >> k) >> 12 - (k << 1));
		if(k1 < 0)
			throw new ArithmeticException("Overflow");
		if(flag)
			k1 = -k1;
		return k1;
	}

	public static int abs(int i)
	{
		if(i < 0) {
			return -i;
		}
		return i;
	}

	public static int sqrt(int i)
	{
		int j = 8;
		if(i > 0x64000)
			j = 12;
		if(i > 0x3e8000)
			j = 16;
		if(i < 0)
			throw new ArithmeticException("Input Error");
		if(i == 0)
			return 0;
		int k = i;
		int l = (i + 4096) >> 1;
		for(int i1 = 0; i1 < j; i1++) {
			l = (l + divide(k, l)) >> 1;
		}
		if(l < 0) {
			return 0;
		}
		return l;
	}

	public static int sin(int angle)
	{
		while (angle < 0) angle += 25736;

		if (angle > 25736) angle %= 25736;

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

	private static int interpolate (int index, int offset)
	{
		if (offset > 0 && offset < 10 && index < 90)
			return SIN_TABLE[index] + (SIN_TABLE[index + 1] - SIN_TABLE[index]) / 10 * offset;
		else
			return SIN_TABLE[index];
	}

	public static int cos(int i)
	{
		return sin(i + 6435);
	}

	public static int toRadians(int i)
	{
		return multiply(divide(i, 180 << 12), 12868);
	}

}
