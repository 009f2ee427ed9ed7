package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.q_2;
import androidx.recyclerview.widget.v_2;

import com.alrevex.privatenote.R;
import core.LabelCount;
import app.util4.AppUtilsKt;
import app.label.Label;
import labellist.LabelListAdapter;
import notes.ViewListener;
import app.util.UiHelper;

import java.util.List;

/**
 * Lists labels with their counts in the shared LabelViewHolder row, with the menu and select
 * buttons hidden.
 */
public final class LabelAdapter extends v_2 {
    public List<LabelCount<Label, Integer>> items;
    public final ViewListener listener;

    public LabelAdapter(List<LabelCount<Label, Integer>> list, ViewListener viewListener) {
        super(new q_2.e_2<LabelCount<? extends Label, ? extends Integer>>() {});
        this.items = list;
        this.listener = viewListener;
    }

    @Override
    public int a() {
        return this.items.size();
    }

    @Override
    public RecyclerView.a0_2 f(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.label_row, viewGroup, false);
        return new LabelListAdapter.LabelViewHolder(inflate);
    }

    @Override
    public void e(RecyclerView.a0_2 viewHolder, int i) {
        LabelListAdapter.LabelViewHolder labelViewHolder = (LabelListAdapter.LabelViewHolder) viewHolder;
        // first is the Label and second is its count.
        LabelCount<Label, Integer> labelCount = this.items.get(i);
        Context context = labelViewHolder.context;
        labelViewHolder.nameText.setText(((Label) labelCount.first).name);
        labelViewHolder.countText.setText(String.valueOf(((Number) labelCount.second).intValue()));
        labelViewHolder.colorImage.setColorFilter(((Label) labelCount.first).color);
        labelViewHolder.nameText.setTextColor(((Label) labelCount.first).color);
        labelViewHolder.countText.setTextColor(((Label) labelCount.first).color);
        // A label id of -1 gets the border icon and no count
        if (((Label) labelCount.first).id == -1) {
            labelViewHolder.colorImage.setImageDrawable(context.getDrawable(R.drawable.ic_label_border));
            AppUtilsKt.setGone(labelViewHolder.countText);
        }
        // Hidden on every row, so a row click is the only action left.
        AppUtilsKt.setGone(labelViewHolder.menuButton);
        AppUtilsKt.setGone(labelViewHolder.selectButton);
        // A new handler on each bind captures this row's label rather than one left from a
        // recycled holder.
        UiHelper.setOnClick(labelViewHolder.rowLayout, new ClickHandler(labelViewHolder, this, labelCount));
    }
}
