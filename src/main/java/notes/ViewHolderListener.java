/*
 * Extends ViewListener with a long-click callback carrying the view and position.
 */
package notes;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewHolderListener extends ViewListener {
    void onItemLongClick(@NonNull View view, int position);
}
