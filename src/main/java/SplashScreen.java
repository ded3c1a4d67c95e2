/*
 * Splash screen shown while the canvas screen is 0. State 1 draws the logo on white with a prompt;
 * a key press moves it to state 3. State 3 draws widening black stripes each frame until it
 * switches the canvas to the menu screen.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen {
   /**
    * Starts at 1, so the logo shows from the first frame; advance only moves a state of 0 forward.
    */
   private byte state = 1;
   private int fadeOffset;
   private Image logoImage;

   public final void unloadLogo() {
      this.logoImage = null;
   }

   public final void loadLogo() {
      this.logoImage = Screen.loadImage("/logo.png");
   }

   public final void advance() {
      switch(this.state) {
      case 0:
         ++this.state;
         break;
      default:
         break;
      }
   }

   public final void startFadeOut() {
      switch(this.state) {
      case 1:
         this.state = 3;
         break;
      default:
         break;
      }
   }

   public final void render(Graphics g) {
      switch(this.state) {
      case 1:
         g.setColor(16777215);
         g.fillRect(0, 0, Screen.width, Screen.height);
         g.drawImage(this.logoImage, Screen.width / 2, Screen.height / 2, Graphics.HCENTER | Graphics.VCENTER);
         // The prompt is top-anchored at 95 pixels below the centre minus half a line, so its
         // vertical middle sits 95 pixels below the centre.
         Screen.drawText(g, "按任意键继续", Screen.width / 2, Screen.height / 2 + 95 - Screen.font.getHeight() / 2, 16250611, 11814947, Graphics.TOP | Graphics.HCENTER);
         return;
      case 2:
         return;
      case 3:
         // Ten stripes start 17 pixels apart and widen by one pixel per frame. After 26 frames
         // fadeOffset exceeds 25, the screen number becomes 1, and the width is held at 25 until
         // run releases this object.
         ++this.fadeOffset;
         g.setColor(0);

         for(int i = 0; i < 10; ++i) {
            g.fillRect(i * 17, 0, this.fadeOffset, Screen.height);
         }

         // Once the stripes cover the screen, switch to the menu.
         if(this.fadeOffset > 25) {
            GameMIDlet.instance.canvas.screen = 1;
            this.fadeOffset = 25;
         }
         break;
      default:
         break;
      }
   }
}
