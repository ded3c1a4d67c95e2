final class LoaderThread extends Thread
{
	LoaderThread(ShopScreen screen)
	{
		this.owner = screen;
	}

	public final void run()
	{
		if (Screen.tick < 12)
		{
			this.owner.result = ShopScreen.getStore(this.owner).load();
			this.owner.state = 2;
		}
		else if (Screen.tick >= 12)
			this.owner.state = 28;
	}

	private ShopScreen owner;
}
