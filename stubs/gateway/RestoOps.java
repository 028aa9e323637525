package gateway;

/** The gateway stand-in's endpoints for the restaurant owner's side (JOBS.md I). */
final class RestoOps {

	private RestoOps() {
	}

	static void register(Ops ops) {
	}
}
