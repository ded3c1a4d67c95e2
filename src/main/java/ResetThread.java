/**
 * Sets owner's phase to 1, then below stage 12 stores the dialog's load() result as its timer,
 * else sets mode 11; a timer of 0, 1 or 2 then picks phase 30, 29 or 27.
 */
final class ResetThread extends Thread
{
  private GameScene owner;

  ResetThread(GameScene scene)
  {
    owner = scene;
  }

  public final void run()
  {
    GameScene.setPhase(owner, (byte)1);
    if (Screen.stage < 12)
      GameScene.setTimer(owner, (byte) GameScene.getDialog(owner).load());
    else
      owner.mode = 11;
    switch (GameScene.getTimer(owner))
    {
    case 0:
      GameScene.setPhase(owner, (byte)30);
      break;
    case 1:
      GameScene.setPhase(owner, (byte)29);
      break;
    case 2:
      GameScene.setPhase(owner, (byte)27);
    }
  }
  
}
