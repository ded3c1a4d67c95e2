/*
 * Sprite drawn from a sheet of equal-sized frames laid out in rows. It has a position, a
 * visibility flag, a current frame that can follow an optional frame sequence, and an axis-aligned
 * collision box offset from the position. The damage methods lower health based on global game
 * state: the plane selected on the canvas, the player's power levels and the assist items owned in
 * Screen.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite2 {
   public int posX;
   public int posY;
   public int frame;
   public int frameWidth;
   public int frameHeight;
   Image image;
   private int totalFrames;
   private int[] frameSequence;
   private int sequenceIndex;
   public boolean visible;
   public int framesPerRow;
   private int tag;
   public int collisionOffsetX;
   public int collisionOffsetY;
   public int collisionWidth;
   public int collisionHeight;
   int health;

   /**
    * The image size must be an exact multiple of the frame size, or an IllegalArgumentException is
    * thrown. A 96x64 sheet with 32x32 frames gives 3 frames per row and 3 * 64 / 32 = 6 frames.
    * The collision box starts as the full frame.
    */
   public Sprite2(Image image, int frameWidth, int frameHeight) {
      if(image.getHeight() % frameHeight != 0) {
         throw new IllegalArgumentException("init height error!");
      } else if(image.getWidth() % frameWidth != 0) {
         throw new IllegalArgumentException("init width error!");
      } else {
         this.image = image;
         this.frameWidth = frameWidth;
         this.frameHeight = frameHeight;
         this.framesPerRow = image.getWidth() / frameWidth;
         this.totalFrames = this.framesPerRow * image.getHeight() / frameHeight;
         this.visible = true;
         this.collisionWidth = frameWidth;
         this.collisionHeight = frameHeight;
      }
   }

   public Sprite2(int width, int height) {
      this.frameWidth = 0;
      this.frameHeight = 0;
   }

   /**
    * The image and frameSequence references are shared with the other sprite, not copied.
    */
   public Sprite2(Sprite2 other) {
      this.image = other.image;
      this.frameSequence = other.frameSequence;
      this.frameWidth = other.frameWidth;
      this.frameHeight = other.frameHeight;
      this.framesPerRow = other.framesPerRow;
      this.totalFrames = other.totalFrames;
      this.visible = other.visible;
      this.posX = other.posX;
      this.posY = other.posY;
      this.tag = other.tag;
      this.frame = other.frame;
      this.sequenceIndex = other.sequenceIndex;
      this.collisionOffsetX = other.collisionOffsetX;
      this.collisionOffsetY = other.collisionOffsetY;
      this.collisionWidth = other.collisionWidth;
      this.collisionHeight = other.collisionHeight;
   }

   public final void setVisible(boolean visible) {
      this.visible = visible;
   }

   public final void setPosition(int x, int y) {
      this.posX = x;
      this.posY = y;
   }

   public final void move(int dx, int dy) {
      this.posX += dx;
      this.posY += dy;
   }

   /**
    * The clip is narrowed to the frame rectangle at the position, and the whole sheet is drawn
    * shifted so that the chosen frame lands in it. With 3 frames per row and 32x32 frames, frame 4
    * has a source offset of (32, 32), so the sheet is drawn at posX - 32, posY - 32. The caller's
    * clip is restored afterwards.
    */
   public void drawSprite(Graphics g) {
      if(this.visible) {
         int srcX = this.frame % this.framesPerRow * this.frameWidth;
         int srcY = this.frame / this.framesPerRow * this.frameHeight;
         int clipX = g.getClipX();
         int clipY = g.getClipY();
         int clipWidth = g.getClipWidth();
         int clipHeight = g.getClipHeight();
         int drawX = this.posX - srcX;
         int drawY = this.posY - srcY;
         g.setClip(this.posX, this.posY, this.frameWidth, this.frameHeight);
         g.drawImage(this.image, drawX, drawY, 0);
         g.setClip(clipX, clipY, clipWidth, clipHeight);
      }
   }

   /**
    * With a sequence set, this returns the position in the sequence, not the sheet frame number.
    */
   public final int getFrame() {
      return this.frameSequence != null?this.sequenceIndex:this.frame;
   }

   /**
    * Steps through the sequence when one is set, otherwise through every sheet frame. In both
    * cases it wraps to the start, so with 6 frames, frame 5 advances to 0.
    */
   public final void nextFrame() {
      if(this.frameSequence != null) {
         ++this.sequenceIndex;
         if(this.sequenceIndex > this.frameSequence.length - 1) {
            this.frame = this.frameSequence[0];
            this.sequenceIndex = 0;
         } else {
            this.frame = this.frameSequence[this.sequenceIndex];
         }
      } else {
         ++this.frame;
         this.frame = this.frame > this.totalFrames - 1 ? 0 : this.frame;
      }
   }

   /**
    * Invisible sprites never collide. Edges are inclusive, so boxes that only touch count as
    * colliding: a box at x 0 with width 10 meets one starting at x 10.
    */
   public final boolean collidesWith(Sprite2 other) {
      if(this.visible && other.visible) {
         int otherX = other.posX + other.collisionOffsetX;
         int otherY = other.posY + other.collisionOffsetY;
         int otherWidth = other.collisionWidth;
         int otherHeight = other.collisionHeight;
         int selfX = this.posX + this.collisionOffsetX;
         int selfY = this.posY + this.collisionOffsetY;
         int selfWidth = this.collisionWidth;
         int selfHeight = this.collisionHeight;
         if(otherX <= selfX + selfWidth && otherX + otherWidth >= selfX && otherY <= selfY + selfHeight && otherY + otherHeight >= selfY) {
            return true;
         }
      }

      return false;
   }

   /**
    * Only while PlayerSprite.shotsActive is set. The damage depends on the selected plane and that
    * plane's power level: level 0 deals 20 for planes 0 and 1 and 40 for plane 2, levels 1 to 3
    * deal 10, and any other level deals nothing.
    */
   final void takeShotDamage() {
      if(PlayerSprite.shotsActive) {
         if(GameMIDlet.instance.canvas.plane == 0) {
            if(GameCanvas.gameScreen.player.firstPlanePower == 0) {
               this.health -= 20;
            } else if(GameCanvas.gameScreen.player.firstPlanePower == 1) {
               this.health -= 10;
            } else if(GameCanvas.gameScreen.player.firstPlanePower == 2) {
               this.health -= 10;
            } else if(GameCanvas.gameScreen.player.firstPlanePower == 3) {
               this.health -= 10;
            }
         } else if(GameMIDlet.instance.canvas.plane == 1) {
            if(GameCanvas.gameScreen.player.secondPlanePower == 0) {
               this.health -= 20;
            } else if(GameCanvas.gameScreen.player.secondPlanePower == 1) {
               this.health -= 10;
            } else if(GameCanvas.gameScreen.player.secondPlanePower == 2) {
               this.health -= 10;
            } else if(GameCanvas.gameScreen.player.secondPlanePower == 3) {
               this.health -= 10;
            }
         } else if(GameMIDlet.instance.canvas.plane == 2) {
            if(GameCanvas.gameScreen.player.thirdPlanePower == 0) {
               this.health -= 40;
            } else if(GameCanvas.gameScreen.player.thirdPlanePower == 1) {
               this.health -= 10;
            } else if(GameCanvas.gameScreen.player.thirdPlanePower == 2) {
               this.health -= 10;
            } else if(GameCanvas.gameScreen.player.thirdPlanePower == 3) {
               this.health -= 10;
            }
         }
      }
   }

   /**
    * Deals 200 for planes 0 to 2; any other plane value deals no damage.
    */
   final void takeRamDamage() {
      if(GameMIDlet.instance.canvas.plane == 0) {
         this.health -= 200;
      } else if(GameMIDlet.instance.canvas.plane == 1) {
         this.health -= 200;
      } else {
         if(GameMIDlet.instance.canvas.plane == 2) {
            this.health -= 200;
         }

      }
   }

   /**
    * Deals 15 once if assist 1 or assist 2 is owned; owning both does not double it, and owning
    * only assist 0 deals nothing.
    */
   public final void takeAssistDamage() {
      if(Screen.assistOwned[1]) {
         this.health -= 15;
      } else {
         if(Screen.assistOwned[2]) {
            this.health -= 15;
         }

      }
   }
}
