package u4;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.TransacterImpl;
import com.squareup.sqldelight.db.SqlDriver;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * SQLDelight's TransacterImpl under the short name the rebuilt queries extend: E is notifyQueries,
 * D is createArguments.
 */
public abstract class e_2 extends TransacterImpl {
    public e_2(SqlDriver driver) {
        super(driver);
    }

    protected final void E(int identifier, Function0<? extends List<? extends Query<?>>> queries) {
        notifyQueries(identifier, queries);
    }

    protected final String D(int count) {
        return createArguments(count);
    }
}
