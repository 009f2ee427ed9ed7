/*
 * Transacter extension with a constant START, initialised to 0 through begin().
 */
package notes;

import com.squareup.sqldelight.Transacter;

public interface Defaults extends Transacter {
    int START = begin();

    static int begin() {
        return 0;
    }
}
