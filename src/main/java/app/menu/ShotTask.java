/*
 * Menu block whose update clears the shared slots, starts slot 0 and sets cells[0] to 1.0. It then
 * refreshes, opens page 1 with 0 and flags ready; checkResult only clears the slots.
 */
package app.menu;

public final class ShotTask extends MenuBlock {
	public ShotTask(int x, int y, int width, int height, int size, int layer, int frameCount, Engine engine) {
		// Every parameter is ignored, and size 25024 equals 391 * 64.
		super(734, 836, 391, 64, 25024, 1, 3, engine, null);

	}

	@Override public final void checkResult() {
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

		Game.slots.clear();
		try {
			Game.slots.start(0);
		}
		catch (Exception e) {}

		// StageOneTask reads cells[0] to choose which slot to enter.
		Game.cells[0].value = 1.0;

		Game.refresh();

		Game.pageState.setPage(1, 0);
		Game.pageState.ready = true;
	}

	public final void release() {
		super.release();
	}
}
