import javax.microedition.lcdui.Graphics;

// 游戏画面：商店、关卡与玩家战机
public final class GameScene
{
	public PlayerSprite player;
	public int currentScore;

	public GameScene()
	{
	}

	public final void updateState()
	{
	}

	public final void render(Graphics g)
	{
		g.setColor(0);
		g.fillRect(0, 0, Screen.width, Screen.height);
	}

	public final void handleKeyPress(int key)
	{
	}

	public final void handleKeyRelease(int key)
	{
	}

	public final void releaseImages()
	{
	}
}
