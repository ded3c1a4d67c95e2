/**
 * On its own thread: before stage 12 it stores the store's load() result and sets view 2,
 * otherwise it sets view 28.
 */
final class LoaderThread extends Thread
{
	LoaderThread(ShopScreen screen)
	{
		this.owner = screen;
	}

	public final void run()
	{
		if (Screen.stage < 12)
		{
			this.owner.loadRes = ShopScreen.getStore(this.owner).load();
			this.owner.view = 2;
		}
		else if (Screen.stage >= 12)
			this.owner.view = 28;
	}

	private ShopScreen owner;
}
