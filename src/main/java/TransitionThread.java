/**
 * Runs a scene transition on its own thread: it sets phase 1, then before stage 12 stores the
 * dialog's load() result as the timer, otherwise sets mode 12. Timer values 0, 1 and 2 select
 * phases 30, 29 and 27.
 */
final class TransitionThread extends Thread
{
	TransitionThread(GameScene gameScene)
	{
		this.owner = gameScene;
	}

	public final void run()
	{
		GameScene.setPhase(this.owner, (byte) 1);
		if (Screen.stage < 12)
			GameScene.setTimer(this.owner, (byte) GameScene.getDialog(this.owner).load());
		else
			this.owner.mode = 12;
		switch (GameScene.getTimer(this.owner))
		{
		case 0:
			GameScene.setPhase(this.owner, (byte) 30);
			break;
		case 1:
			GameScene.setPhase(this.owner, (byte) 29);
			break;
		case 2:
			GameScene.setPhase(this.owner, (byte) 27);
		}
	}

	private GameScene owner;
}
