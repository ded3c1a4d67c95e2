import javax.microedition.lcdui.Graphics;

// 游戏画面：先是选机与商店，然后是各关卡
public final class GameScene
{
	public PlayerSprite player;
	public int currentScore;
	private ShopScreen shop;

	public GameScene()
	{
		this.shop = new ShopScreen();
		GameMIDlet.instance.game.score = SaveStore.progress;
		this.shop.loadResources();
		this.shop.createSprites();
	}

	public final void updateState()
	{
	}

	public final void render(Graphics g)
	{
		ShopScreen shop = this.shop;
		if (shop != null)
		{
			shop.paint(g);
			return;
		}
		g.setColor(0);
		g.fillRect(0, 0, Screen.width, Screen.height);
	}

	public final void handleKeyPress(int key)
	{
		if (this.shop == null)
			return;
		// 准备画面按任意键离开商店
		if (this.shop.gameMode == 5)
		{
			this.shop.freeImages();
			this.shop = null;
		}
		else
			this.shop.keyPressed(key);
	}

	public final void handleKeyRelease(int key)
	{
	}

	public final void releaseImages()
	{
		if (this.shop != null)
			this.shop.freeImages();
		this.shop = null;
	}
}
