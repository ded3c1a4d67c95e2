/*
 * Emits bullet patterns from this sprite's centre using two pools of Sprite objects, bullets and
 * ringBullets, which initBullets and initRingBullets must fill before any fire, move, cull or draw
 * call. Each fire method is called once per tick and releases bullets when its counter allows it.
 * The matching move method then rebuilds positions from a saved origin plus a radius or speed,
 * using FixedMath sin for x and cos for y, with degrees scaled by 12868 / 180. fireCircle,
 * fireSpiral and fireAt all share fireTimer, so one pattern's count carries into the next unless
 * it is reset.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteGroup extends Sprite2
{
	private int phase;

	/**
	 * Means ticks since the last burst for fireCircle and fireAt, but the index of the next bullet
	 * for fireSpiral.
	 */
	int fireTimer;

	int getPhase()
	{
		return phase;
	}

	void setPhase(int value)
	{
		phase = value;
	}

	public SpriteGroup(Image image, int frameWidth, int frameHeight)
	{
		super(image, frameWidth, frameHeight);
	}

	private Sprite bullets[];

	private Sprite ringBullets[];

	/**
	 * Also sizes the spiral origin and distance arrays, so fireSpiral and moveSpiral need this
	 * call and not initRingBullets.
	 */
	void initBullets(int count, Sprite template, int speed)
	{
		bullets = new Sprite[count];
		spiralDistances = new int[count];
		spiralX = new int[count];
		spiralY = new int[count];
		for(int k = 0; k < bullets.length; k++)
		{
			bullets[k] = new Sprite(template);
			bullets[k].visible = false;
			bullets[k].speed = speed;
		}

	}

	void initRingBullets(int count, Sprite template, int speed)
	{
		ringBullets = new Sprite[count];
		for(int k = 0; k < ringBullets.length; k++)
		{
			ringBullets[k] = new Sprite(template);
			ringBullets[k].visible = false;
			ringBullets[k].speed = speed;
		}

	}

	Sprite getBullet(int i)
	{
		return bullets[i];
	}

	Sprite getRingBullet(int i)
	{
		return ringBullets[i];
	}

	int bulletCount()
	{
		return bullets.length;
	}

	int ringBulletCount()
	{
		return ringBullets.length;
	}

	private int centerX;

	private int centerY;

	private int circleGrowth;

	private int spiralX[];

	private int spiralY[];

	private int spiralDistances[];

	/**
	 * Fires only on the call where fireTimer equals interval, so fireTimer must start at or below
	 * interval; on that call every bullet is put on a radius-10 circle at angles angle, angle +
	 * angleStep, and so on, and true is returned.
	 */
	boolean fireCircle(int interval, int angle, int angleStep, int l, int i1)
	{
		if(fireTimer == interval)
		{
			fireTimer = 0;
			centerX = posX + frameWidth / 2;
			centerY = posY + frameHeight / 2;
			// An angle of 0 gives a zero sin offset and a full cos offset, so that bullet starts
			// 10 pixels toward larger y.
			for(int n = 0; n < bullets.length; n++)
			{
				bullets[n].setAngle(angle % 360);
				angle += angleStep;
				  //下面代码 初始化圆圈的圆环的位置
				bullets[n].setPosition(centerX + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(10), FixedMath.sin(FixedMath.multiply(FixedMath.divide(FixedMath.toFixed(bullets[n].getAngle()), FixedMath.toFixed(180)), 12868)))), centerY + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(10), FixedMath.cos(FixedMath.multiply(FixedMath.divide(FixedMath.toFixed(bullets[n].getAngle()), FixedMath.toFixed(180)), 12868)))));
				bullets[n].visible = true;
			}

			circleGrowth = 0;
			return true;
		}
		fireTimer++;
		return false;
	}

	/**
	 * spawnTimer goes back to 0 as soon as it reaches 1, so one bullet is released per call.
	 * Bullet n gets angle + angleStep × n and its own origin, and true is returned once all are
	 * out, until fireTimer is reset.
	 */
	boolean fireSpiral(int angle, int angleStep, int k, int l, int i1)
	{
		if(fireTimer == bullets.length)
			return true;
		if(++spawnTimer == 1)
		{
			spawnTimer = 0;
			spiralX[fireTimer] = posX + frameWidth / 2;
			spiralY[fireTimer] = posY + frameHeight / 2;
			int bulletAngle = angle + angleStep * fireTimer;
			bullets[fireTimer].setAngle(bulletAngle % 360);
			bullets[fireTimer].setPosition(spiralX[fireTimer], spiralY[fireTimer]);
			spiralDistances[fireTimer] = 0;
			bullets[fireTimer].visible = true;
			fireTimer++;
		}
		return false;
	}

	/**
	 * Each visible bullet moves out from its own stored origin along its angle, and its distance
	 * grows on every call.
	 */
	void moveSpiral(int i)
	{
		for(int j = 0; j < bullets.length; j++)
			if(bullets[j].visible)
			{
				bullets[j].setPosition(spiralX[j] + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(spiralDistances[j] += 2), FixedMath.sin(FixedMath.multiply(FixedMath.divide(FixedMath.toFixed(bullets[j].getAngle()), FixedMath.toFixed(180)), 12868)))), spiralY[j] + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(spiralDistances[j] += 2), FixedMath.cos(FixedMath.multiply(FixedMath.divide(FixedMath.toFixed(bullets[j].getAngle()), FixedMath.toFixed(180)), 12868)))));
			}

	}

	/**
	 * Hides bullets whose x leaves -10..176 or whose y leaves 0..208; the edges themselves stay
	 * visible, and hidden slots can be reused by fireAt.
	 */
	void cullBullets()
	{
		for(int i = 0; i < bullets.length; i++)
			if(bullets[i].posX < -10 || bullets[i].posX > 176 || bullets[i].posY < 0 || bullets[i].posY > 208)
				bullets[i].visible = false;

	}

	void cullRingBullets()
	{
		for(int i = 0; i < ringBullets.length; i++)
			if(ringBullets[i].posX < 0 || ringBullets[i].posX > 176 || ringBullets[i].posY < 0 || ringBullets[i].posY > 208)
				ringBullets[i].visible = false;

	}

	private int spawnTimer;

	private int nextBullet;

	/**
	 * Every interval-th call launches the bullet at nextBullet only if it is hidden; otherwise
	 * that shot is skipped and the same slot is retried next time. The aim is a unit vector in
	 * 20.12 form: dx 3, dy 4 gives sqrt(toFixed(25)) = 20480 (5.0) and an x velocity of 12288 / 5
	 * = 2457, about 0.6.
	 */
	boolean fireAt(PlayerSprite target, int interval)
	{
		fireTimer++;
		if(fireTimer == interval)
		{
			fireTimer = 0;
			if(nextBullet == bullets.length)
				return true;
			if(!bullets[nextBullet].visible)
			{
				bullets[nextBullet].speed = 0;
				bullets[nextBullet].setPosition(posX + frameWidth / 2, posY + frameHeight / 2);
				bullets[nextBullet].visible = true;
				bullets[nextBullet].homeX = posX + frameWidth / 2;
				bullets[nextBullet].homeY = posY + frameHeight / 2;
				bullets[nextBullet].setPosition(bullets[nextBullet].homeX, bullets[nextBullet].homeY);
				int dx = target.getRight() + target.getHitOffsetX() / 2 - bullets[nextBullet].posX - bullets[nextBullet].frameWidth / 2;
				int dy = target.getBottom() + target.getHitOffsetY() / 2 - bullets[nextBullet].posY - bullets[nextBullet].frameHeight / 2;
				// A zero vector would make sqrt return 0 and the next divide fail, so dy is forced
				// to 1.
				if(dx == 0 && dy == 0)
					dy = 1;
				int distance = FixedMath.sqrt(FixedMath.toFixed(dx * dx + dy * dy));
				bullets[nextBullet].setVelocityX(FixedMath.divide(FixedMath.toFixed(dx), distance));
				bullets[nextBullet].setVelocityY(FixedMath.divide(FixedMath.toFixed(dy), distance));
				if(++nextBullet == bullets.length)
					nextBullet = 0;
			}
		}
		return false;
	}

	/**
	 * Places each bullet at its launch point plus speed × velocity, then adds acceleration; fireAt
	 * starts speed at 0, so the first move keeps the bullet on its launch point. With speed 10 and
	 * x velocity 2457, the x offset is toInt(24570) = 6.
	 */
	void moveAimed(int acceleration)
	{
		for(int j = 0; j < bullets.length; j++)
			if(bullets[j].visible)
			{
				bullets[j].setPosition(bullets[j].homeX + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(bullets[j].speed), bullets[j].getVelocityX())), bullets[j].homeY + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(bullets[j].speed), bullets[j].getVelocityY())));
				bullets[j].speed += acceleration;
			}

	}

	private Sprite2 explosion;

	/**
	 * The sprite is kept until clearExplosion and is placed relative to this sprite's top-left
	 * corner, (-3, -20) here and (+20, -20) in attachRight.
	 */
	void attachLeft(Sprite2 sprite2)
	{
		explosion = sprite2;
		sprite2.setPosition(posX - 3, posY - 20);
		sprite2.visible = true;
	}

	void attachRight(Sprite2 sprite2)
	{
		explosion = sprite2;
		sprite2.setPosition(posX + 20, posY - 20);
		sprite2.visible = true;
	}

	// 碰撞框：高 h、宽 w，相对左上角偏移 (x, y)
	void setBoundJustOffset(int h, int w, int x, int y)
	{
		collisionHeight = h;
		collisionWidth = w;
		collisionOffsetX = x;
		collisionOffsetY = y;
	}

	Sprite2 getExplosion()
	{
		return explosion;
	}

	void clearExplosion()
	{
		explosion = null;
	}

	/**
	 * Tests a width × height box centred on this frame's centre against the target's frame
	 * rectangle; the edges are inclusive, so touching boxes count as overlapping.
	 */
	boolean overlaps(int width, int height, PlayerSprite target)
	{
		return posX + frameWidth / 2 - width / 2 <= target.posX + target.frameWidth && posX + frameWidth / 2 - width / 2 + width >= target.posX && posY + frameHeight / 2 - height / 2 <= target.posY + target.frameHeight && posY + frameHeight / 2 - height / 2 + height >= target.posY;
	}

	/**
	 * Draws each visible bullet five times per call, one pixel lower each time, with x reset to
	 * homeX, so a bullet falls 5 pixels per call; its angle wraps to 0 after passing 360.
	 */
	void drawFalling(int i, Graphics graphics)
	{
		for(int j = 0; j < bullets.length; j++)
			if(bullets[j].visible)
				if(j % 2 == 1)
				{
					for(int k = 0; k < 5; k++)
					{
						bullets[j].angle++;
						if(bullets[j].angle > 360)
							bullets[j].angle = 0;
						bullets[j].drawSprite(graphics);
						bullets[j].setPosition(bullets[j].homeX - FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(0), FixedMath.sin(FixedMath.multiply(FixedMath.divide(FixedMath.toFixed(bullets[j].angle), FixedMath.toFixed(180)), 12868)))), bullets[j].posY + 1);
					}

				} else
				{
					for(int k = 0; k < 5; k++)
					{
						bullets[j].angle++;
						if(bullets[j].angle > 360)
							bullets[j].angle = 0;
						bullets[j].drawSprite(graphics);
						bullets[j].setPosition(bullets[j].homeX + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(0), FixedMath.sin(FixedMath.multiply(FixedMath.divide(FixedMath.toFixed(bullets[j].angle), FixedMath.toFixed(180)), 12868)))), bullets[j].posY + 1);
					}

				}

	}

	/**
	 * Uses the centre saved by fireCircle and grows the radius only after placing the bullets, so
	 * with growth 2 the radii run 10, 12, 14 from the first call on.
	 */
	void moveCircle(int growth)
	{
		for(int j = 0; j < bullets.length; j++)
			if(bullets[j].visible)
				bullets[j].setPosition(centerX + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(10 + circleGrowth), FixedMath.sin(FixedMath.multiply(FixedMath.divide(FixedMath.toFixed(bullets[j].getAngle()), FixedMath.toFixed(180)), 12868)))), centerY + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(10 + circleGrowth), FixedMath.cos(FixedMath.multiply(FixedMath.divide(FixedMath.toFixed(bullets[j].getAngle()), FixedMath.toFixed(180)), 12868)))));

		circleGrowth += growth;
	}

	private int ringBaseX;

	private int ringBaseY;

	private int ringTimer;

	private int ringGrowthX;

	private int ringGrowthY;

	/**
	 * Works on its own counter, firing every 100th call; the origin is posX + 10, posY + 13, and
	 * angles step by 30 degrees, so twelve bullets make one full ring.
	 */
	void fireRing(int angle, int j, int k, int l, int i1)
	{
		if(++ringTimer == 100)
		{
			ringTimer = 0;
			ringBaseX = posX + 10;
			ringBaseY = posY + 13;
			for(int n = 0; n < ringBullets.length; n++)
			{
				ringBullets[n].setAngle(angle % 360);
				angle += 30;
				ringBullets[n].setPosition(ringBaseX + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(10), FixedMath.sin(FixedMath.multiply(FixedMath.divide(FixedMath.toFixed(ringBullets[n].getAngle()), FixedMath.toFixed(180)), 12868)))), ringBaseY + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(10), FixedMath.cos(FixedMath.multiply(FixedMath.divide(FixedMath.toFixed(ringBullets[n].getAngle()), FixedMath.toFixed(180)), 12868)))));
				ringBullets[n].visible = true;
			}

			ringGrowthX = 0;
			ringGrowthY = 0;
		}
	}

	/**
	 * The x radius grows by 1 and the y radius by 2 per call, so after five calls they are 15 and
	 * 20 and the ring stretches along y.
	 */
	void moveRing(int i, int j)
	{
		for(int k = 0; k < ringBullets.length; k++)
			if(ringBullets[k].visible)
				ringBullets[k].setPosition(ringBaseX + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(10 + ringGrowthX), FixedMath.sin(FixedMath.multiply(FixedMath.divide(FixedMath.toFixed(ringBullets[k].getAngle()), FixedMath.toFixed(180)), 12868)))), ringBaseY + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(10 + ringGrowthY), FixedMath.cos(FixedMath.multiply(FixedMath.divide(FixedMath.toFixed(ringBullets[k].getAngle()), FixedMath.toFixed(180)), 12868)))));

		ringGrowthX++;
		ringGrowthY += 2;
	}

	/**
	 * A frame advances only while its bullet is visible, so a hidden bullet's animation stays
	 * paused until it is fired again.
	 */
	void drawBullets(Graphics graphics)
	{
		for(int i = 0; i < bullets.length; i++)
		{
			if(bullets[i] != null && bullets[i].visible)
			{
				bullets[i].drawSprite(graphics);
				bullets[i].nextFrame();
			}
		}

	}

	/**
	 * Unlike drawBullets, there is no null check here, so every slot must have been filled by
	 * initRingBullets.
	 */
	void drawRingBullets(Graphics graphics)
	{
		for(int i = 0; i < ringBullets.length; i++)
			if(ringBullets[i].visible)
			{
				ringBullets[i].drawSprite(graphics);
				ringBullets[i].nextFrame();
			}

	}
}
