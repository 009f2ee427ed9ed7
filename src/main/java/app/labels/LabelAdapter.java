/*
 * Binds an array of label/count pairs to RecyclerView rows and forwards row gestures to a
 * ViewHolderListener. onCreateViewHolder inflates a row and caches its views in LabelViewHolder.
 * onBindViewHolder reads the pair at the position and the shared selection set from state on every
 * bind, so both must be current before a rebind is requested. Whether the selection is empty
 * switches each row between a menu-button mode and a checkbox mode, and small listener objects
 * capture the adapter and the bound label.
 */
package app.labels;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ui.ViewModelKey;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.Pair;

import app.label.Label;
import app.util.UiHelper;
import app.util4.AppUtilsKt;
import com.alrevex.privatenote.R;
import notes.ViewHolderListener;
import ui.ClickHandler;
import kotlin.jvm.internal.Intrinsics;

public final class LabelAdapter extends RecyclerView.Adapter {
    /**
     * The listener objects read this field when a click happens, not when the row is bound, so
     * replacing it also affects rows that are already bound.
     */
    public ViewHolderListener listener;
    // items holds the label/count pairs, getSelection() the ids of the selected labels
    public final ViewModelKey state;

    public LabelAdapter(ViewHolderListener viewHolderListener, ViewModelKey state) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.listener = viewHolderListener;
        this.state = state;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the state's items, which must be a Pair array or this cast
        // throws.
        return ((Pair[]) this.state.items).length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LabelViewHolder labelViewHolder = (LabelViewHolder) holder;
        Intrinsics.checkNotNullParameter(labelViewHolder, "v");
        // Any selected id puts every row into selection mode. For example, selection {4} makes
        // label 9 show a checkbox instead of its menu button.
        boolean selectionMode = !this.state.getSelection().isEmpty();
        Pair[] labelCounts = (Pair[]) this.state.items;
        Pair labelCount = labelCounts[position];
        Label label = (Label) labelCount.getFirst();
        int intValue = ((Number) labelCount.getSecond()).intValue();
        Context context = labelViewHolder.context;
        labelViewHolder.nameText.setText(label.name);
        labelViewHolder.countText.setText(String.valueOf(intValue));
        labelViewHolder.colorImage.setColorFilter(label.color);
        labelViewHolder.nameText.setTextColor(label.color);
        labelViewHolder.countText.setTextColor(label.color);
        // Id -1 gets the outlined icon and no count. Every other id gets the filled icon, and its
        // count is made visible again, which a recycled row needs after it has shown a -1 label.
        if (label.id == -1) {
            labelViewHolder.colorImage.setImageDrawable(context.getDrawable(R.drawable.ic_label_border));
            AppUtilsKt.setGone(labelViewHolder.countText);
        } else {
            labelViewHolder.colorImage.setImageDrawable(context.getDrawable(R.drawable.ic_label));
            AppUtilsKt.setVisible(labelViewHolder.countText);
        }
        // Exactly one of the menu button and the checkbox is visible in each row.
        AppUtilsKt.setVisibility(labelViewHolder.menuButton, !selectionMode);
        AppUtilsKt.setVisibility(labelViewHolder.selectButton, selectionMode);
        // Listeners are set on each bind because rows are recycled and each listener holds the
        // label of this bind. An old listener left in place would act on a different label.
        if (!selectionMode) {
            UiHelper.setOnClick(labelViewHolder.menuButton, new LabelMenuButtonAction(this, label));
            UiHelper.setOnClick(labelViewHolder.rowLayout, new LabelRowClickAction(labelViewHolder, this, label));
            labelViewHolder.rowLayout.setOnLongClickListener(new LabelLongClickListener(labelViewHolder, this, label));
        } else {
            boolean contains = this.state.getSelection().contains(Integer.valueOf(label.id));
            // The checkbox is checked only when this label's id is in the selection.
            labelViewHolder.selectButton.setChecked(contains);
            labelViewHolder.rowLayout.setOnClickListener(new ClickHandler(labelViewHolder));
            labelViewHolder.selectButton.setOnClickListener(new LabelClickListener(this, label));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.label_row, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "v");
        return new LabelViewHolder(view);
    }

    /**
     * Looks up the row's views once, so binds only set values. Each lookup is checked for null and
     * then cast, so the layout must contain these ids with these view types.
     */
    public static final class LabelViewHolder extends RecyclerView.ViewHolder {
        public final TextView countText;
        public final ImageView colorImage;
        public Context context;
        public final TextView nameText;
        public final ImageButton menuButton;
        public final CheckBox selectButton;
        public final LinearLayout rowLayout;

        public LabelViewHolder(View view) {
            super(view);
            Context context = view.getContext();
            Intrinsics.checkNotNull(context);
            this.context = context;
            View nameView = view.findViewById(R.id.name_txt);
            Intrinsics.checkNotNullExpressionValue(nameView, "view.findViewById(R.id.name_txt)");
            this.nameText = (TextView) nameView;
            View countView = view.findViewById(R.id.count_txt);
            Intrinsics.checkNotNullExpressionValue(countView, "view.findViewById(R.id.count_txt)");
            this.countText = (TextView) countView;
            View colorView = view.findViewById(R.id.color_img);
            Intrinsics.checkNotNullExpressionValue(colorView, "view.findViewById(R.id.color_img)");
            this.colorImage = (ImageView) colorView;
            View menuView = view.findViewById(R.id.menu_button);
            Intrinsics.checkNotNullExpressionValue(menuView, "view.findViewById(R.id.menu_button)");
            this.menuButton = (ImageButton) menuView;
            View selectView = view.findViewById(R.id.select_button);
            Intrinsics.checkNotNullExpressionValue(selectView, "view.findViewById(R.id.select_button)");
            this.selectButton = (CheckBox) selectView;
            View mainView = view.findViewById(R.id.main);
            Intrinsics.checkNotNullExpressionValue(mainView, "view.findViewById(R.id.main)");
            this.rowLayout = (LinearLayout) mainView;
        }
    }
}
