/**
 * Prepares a scene on its own thread. It sets the phase to 1, stores the dialog's load result as
 * the timer for stages below 12 (otherwise it sets mode 13), then maps a timer of 0, 1 or 2 to
 * phase 30, 29 or 27.
 */
final class StateUpdater extends Thread {
   private GameScene screen;

   StateUpdater(GameScene screen) {
      this.screen = screen;
   }

   public final void run() {
      GameScene.setPhase(this.screen, (byte)1);
      if(Screen.stage < 12) {
         GameScene.setTimer(this.screen, (byte) GameScene.getDialog(this.screen).load());
      } else {
         this.screen.mode = 13;
      }

      switch(GameScene.getTimer(this.screen)) {
      case 0:
         GameScene.setPhase(this.screen, (byte)30);
         return;
      case 1:
         GameScene.setPhase(this.screen, (byte)29);
         return;
      case 2:
         GameScene.setPhase(this.screen, (byte)27);
         break;
      default:
         break;
      }
   }
}
