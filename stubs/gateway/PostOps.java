package gateway;

/** The gateway stand-in's endpoints for posting (JOBS.md F). */
final class PostOps {

	private PostOps() {
	}

	static void register(Ops ops) {
	}
}
