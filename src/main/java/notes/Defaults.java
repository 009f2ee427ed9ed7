package notes;

import db.DbTransacter;

public interface Defaults extends DbTransacter {
    int START = begin();

    static int begin() {
        return 0;
    }
}
