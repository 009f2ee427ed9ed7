package app.label;

import app.data.AppServices;
import app.db.LabelEntity;

public final class LabelSaveTransaction extends s5.i_2 implements r5.l_2 {
    public final Label label;

    public LabelSaveTransaction(Label label) {
        super(1);
        this.label = label;
    }

    @Override
    public Object p(Object obj) {
        t1.d_2.d((u4.f_2) obj, "$this$transactionWithResult");
        // Positive ids are treated as existing labels and upserted; zero or negative ids go
        // through insert.
        if (this.label.id > 0) {
            AppServices.labelRepo.upsert(new LabelEntity(this.label.id, this.label.name, this.label.color));
        } else {
            AppServices.labelRepo.insert(new LabelEntity(this.label.id, this.label.name, this.label.color));
        }
        // The long insert result is narrowed to int.
        return Integer.valueOf((int) ((Number) AppServices.syncCache.prepare().executeInsert()).longValue());
    }
}
