/*
 * Shows backup files as RecyclerView rows. submitFiles diffs the current list against the new one
 * with BackupDiffCallback, swaps the list, then dispatches the changes so that only affected rows
 * rebind. onCreateViewHolder inflates a row and FileViewHolder looks up its views once.
 * onBindViewHolder fills the row from the file's BackupData in one of three cases (supported
 * version, unsupported version, no data) and attaches click and long-click handlers that report
 * the bound file to the FileRowCallback passed at construction.
 */
package backup;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.backup.BackupData;
import app.backup.BackupFile;
import app.backup.BackupVersions;
import app.util.UiHelper;
import app.util4.AppUtilsKt;

import com.alrevex.privatenote.R;

import java.text.DecimalFormat;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class BackupFileAdapter extends RecyclerView.Adapter {
    public final FileRowCallback listener;
    /**
     * Starts as the empty list so getItemCount is 0 until the first submitFiles.
     */
    public List<? extends BackupFile> files;

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileViewHolder fileHolder = (FileViewHolder) holder;
        Intrinsics.checkNotNullParameter(fileHolder, "");
        BackupFile file = this.files.get(position);
        // Handlers are rebuilt on every bind so that they capture the file now at this position,
        // since a recycled holder shows different files over time.
        UiHelper.setOnClick(fileHolder.mainLayout, new FileClickAction(this, file));
        fileHolder.mainLayout.setOnLongClickListener(new FileLongClickListener(this, file));
        BackupData data = file.data;
        if (data != null) {
            // The state icon is visible only when the backup has a witness value.
            AppUtilsKt.setVisibility(fileHolder.stateIcon, data.getWitness() != null);
            fileHolder.dateText.setText(UiHelper.formatDateTime(data.getDateInMillis(), true));
            // Counts and size are shown only for versions listed in BackupVersions.SUPPORTED;
            // other versions get the obsolete branch.
            if (ArraysKt.contains(BackupVersions.SUPPORTED, data.getVersion())) {
                fileHolder.dataText.setText("nb notes: " + data.getNbNotes() + " - nb labels: " + data.getNbLabels());
                TextView sizeView = fileHolder.sizeText;
                long size = data.getSize();
                // Above 1,000,000 the size is divided by 1e6 and printed with at most one decimal,
                // e.g. 2,460,000 gives "2.5". Above 1000 it is divided by 1000, e.g. 1500 gives
                // "1.5". At 1000 or less the raw number is printed. The empty string appended adds
                // no unit.
                sizeView.setText(size > 1000000L
                        ? Intrinsics.stringPlus(new DecimalFormat("#.#").format(size / 1.0E6F), "")
                        : (1000L < size ? Intrinsics.stringPlus(new DecimalFormat("#.#").format(size / 1000.0F), "") : size + ""));
                // Copies dataText's flags onto dateText, which drops a strike-through left on a
                // recycled holder that last showed an unsupported backup; dataText never gets that
                // flag here.
                fileHolder.dateText.setPaintFlags(fileHolder.dataText.getPaintFlags());
            } else {
                fileHolder.dataText.setText("Obsolete version");
                // Cleared so that a recycled row does not keep an earlier backup's size.
                fileHolder.sizeText.setText(null);
                // strike through the date of an unsupported backup
                fileHolder.dateText.setPaintFlags(fileHolder.dataText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            // A file with no data hides the icon and shows placeholder text in place of its date
            // and details.
            AppUtilsKt.setGone(fileHolder.stateIcon);
            fileHolder.dateText.setText("Unknown");
            fileHolder.dataText.setText("Obsolete file");
            fileHolder.sizeText.setText(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.backup_file_row, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026_file_row, parent, false)");
        return new FileViewHolder(view);
    }

    public final void submitFiles(List<? extends BackupFile> files) {
        Intrinsics.checkNotNullParameter(files, "files");
        // The diff must run while this.files still holds the old list, since the callback reads
        // both lists by position; detectMoves is true.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new BackupDiffCallback(this.files, files), true);
        // Swapped before dispatching so that rebinds triggered by the dispatch read the new list.
        this.files = files;
        diff.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
    }

    public BackupFileAdapter(FileRowCallback listener) {
        this.listener = listener;
        this.files = EmptyList.INSTANCE;
    }

    /**
     * Caches the row's five views; each cast fails with ClassCastException if the layout gives
     * that id a different view type.
     */
    public static final class FileViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateText;
        public final TextView dataText;
        public final TextView sizeText;
        public final ImageView stateIcon;
        public final LinearLayout mainLayout;

        public FileViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNull(view.getContext());
            View main = view.findViewById(R.id.main);
            Intrinsics.checkNotNullExpressionValue(main, "view.findViewById(R.id.main)");
            this.mainLayout = (LinearLayout) main;
            View child = view.findViewById(R.id.backup_state);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.backup_state)");
            this.stateIcon = (ImageView) child;
            child = view.findViewById(R.id.backup_date);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.backup_date)");
            this.dateText = (TextView) child;
            child = view.findViewById(R.id.backup_data);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.backup_data)");
            this.dataText = (TextView) child;
            child = view.findViewById(R.id.backup_size);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.backup_size)");
            this.sizeText = (TextView) child;
        }
    }
}
