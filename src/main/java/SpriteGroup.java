import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteGroup extends Sprite2
{
	private int phase;

	int counter;

	int getPhase()
	{
		return phase;
	}

	void setPhase(int i)
	{
		phase = i;
	}

	public SpriteGroup(Image image, int i, int j)
	{
		super(image, i, j);
	}

	private Sprite orbitItems[];

	private Sprite ringItems[];

	void initOrbit(int i, Sprite sprite, int j)
	{
		orbitItems = new Sprite[i];
		orbitAngles = new int[i];
		targetX = new int[i];
		targetY = new int[i];
		for(int k = 0; k < orbitItems.length; k++)
		{
			orbitItems[k] = new Sprite(sprite);
			orbitItems[k].visible = false;
			orbitItems[k].speed = j;
		}

	}

	void initRing(int i, Sprite sprite, int j)
	{
		ringItems = new Sprite[i];
		for(int k = 0; k < ringItems.length; k++)
		{
			ringItems[k] = new Sprite(sprite);
			ringItems[k].visible = false;
			ringItems[k].speed = j;
		}

	}

	Sprite getOrbitItem(int i)
	{
		return orbitItems[i];
	}

	Sprite getRingItem(int i)
	{
		return ringItems[i];
	}

	int orbitCount()
	{
		return orbitItems.length;
	}

	int ringCount()
	{
		return ringItems.length;
	}

	private int centerX;

	private int centerY;

	private int speedStep;

	private int targetX[];

	private int targetY[];

	private int orbitAngles[];

	boolean startOrbit(int i, int j, int k, int l, int i1)
	{
		if(counter == i)
		{
			counter = 0;
			centerX = posX + frameWidth / 2;
			centerY = posY + frameHeight / 2;
			for(int j4 = 0; j4 < orbitItems.length; j4++)
			{
				orbitItems[j4].setAngle(j % 360);
				j += k;
				  //下面代码 初始化圆圈的圆环的位置
				orbitItems[j4].setPosition(centerX + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(10), FixedMath.sin(FixedMath.multiply(FixedMath.divide(FixedMath.toFixed(orbitItems[j4].getAngle()), FixedMath.toFixed(180)), 12868)))), centerY + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(10), FixedMath.cos(FixedMath.multiply(FixedMath.divide(FixedMath.toFixed(orbitItems[j4].getAngle()), FixedMath.toFixed(180)), 12868)))));
				orbitItems[j4].visible = true;
			}

			speedStep = 0;
			return true;
		}
		counter++;
		return false;
	}

	boolean spawnOne(int i, int j, int k, int l, int i1)
	{
		if(counter == orbitItems.length)
			return true;
		if(++spawnTimer == 1)
		{
			spawnTimer = 0;
			targetX[counter] = posX + frameWidth / 2;
			targetY[counter] = posY + frameHeight / 2;
			int k4 = i + j * counter;
			orbitItems[counter].setAngle(k4 % 360);
			orbitItems[counter].setPosition(targetX[counter], targetY[counter]);
			orbitAngles[counter] = 0;
			orbitItems[counter].visible = true;
			counter++;
		}
		return false;
	}

	void spinItems(int i)
	{
		for(int j = 0; j < orbitItems.length; j++)
			if(orbitItems[j].visible)
			{
				orbitItems[j].setPosition(targetX[j] + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(orbitAngles[j] += 2), FixedMath.sin(FixedMath.multiply(FixedMath.divide(FixedMath.toFixed(orbitItems[j].getAngle()), FixedMath.toFixed(180)), 12868)))), targetY[j] + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(orbitAngles[j] += 2), FixedMath.cos(FixedMath.multiply(FixedMath.divide(FixedMath.toFixed(orbitItems[j].getAngle()), FixedMath.toFixed(180)), 12868)))));
			}

	}

	void cullOrbit()
	{
		for(int i = 0; i < orbitItems.length; i++)
			if(orbitItems[i].posX < -10 || orbitItems[i].posX > 176 || orbitItems[i].posY < 0 || orbitItems[i].posY > 208)
				orbitItems[i].visible = false;

	}

	void cullRing()
	{
		for(int i = 0; i < ringItems.length; i++)
			if(ringItems[i].posX < 0 || ringItems[i].posX > 176 || ringItems[i].posY < 0 || ringItems[i].posY > 208)
				ringItems[i].visible = false;

	}

	private int spawnTimer;

	private int nextIndex;

	boolean attractToward(PlayerSprite target, int i)
	{
		counter++;
		if(counter == i)
		{
			counter = 0;
			if(nextIndex == orbitItems.length)
				return true;
			if(!orbitItems[nextIndex].visible)
			{
				orbitItems[nextIndex].speed = 0;
				orbitItems[nextIndex].setPosition(posX + frameWidth / 2, posY + frameHeight / 2);
				orbitItems[nextIndex].visible = true;
				orbitItems[nextIndex].homeX = posX + frameWidth / 2;
				orbitItems[nextIndex].homeY = posY + frameHeight / 2;
				orbitItems[nextIndex].setPosition(orbitItems[nextIndex].homeX, orbitItems[nextIndex].homeY);
				int i1 = target.getRight() + target.getHitOffsetX() / 2 - orbitItems[nextIndex].posX - orbitItems[nextIndex].frameWidth / 2;
				int k = target.getBottom() + target.getHitOffsetY() / 2 - orbitItems[nextIndex].posY - orbitItems[nextIndex].frameHeight / 2;
				if(i1 == 0 && k == 0)
					k = 1;
				int l = FixedMath.sqrt(FixedMath.toFixed(i1 * i1 + k * k));
				orbitItems[nextIndex].setVelocityX(FixedMath.divide(FixedMath.toFixed(i1), l));
				orbitItems[nextIndex].setVelocityY(FixedMath.divide(FixedMath.toFixed(k), l));
				if(++nextIndex == orbitItems.length)
					nextIndex = 0;
			}
		}
		return false;
	}

	void stepItems(int i)
	{
		for(int j = 0; j < orbitItems.length; j++)
			if(orbitItems[j].visible)
			{
				orbitItems[j].setPosition(orbitItems[j].homeX + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(orbitItems[j].speed), orbitItems[j].getVelocityX())), orbitItems[j].homeY + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(orbitItems[j].speed), orbitItems[j].getVelocityY())));
				orbitItems[j].speed += i;
			}

	}

	private Sprite2 followTarget;

	void attachLeft(Sprite2 sprite2)
	{
		followTarget = sprite2;
		sprite2.setPosition(posX - 3, posY - 20);
		sprite2.visible = true;
	}

	void attachRight(Sprite2 sprite2)
	{
		followTarget = sprite2;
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

	Sprite2 getFollowTarget()
	{
		return followTarget;
	}

	void clearFollowTarget()
	{
		followTarget = null;
	}

	boolean overlaps(int i, int j, PlayerSprite target)
	{
		return posX + frameWidth / 2 - i / 2 <= target.posX + target.frameWidth && posX + frameWidth / 2 - i / 2 + i >= target.posX && posY + frameHeight / 2 - j / 2 <= target.posY + target.frameHeight && posY + frameHeight / 2 - j / 2 + j >= target.posY;
	}

	void paintSpin(int i, Graphics graphics)
	{
		for(int j = 0; j < orbitItems.length; j++)
			if(orbitItems[j].visible)
				if(j % 2 == 1)
				{
					for(int k = 0; k < 5; k++)
					{
						orbitItems[j].angle++;
						if(orbitItems[j].angle > 360)
							orbitItems[j].angle = 0;
						orbitItems[j].drawSprite(graphics);
						orbitItems[j].setPosition(orbitItems[j].homeX - FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(0), FixedMath.sin(FixedMath.multiply(FixedMath.divide(FixedMath.toFixed(orbitItems[j].angle), FixedMath.toFixed(180)), 12868)))), orbitItems[j].posY + 1);
					}

				} else
				{
					for(int k = 0; k < 5; k++)
					{
						orbitItems[j].angle++;
						if(orbitItems[j].angle > 360)
							orbitItems[j].angle = 0;
						orbitItems[j].drawSprite(graphics);
						orbitItems[j].setPosition(orbitItems[j].homeX + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(0), FixedMath.sin(FixedMath.multiply(FixedMath.divide(FixedMath.toFixed(orbitItems[j].angle), FixedMath.toFixed(180)), 12868)))), orbitItems[j].posY + 1);
					}

				}

	}

	void advanceOrbit(int i)
	{
		for(int j = 0; j < orbitItems.length; j++)
			if(orbitItems[j].visible)
				orbitItems[j].setPosition(centerX + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(10 + speedStep), FixedMath.sin(FixedMath.multiply(FixedMath.divide(FixedMath.toFixed(orbitItems[j].getAngle()), FixedMath.toFixed(180)), 12868)))), centerY + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(10 + speedStep), FixedMath.cos(FixedMath.multiply(FixedMath.divide(FixedMath.toFixed(orbitItems[j].getAngle()), FixedMath.toFixed(180)), 12868)))));

		speedStep += i;
	}

	private int ringBaseX;

	private int ringBaseY;

	private int ringTimer;

	private int ringStep;

	private int ringAngleStep;

	void updateRing(int i, int j, int k, int l, int i1)
	{
		if(++ringTimer == 100)
		{
			ringTimer = 0;
			ringBaseX = posX + 10;
			ringBaseY = posY + 13;
			for(int j4 = 0; j4 < ringItems.length; j4++)
			{
				ringItems[j4].setAngle(i % 360);
				i += 30;
				ringItems[j4].setPosition(ringBaseX + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(10), FixedMath.sin(FixedMath.multiply(FixedMath.divide(FixedMath.toFixed(ringItems[j4].getAngle()), FixedMath.toFixed(180)), 12868)))), ringBaseY + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(10), FixedMath.cos(FixedMath.multiply(FixedMath.divide(FixedMath.toFixed(ringItems[j4].getAngle()), FixedMath.toFixed(180)), 12868)))));
				ringItems[j4].visible = true;
			}

			ringStep = 0;
			ringAngleStep = 0;
		}
	}

	void advanceRing(int i, int j)
	{
		for(int k = 0; k < ringItems.length; k++)
			if(ringItems[k].visible)
				ringItems[k].setPosition(ringBaseX + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(10 + ringStep), FixedMath.sin(FixedMath.multiply(FixedMath.divide(FixedMath.toFixed(ringItems[k].getAngle()), FixedMath.toFixed(180)), 12868)))), ringBaseY + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(10 + ringAngleStep), FixedMath.cos(FixedMath.multiply(FixedMath.divide(FixedMath.toFixed(ringItems[k].getAngle()), FixedMath.toFixed(180)), 12868)))));

		ringStep++;
		ringAngleStep += 2;
	}

	void paintOrbit(Graphics graphics)
	{
		for(int i = 0; i < orbitItems.length; i++)
		{
			if(orbitItems[i] != null && orbitItems[i].visible)
			{
				orbitItems[i].drawSprite(graphics);
				orbitItems[i].nextFrame();
			}
		}

	}

	void paintRing(Graphics graphics)
	{
		for(int i = 0; i < ringItems.length; i++)
			if(ringItems[i].visible)
			{
				ringItems[i].drawSprite(graphics);
				ringItems[i].nextFrame();
			}

	}
}
