package gateway;

/** The gateway stand-in's endpoints for deals, offers, payments and gifts for users (JOBS.md H). */
final class DealOps {

	private DealOps() {
	}

	static void register(Ops ops) {
	}
}
