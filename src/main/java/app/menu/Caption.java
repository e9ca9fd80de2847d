/*
 * Holds public text and a count that callers set directly; the two-argument constructor sets only
 * the text.
 */
package app.menu;

public final class Caption {
	public String text;
	public int count;

	private int priority;
	private Owner owner;

	public Caption(Owner owner) {
	}

	public Caption(Owner owner, String text) {
		this.text = text;
	}
}
