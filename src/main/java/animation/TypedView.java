/*
 * Marker interface with no methods, parameterized by a View subtype.
 */
package animation;

import android.view.View;

public interface TypedView<T extends View> {
	
	
}
