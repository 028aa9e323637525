package gateway;

/** The gateway stand-in's endpoints for people: profiles, follows, block list, contacts (JOBS.md C). */
final class PeopleOps {

	private PeopleOps() {
	}

	static void register(Ops ops) {
	}
}
