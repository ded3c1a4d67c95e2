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
		case 35:
			return 35;
		case 42:
			return 42;
		case 48:
			return 48;
		case 49:
			return 49;
		case 50:
			return Canvas.UP;
		case 51:
			return 51;
		case 52:
			return Canvas.LEFT;
		case 53:
			return Canvas.FIRE;
		case 54:
			return Canvas.RIGHT;
		case 55:
			return 55;
		case 56:
			return Canvas.DOWN;
		case 57:
			return 57;
		default:
			return 0;
		}
	}
	
}
