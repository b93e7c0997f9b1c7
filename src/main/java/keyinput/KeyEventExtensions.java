/*
 * Adapts an Android KeyEvent into a key value, an event type, a Unicode character and
 * modifier-state queries.
 */
package keyinput;

import android.view.KeyEvent;

public abstract class KeyEventExtensions {

	/**
	 * Passes the platform key code through KeyMapper.fromKeyCode to get a long key value.
	 */
	public static final long toKey(KeyEvent $this) {
		return KeyMapper.fromKeyCode($this.getKeyCode());
	}

	public static final int getKeyEventType(KeyEvent $this) {
		// 0 = ACTION_DOWN, 1 = ACTION_UP
		switch ($this.getAction()) {
			case 0:
				return KeyEventType.Companion.getKeyDown();
			case 1:
				return KeyEventType.Companion.getKeyUp();
			// Any other action, such as ACTION_MULTIPLE, maps to the Other type.
			default:
				return KeyEventType.Companion.getOther();
		}
	}

	public static final int getUnicodeCharacter(KeyEvent $this) {
		return $this.getUnicodeChar();
	}

	public static final boolean isAltPressed(KeyEvent $this) {
		return $this.isAltPressed();
	}

	public static final boolean isCtrlPressed(KeyEvent $this) {
		return $this.isCtrlPressed();
	}

	public static final boolean isShiftPressed(KeyEvent $this) {
		return $this.isShiftPressed();
	}

}
