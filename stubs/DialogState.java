// Stand-in for the SMS billing channel (not rebuilt): no message is sent and every
// purchase answers unpaid (1, send error). Only a test's own call to answerPaid(true)
// makes it answer paid (0).
final class DialogState
{
	private static boolean paid;

	static void answerPaid(boolean value)
	{
		paid = value;
	}

	final int load()
	{
		return paid ? 0 : 1;
	}
}
