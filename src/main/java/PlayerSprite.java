/*
 * Player sprite built on Sprite2. It adds a fixed hit box, an action flag, a power level for each
 * of the three planes that Sprite2.takeShotDamage reads, and the static shotsActive switch that
 * turns shot damage on or off.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PlayerSprite extends Sprite2 {
   private int hitOffsetX;
   private int hitOffsetY;
   private int hitWidth;
   private int hitHeight;
   private int actionFlag;
   public short baseWidth = 62;
   public short tileCount;
   public short unitHeight = 27;
   public short unitDepth = 27;
   public int stageNumber;
   public boolean active;
   /**
    * Power level per plane; the values 0 to 3 select the damage amount in Sprite2.takeShotDamage.
    */
   public byte firstPlanePower;
   public byte secondPlanePower;
   public byte thirdPlanePower;
   public static boolean shotsActive = true;

   PlayerSprite(Image image, int frameWidth, int frameHeight) {
      super(image, frameWidth, frameHeight);
      this.frameWidth = frameWidth;
      this.frameHeight = frameHeight;
   }

   public PlayerSprite() {
      super(0, 0);
   }

   final void setAction(int action) {
      this.actionFlag = 1;
   }

   final int getAction() {
      return this.actionFlag;
   }

   final void setHitBox(int x, int y, int width, int height) {
      this.hitOffsetX = 6;
      this.hitOffsetY = 6;
      this.hitWidth = 14;
      this.hitHeight = 12;
   }

   /**
    * The right and bottom edges add only the hit box size to the position, not the 6-pixel
    * offsets, so with posX 100 getRight returns 114.
    */
   final int getRight() {
      return this.posX + this.hitWidth;
   }

   final int getBottom() {
      return this.posY + this.hitHeight;
   }

   final int getHitOffsetX() {
      return this.hitOffsetX;
   }

   final int getHitOffsetY() {
      return this.hitOffsetY;
   }

   /**
    * Draws the same way as Sprite2. The clip is narrowed to one frame-sized rectangle at the
    * position, the whole sheet is drawn shifted by the frame's source offset, and then the
    * caller's clip is restored.
    */
   public final void drawSprite(Graphics g) {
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
}
