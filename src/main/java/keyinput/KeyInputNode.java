/*
 * A node that receives key events in a preview pass and in a main pass, each of which returns a
 * boolean.
 */
package keyinput;

import android.view.KeyEvent;

public interface KeyInputNode extends androidx.compose.ui.node.f_2 {
	boolean onPreviewKeyEvent(KeyEvent keyEvent);
	boolean onKeyEvent(KeyEvent keyEvent);
}
