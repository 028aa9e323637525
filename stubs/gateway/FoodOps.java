package gateway;

/** The gateway stand-in's endpoints for food posts, restaurants, say-cheese (JOBS.md E). */
final class FoodOps {

	private FoodOps() {
	}

	static void register(Ops ops) {
	}
}
