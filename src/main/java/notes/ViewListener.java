/*
 * Item callbacks: a click with its view and position, and selection by id.
 */
package notes;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewListener {
    void onItemClick(@NonNull View view, int position);
    void onItemSelected(int id);
}
