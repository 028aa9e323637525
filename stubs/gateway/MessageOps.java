package gateway;

/** The gateway stand-in's endpoints for messages (JOBS.md G). */
final class MessageOps {

	private MessageOps() {
	}

	static void register(Ops ops) {
	}
}
