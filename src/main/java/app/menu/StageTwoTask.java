/*
 * Menu block that maps the value in cells[1] to one of slots 20 to 33, with slot 19 as the gate.
 * While slot 19 is inactive, a matching branch resets its queue index to 0, enters the chosen slot
 * and finishes slot 19. Each matching branch refreshes either way. checkResult clears all slots,
 * and slot 19 is also the slot ResultTask resets.
 */
package app.menu;

public final class StageTwoTask extends MenuBlock {

	public StageTwoTask(int x, int y, int width, int height, int size, int layer, int frameCount, Engine engine) {
		// Every parameter is ignored, and size 15730 equals 242 * 65.
		super(1495, 835, 242, 65, 15730, 1, 3, engine, null);

	}

	@Override public final void checkResult() {
		// checkResult only clears the slots and leaves slot 19 and cells[1] as they are.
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

		// Unlike StageOneTask the upper bound here is 15.0; the atMost(1.0) or atLeast(15.0) case
		// enters slot 20.
		if (Game.cells[1].atMost(1.0) || Game.cells[1].atLeast(15.0)) {
			if (!Game.slots.get(19).active) {


				Game.slots.get(19).queue.setIndex(0);
				Game.slots.get(20).enter();
				Game.slots.get(19).finish();

			}
			// Refresh runs whether or not slot 19 was inactive.
			Game.refresh();
		}

		// Each value n from 2 to 13 enters slot n + 18; for example, a cell matching 9 enters slot
		// 28.
		if (Game.cells[1].matches(2)) {
			if (!Game.slots.get(19).active) {
				Game.slots.get(19).queue.setIndex(0);
				Game.slots.get(21).enter();
				Game.slots.get(19).finish();
			}
			Game.refresh();
		}

		if (Game.cells[1].matches(3)) {
			if (!Game.slots.get(19).active) {
				Game.slots.get(19).queue.setIndex(0);
				Game.slots.get(22).enter();
				Game.slots.get(19).finish();
			}
			Game.refresh();
		}

		if (Game.cells[1].matches(4)) {
			if (!Game.slots.get(19).active) {
				Game.slots.get(19).queue.setIndex(0);
				Game.slots.get(23).enter();
				Game.slots.get(19).finish();
			}
			Game.refresh();
		}

		if (Game.cells[1].matches(5)) {
			if (!Game.slots.get(19).active) {
				Game.slots.get(19).queue.setIndex(0);
				Game.slots.get(24).enter();
				Game.slots.get(19).finish();
			}
			Game.refresh();
		}

		if (Game.cells[1].matches(6)) {
			if (!Game.slots.get(19).active) {
				Game.slots.get(19).queue.setIndex(0);
				Game.slots.get(25).enter();
				Game.slots.get(19).finish();
			}
			Game.refresh();
		}

		if (Game.cells[1].matches(7)) {
			if (!Game.slots.get(19).active) {
				Game.slots.get(19).queue.setIndex(0);
				Game.slots.get(26).enter();
				Game.slots.get(19).finish();
			}
			Game.refresh();
		}

		if (Game.cells[1].matches(8)) {
			if (!Game.slots.get(19).active) {
				Game.slots.get(19).queue.setIndex(0);
				Game.slots.get(27).enter();
				Game.slots.get(19).finish();
			}
			Game.refresh();
		}

		if (Game.cells[1].matches(9)) {
			if (!Game.slots.get(19).active) {
				Game.slots.get(19).queue.setIndex(0);
				Game.slots.get(28).enter();
				Game.slots.get(19).finish();
			}
			Game.refresh();
		}

		if (Game.cells[1].matches(10)) {
			if (!Game.slots.get(19).active) {
				Game.slots.get(19).queue.setIndex(0);
				Game.slots.get(29).enter();
				Game.slots.get(19).finish();
			}
			Game.refresh();
		}

		if (Game.cells[1].matches(11)) {
			if (!Game.slots.get(19).active) {
				Game.slots.get(19).queue.setIndex(0);
				Game.slots.get(30).enter();
				Game.slots.get(19).finish();
			}
			Game.refresh();
		}

		if (Game.cells[1].matches(12)) {
			if (!Game.slots.get(19).active) {
				Game.slots.get(19).queue.setIndex(0);
				Game.slots.get(31).enter();
				Game.slots.get(19).finish();
			}
			Game.refresh();
		}

		if (Game.cells[1].matches(13)) {
			if (!Game.slots.get(19).active) {
				Game.slots.get(19).queue.setIndex(0);
				Game.slots.get(32).enter();
				Game.slots.get(19).finish();
			}
			Game.refresh();
		}

		// This test runs after the first block even when that block matched, since these are
		// separate ifs. Slot 33 is entered only if slot 19 is inactive at this point.
		if (Game.cells[1].atLeast(14.0)) {
			if (!Game.slots.get(19).active) {
				Game.slots.get(19).queue.setIndex(0);
				Game.slots.get(33).enter();
				Game.slots.get(19).finish();
			}
			Game.refresh();
		}

	}

	public final void release() {
		super.release();
	}
}
