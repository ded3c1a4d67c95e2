/*
 * Wraps one Image with a position and a visibility flag; the reported size is the image's own, and
 * paint centres the image on (x, y).
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageSprite
{
  private Image image;
  private int x;
  private int y;
  private boolean visible;
  int anchorX;
  int anchorY;
  int anchorWidth;
  int anchorHeight;

  ImageSprite(Image img)
  {
    image = img;
  }

  final void paint(Graphics graphics)
  {
    // visible is not consulted here, and (x, y) is the image centre because of the HCENTER |
    // VCENTER anchor.
    graphics.drawImage(image, x, y, Graphics.HCENTER | Graphics.VCENTER);
  }

  final void setVisible(boolean value)
  {
    visible = value;
  }

  final boolean isVisible()
  {
    return visible;
  }

  final int getX()
  {
    return x;
  }

  final int getY()
  {
    return y;
  } 

  final int getWidth()
  {
    return image.getWidth(); 
  }

  final int getHeight()
  {
    return image.getHeight(); 
  }

  final void setPosition(int newX, int newY)
  {
    x = newX;
    y = newY;
  }
}
