/*
 * Binds a list of (Label, count) pairs to rows inflated from label_row, tinting the icon, name and
 * count with the label's colour. Each row hides its menu and select buttons. A tap on a row goes
 * to a ClickHandler built from the holder, this adapter and the bound pair.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alrevex.privatenote.R;
import kotlin.Pair;
import app.util4.AppUtilsKt;
import app.label.Label;
import app.labels.LabelAdapter.LabelViewHolder;
import notes.ViewListener;
import app.util.UiHelper;

import java.util.List;

public final class LabelAdapter extends RecyclerView.Adapter {
    /**
     * Public and replaceable, and read directly by getItemCount and onBindViewHolder; a caller
     * that swaps or edits it must notify the adapter itself, as RecyclerView requires.
     */
    public List<Pair<Label, Integer>> items;
    public final ViewListener listener;

    public LabelAdapter(List<Pair<Label, Integer>> list, ViewListener viewListener) {
        this.items = list;
        this.listener = viewListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params resolve against it.
        View row = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.label_row, viewGroup, false);
        return new LabelViewHolder(row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LabelViewHolder labelViewHolder = (LabelViewHolder) viewHolder;
        Pair<Label, Integer> labelCount = this.items.get(i);
        Context context = labelViewHolder.context;
        labelViewHolder.nameText.setText(labelCount.getFirst().name);
        labelViewHolder.countText.setText(String.valueOf(labelCount.getSecond().intValue()));
        labelViewHolder.colorImage.setColorFilter(labelCount.getFirst().color);
        labelViewHolder.nameText.setTextColor(labelCount.getFirst().color);
        labelViewHolder.countText.setTextColor(labelCount.getFirst().color);
        // A label id of -1 gets the border icon and no count
        if (labelCount.getFirst().id == -1) {
            labelViewHolder.colorImage.setImageDrawable(context.getDrawable(R.drawable.ic_label_border));
            AppUtilsKt.setGone(labelViewHolder.countText);
        } else {
            // The else branch must restore the filled icon and show the count again, because a
            // recycled holder last bound to a -1 row would otherwise keep them hidden.
            labelViewHolder.colorImage.setImageDrawable(context.getDrawable(R.drawable.ic_label));
            AppUtilsKt.setVisible(labelViewHolder.countText);
        }
        // Both buttons are hidden on every bind, so a row here offers only the tap handled below.
        AppUtilsKt.setGone(labelViewHolder.menuButton);
        AppUtilsKt.setGone(labelViewHolder.selectButton);
        UiHelper.setOnClick(labelViewHolder.rowLayout, new ClickHandler(labelViewHolder, this, labelCount));
    }
}
