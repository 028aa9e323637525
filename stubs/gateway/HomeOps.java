package gateway;

/** The gateway stand-in's endpoints for home and discovery (JOBS.md D). */
final class HomeOps {

	private HomeOps() {
	}

	static void register(Ops ops) {
	}
}
