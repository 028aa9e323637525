package gateway;

/** More of the gateway stand-in's endpoints for users' deals (JOBS.md H): dishes, gifts and QR codes. */
final class MoreDealOps {

	private MoreDealOps() {
	}

	static void register(Ops ops) {
	}
}
