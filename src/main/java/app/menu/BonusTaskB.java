/*
 * Menu block whose update clears the shared slots, starts slots 35 to 37 and enters slot 37. It
 * then refreshes, selects page 2 with 8 and flags the page state ready.
 */
package app.menu;

public final class BonusTaskB extends MenuBlock {


	public BonusTaskB(int x, int y, int width, int height, int size, int layer, int frameCount, Engine engine) {
		// Every parameter is ignored, and size 3584 equals 896 * 4.
		super(311, 475, 896, 4, 3584, 1, 2, engine, null);
	}

	@Override public final void checkResult() {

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

		// An exception from startRange is discarded, so the steps below still run.
		try { Game.slots.startRange(35, 37); }
		catch (Exception e) {}

		Game.slots.get(37).enter();

		Game.refresh();

		Game.pageState.setPage(2, 8);
		Game.pageState.ready = true;
	}

	public final void release() {
		super.release();
	}
}
