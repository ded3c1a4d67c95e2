/*
 * Calls run on each of four purchase threads in turn on one GameScene, checking the unpaid, paid
 * and free outcomes.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PurchaseThreadsTest extends Harness
{
	@Test
	public void unpaidFailsPaidBuysAndFromTheTwelfthOnFree() throws Exception
	{
		start();
		waitFor("save arrays", () -> Screen.maxHp != null);
		GameScene game = new GameScene();
		Thread[] threads = {new InitThread(game), new ResetThread(game), new StateUpdater(game), new TransitionThread(game)};
		// The expected mode for each thread on the free path, in the same order as the threads
		// array.
		int[] free = {14, 11, 13, 12};
		for (int i = 0; i < threads.length; ++i)
		{
			Screen.stage = 0;
			DialogState.answerPaid(false);
			run(threads[i]);
			assertEquals("unpaid: the send-error phase", 29, getInt(game, "phase"));
			DialogState.answerPaid(true);
			run(threads[i]);
			assertEquals("paid", 30, getInt(game, "phase"));
			Screen.stage = 12;
			DialogState.answerPaid(false);
			run(threads[i]);
			assertEquals("the twelfth on: free", free[i], game.mode);
		}
	}

	private static void run(Thread thread)
	{
		// Calling run rather than start keeps the work on the test thread, so phase is already set
		// when the assertion reads it.
		thread.run();
	}
}
