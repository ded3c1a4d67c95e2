/*
 * Turns raw key codes into one value: the device codes held in the static fields become Canvas
 * game actions or stay soft-key codes, keypad 2, 4, 5, 6 and 8 become UP, LEFT, FIRE, RIGHT and
 * DOWN, other digits, star and pound pass through, and anything else becomes 0.
 */
import javax.microedition.lcdui.Canvas;

public  final class KeyMapper
{
	// 设备方向键与软键的键码
	private static int KEY_UP = -1;
	private static int KEY_DOWN = -2;
	private static int KEY_LEFT = -3;
	private static int KEY_RIGHT = -4;
	private static int KEY_FIRE = -5;
	public static int KEY_SOFT_LEFT = -6;
	public static int KEY_SOFT_RIGHT = -7;	
	/**
	 * The device codes are non-final fields, so they cannot be case labels and are tested with if
	 * statements; because they are checked first, they win over a keypad code of equal value.
	 */
	public static int mapKey(int keyCode)
	{
		if (keyCode == KEY_UP)
			return Canvas.UP;
		if (keyCode == KEY_DOWN)
			return Canvas.DOWN;
		if (keyCode == KEY_LEFT)
			return Canvas.LEFT;
		if (keyCode == KEY_RIGHT)
			return Canvas.RIGHT;
		if (keyCode == KEY_FIRE)
			return Canvas.FIRE;
		if (keyCode == KEY_SOFT_LEFT)
			return KEY_SOFT_LEFT;
		if (keyCode == KEY_SOFT_RIGHT)
			return KEY_SOFT_RIGHT;
		// 数字键2/4/5/6/8 作为方向键，其余按键原样返回
		switch (keyCode)
		{
		case Canvas.KEY_POUND:
			return Canvas.KEY_POUND;
		case Canvas.KEY_STAR:
			return Canvas.KEY_STAR;
		case Canvas.KEY_NUM0:
			return Canvas.KEY_NUM0;
		case Canvas.KEY_NUM1:
			return Canvas.KEY_NUM1;
		case Canvas.KEY_NUM2:
			return Canvas.UP;
		case Canvas.KEY_NUM3:
			return Canvas.KEY_NUM3;
		case Canvas.KEY_NUM4:
			return Canvas.LEFT;
		case Canvas.KEY_NUM5:
			return Canvas.FIRE;
		case Canvas.KEY_NUM6:
			return Canvas.RIGHT;
		case Canvas.KEY_NUM7:
			return Canvas.KEY_NUM7;
		case Canvas.KEY_NUM8:
			return Canvas.DOWN;
		case Canvas.KEY_NUM9:
			return Canvas.KEY_NUM9;
		default:
			return 0;
		}
	}
	
}
