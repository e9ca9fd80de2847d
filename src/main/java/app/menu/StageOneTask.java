/*
 * Menu block that maps the value in cells[0] to one of slots 5 to 17, using slot 4 as a gate. A
 * matching branch acts only while slot 4 is inactive: it resets slot 4's queue index to 0, enters
 * its slot and finishes slot 4. Each matching branch refreshes in either case. checkResult clears
 * all slots.
 */
package app.menu;

public final class StageOneTask extends MenuBlock {


	public StageOneTask(int x, int y, int width, int height, int size, int layer, int frameCount, Engine engine) {
		// Every parameter is ignored, and size 21645 equals 333 * 65.
		super(1142, 835, 333, 65, 21645, 1, 3, engine, null);

	}

	@Override public final void checkResult() {
		// checkResult only clears the slots and leaves slot 4 and cells[0] as they are.
		Game.slots.clear();
	}

	@Override public void onStart() {

	}

	@Override public void onPause() {

	}

	@Override public void onResume() {

	}

	@Override public void enter() {
		super.enter();

	}

	@Override public void exit() {
		super.exit();
	}

	@Override public final void update() {
		super.update();

		Game.pageState.setPage(0);

		// The atMost(1.0) and atLeast(14.0) cases both lead to slot 5, and no branch below tests
		// 14.
		if (Game.cells[0].atMost(1.0) || Game.cells[0].atLeast(14.0)) {
			if (!Game.slots.get(4).active) {

				Game.slots.get(4).queue.setIndex(0);
				Game.slots.get(5).enter();
				Game.slots.get(4).finish();

			}

			// Refresh runs even when slot 4 was already active and nothing was entered.
			Game.refresh();
		}

		// From here each value n from 2 to 13 enters slot n + 3; for example, a cell matching 7
		// enters slot 10.
		if (Game.cells[0].matches(2)) {
			if (!Game.slots.get(4).active) {
				Game.slots.get(4).queue.setIndex(0);
				Game.slots.get(6).enter();
				Game.slots.get(4).finish();
			}

			Game.refresh();
		}

		// The tests are separate ifs rather than an else chain, so every one is evaluated on each
		// update.
		if (Game.cells[0].matches(3)) {
			if (!Game.slots.get(4).active) {
				Game.slots.get(4).queue.setIndex(0);
				Game.slots.get(7).enter();
				Game.slots.get(4).finish();
			}

			Game.refresh();
		}

		if (Game.cells[0].matches(4)) {
			if (!Game.slots.get(4).active) {
				Game.slots.get(4).queue.setIndex(0);
				Game.slots.get(8).enter();
				Game.slots.get(4).finish();
			}

			Game.refresh();
		}

		if (Game.cells[0].matches(5)) {
			if (!Game.slots.get(4).active) {
				Game.slots.get(4).queue.setIndex(0);
				Game.slots.get(9).enter();
				Game.slots.get(4).finish();
			}

			Game.refresh();
		}

		if (Game.cells[0].matches(6)) {
			if (!Game.slots.get(4).active) {

				Game.slots.get(4).queue.setIndex(0);
				Game.slots.get(10).enter();
				Game.slots.get(4).finish();
			}

			Game.refresh();
		}

		if (Game.cells[0].matches(7)) {
			if (!Game.slots.get(4).active) {
				Game.slots.get(4).queue.setIndex(0);
				Game.slots.get(11).enter();
				Game.slots.get(4).finish();
			}

			Game.refresh();
		}

		if (Game.cells[0].matches(8)) {
			if (!Game.slots.get(4).active) {
				Game.slots.get(4).queue.setIndex(0);
				Game.slots.get(12).enter();
				Game.slots.get(4).finish();
			}

			Game.refresh();
		}

		if (Game.cells[0].matches(9)) {
			if (!Game.slots.get(4).active) {
				Game.slots.get(4).queue.setIndex(0);
				Game.slots.get(13).enter();
				Game.slots.get(4).finish();
			}

			Game.refresh();
		}

		if (Game.cells[0].matches(10)) {
			if (!Game.slots.get(4).active) {
				Game.slots.get(4).queue.setIndex(0);
				Game.slots.get(14).enter();
				Game.slots.get(4).finish();
			}

			Game.refresh();
		}

		if (Game.cells[0].matches(11)) {
			if (!Game.slots.get(4).active) {
				Game.slots.get(4).queue.setIndex(0);
				Game.slots.get(15).enter();
				Game.slots.get(4).finish();
			}

			Game.refresh();
		}

		if (Game.cells[0].matches(12)) {
			if (!Game.slots.get(4).active) {
				Game.slots.get(4).queue.setIndex(0);
				Game.slots.get(16).enter();
				Game.slots.get(4).finish();
			}

			Game.refresh();
		}

		// The last case, 13, enters slot 17, which ends the run of slots 5 to 17.
		if (Game.cells[0].matches(13)) {
			if (!Game.slots.get(4).active) {
				Game.slots.get(4).queue.setIndex(0);
				Game.slots.get(17).enter();
				Game.slots.get(4).finish();
			}

			Game.refresh();
		}

	}

	public final void release() {
		super.release();
	}
}
