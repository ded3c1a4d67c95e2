/*
 * Extends Sprite2 with one int counter that package code sets and reads; both constructors only
 * pass their arguments on to Sprite2.
 */
import javax.microedition.lcdui.Image;

public final class CounterSprite extends Sprite2
{
  private int count;

  public CounterSprite(Image image, int frameWidth, int frameHeight)
  {
    super(image, frameWidth, frameHeight);
  }

  public CounterSprite(Sprite2 sprite)
  {
    super(sprite);
  }

  final void setCount(int value)
  {
    count = value;
  }

  final int getCount()
  {
    return count;
  }
  
}
