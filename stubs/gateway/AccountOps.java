package gateway;

/** The gateway stand-in's endpoints for account and settings (JOBS.md B). */
final class AccountOps {

	private AccountOps() {
	}

	static void register(Ops ops) {
	}
}
