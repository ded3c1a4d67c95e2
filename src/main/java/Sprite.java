/*
 * Stores motion state on top of Sprite2: an angle and separate x and y velocity parts, kept as
 * given by plain setters and getters, with nothing linking the angle to the velocity.
 */
import javax.microedition.lcdui.Image;

// 子弹精灵：从发射点 home 沿单位方向 velocity（20.12 定点）飞出 speed 像素
public final class Sprite extends Sprite2
{
	int speed;
	int homeX;
	int homeY;
	int angle;
	private int velocityX;
	private int velocityY;

	public Sprite(Image image, int frameWidth, int frameHeight)
	{
		super(image, frameWidth, frameHeight);
	}

	/**
	 * Only Sprite2 state comes from the template, so speed, home, angle and velocity all start at
	 * zero.
	 */
	public Sprite(Sprite2 template)
	{
		super(template);
	}

	/**
	 * The value is stored unwrapped, so 370 stays 370 and is not reduced to 10.
	 */
	final void setAngle(int degrees)
	{
		this.angle = degrees;
	}

	final int getAngle()
	{
		return this.angle;
	}

	final void setVelocityX(int vx)
	{
		this.velocityX = vx;
	}

	final void setVelocityY(int vy)
	{
		this.velocityY = vy;
	}

	final int getVelocityX()
	{
		return this.velocityX;
	}

	final int getVelocityY()
	{
		return this.velocityY;
	}
}
