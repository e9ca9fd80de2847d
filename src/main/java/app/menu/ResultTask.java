/*
 * Menu block that routes onward after a result. Both checkResult and update select page 0 and
 * reset slot 19. They then re-enter slot 38 when the page mode is 2, and slot 3 otherwise.
 */
package app.menu;

public final class ResultTask extends MenuBlock {
	public ResultTask(int x, int y, int width, int height, int size, int layer, int frameCount, Engine engine) {
		// Every parameter is ignored, and size 104 equals 26 * 4. This block passes 3 where the
		// bonus blocks pass 2.
		super(1584, 583, 26, 4, 104, 1, 3, engine, null);

	}

	@Override public final void checkResult() {
		Game.pageState.setPage(0);
		if (Game.pageState.mode == 2) {
			Game.slots.get(19).reset();
			if (Game.slots.get(38).active) Game.slots.get(38).deactivate();
			Game.slots.get(38).enter();
			return;
		}

		// Because of the return above, this is reached only when mode is not 2, so the test always
		// passes here.
		if (Game.pageState.mode != 2) {
			Game.slots.get(19).reset();
			if (Game.slots.get(3).active) Game.slots.get(3).deactivate();
			Game.slots.get(3).enter();
		}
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
		if (Game.pageState.mode == 2) {
			Game.slots.get(19).reset();
			if (Game.slots.get(38).active) Game.slots.get(38).deactivate();
			Game.slots.get(38).enter();
			return;
		}

		// The same early return makes this test always true when reached, as in checkResult.
		if (Game.pageState.mode != 2) {
			Game.slots.get(19).reset();
			if (Game.slots.get(3).active) Game.slots.get(3).deactivate();
			Game.slots.get(3).enter();
		}
	}

	public final void release() {
		super.release();
	}
}
