import javax.microedition.lcdui.Image;

// 子弹精灵
public final class Sprite extends Sprite2
{
	public Sprite(Image image, int frameWidth, int frameHeight)
	{
		super(image, frameWidth, frameHeight);
	}
}
