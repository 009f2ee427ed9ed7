package notes;

import db.DbQuery;
import db.DbTransacter;

public interface NoteStore extends DbTransacter {
    DbQuery<Long> getTimestamp();

    void clear();
}
