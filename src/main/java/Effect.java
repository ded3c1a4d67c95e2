/*
 * A single large projectile. Once started, update moves it from its launch point along either a
 * turning radial path or a delayed straight line, and draw shows it centred on that point. It ends
 * after life frames or when it strays more than 20 pixels off screen. Set the position and path
 * before calling start. hit checks its box against one sprite and either hurts the player or hides
 * that sprite, ending the effect in both cases.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// 头目的大子弹：start() 后从发射点飞出，存在 life 帧
public final class Effect
{
	private Image image;
	private int life;
	private int age;
	private boolean active;
	private int originX;
	private int originY;
	private int x;
	private int y;
	// 放射：角度、每帧转角(1/10 度)、速度、速度倍数
	private int angle;
	private int turn;
	private int speed;
	private int step = 1;
	// 直线：位移、延迟、减速
	private boolean linear;
	private int dx;
	private int dy;
	private int delay;
	private int slow = 1;

	public Effect(Image image, int life)
	{
		this.image = image;
		this.life = life;
	}

	final void start()
	{
		this.active = true;
		this.age = 0;
	}

	final void setPosition(int x, int y)
	{
		this.originX = x;
		this.originY = y;
	}

	final void setVelocity(int angle, int turn, int speed)
	{
		this.linear = false;
		this.angle = angle;
		this.turn = turn;
		this.speed = speed;
	}

	final void setFrameStep(int step)
	{
		this.step = step;
	}

	final void setLinear(int dx, int dy, int delay)
	{
		this.linear = true;
		this.dx = dx;
		this.dy = dy;
		this.delay = delay;
	}

	final void setLinearSpeed(int slow)
	{
		this.slow = slow;
	}

	// 发射时记下发射点，之后按轨迹前进
	final void update()
	{
		if (!this.active)
			return;
		if (this.age == 0)
		{
			this.x = this.originX;
			this.y = this.originY;
		}
		if (this.linear)
		{
			// The line waits delay frames and then moves. For example, dx 4, delay 3 and slow 2
			// give an x offset of 0 for ages 0 to 3, and 4*2/2 = 4 at age 5.
			int t = Math.max(0, this.age - this.delay);
			this.x = this.originX + this.dx * t / this.slow;
			this.y = this.originY + this.dy * t / this.slow;
		}
		else
		{
			// On the radial path, distance grows linearly with age while the heading turns by turn
			// tenths of a degree per frame. sin drives x and cos drives y, so angle 0 moves
			// straight down the screen.
			int distance = FixedMath.toFixed(this.speed * this.step * this.age);
			int radians = FixedMath.toRadians(FixedMath.toFixed(this.angle) + FixedMath.toFixed(this.turn * this.age) / 10);
			this.x = this.originX + FixedMath.toInt(FixedMath.multiply(distance, FixedMath.sin(radians)));
			this.y = this.originY + FixedMath.toInt(FixedMath.multiply(distance, FixedMath.cos(radians)));
		}
		// age is only incremented here. Between start and the first update, both draw and hit
		// therefore ignore the effect, because they require age > 0.
		if (++this.age > this.life || this.x < -20 || this.x > Screen.width + 20 || this.y < -20 || this.y > Screen.height + 20)
			this.active = false;
	}

	final void draw(Graphics g)
	{
		if (this.active && this.age > 0)
			g.drawImage(this.image, this.x, this.y, Graphics.HCENTER | Graphics.VCENTER);
	}

	// 碰到本机：本机受伤；碰到本机或僚机的子弹：两者抵消
	final void hit(Sprite2 target)
	{
		int w = this.image.getWidth();
		int h = this.image.getHeight();
		// The effect's box is its image size centred on (x, y). The target's box runs from posX,
		// posY over frameWidth by frameHeight, and touching edges already count as a hit.
		if (this.active && this.age > 0 && target.visible && target.posX <= this.x + w / 2 && target.posX + target.frameWidth >= this.x - w / 2 && target.posY <= this.y + h / 2 && target.posY + target.frameHeight >= this.y - h / 2)
		{
			this.active = false;
			if (target == GameCanvas.gameScreen.player)
				GameCanvas.gameScreen.hurtPlayer();
			else
				target.visible = false;
		}
	}
}
