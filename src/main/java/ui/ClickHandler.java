/*
 * One click listener class for several screens. Each constructor stores its target and a kind
 * number, and onClick switches on that number to cast the target back and act on it. It either
 * calls a function, dismisses a dialog, clicks a holder's select button or leaves the search
 * screen.
 */
package ui;

import android.view.View;

import app.dialog.DevToolDialog;
import app.dialog.LabelChooseDialog;
import app.dialog.NavDialog;
import app.labels.LabelAdapter;
import app.search.SearchFragment;

import com.alrevex.privatenote.core.MainActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements android.view.View.OnClickListener
{
	public final Object target;
	/**
	 * Kind numbers pair each constructor with one switch branch; changing one without the other
	 * makes the cast in onClick fail.
	 */
	public final int kind;

	public ClickHandler(SearchFragment searchFragment)
	{
		kind = 5;
		this.target = searchFragment;
	}

	public ClickHandler(Function1 listener)
	{
		kind = 0;
		this.target = listener;
	}

	public ClickHandler(LabelChooseDialog labelChooseDialog)
	{
		kind = 2;
		this.target = labelChooseDialog;
	}

	public ClickHandler(NavDialog navDialog)
	{
		kind = 3;
		this.target = navDialog;

	}

	public ClickHandler(LabelAdapter.LabelViewHolder labelViewHolder)
	{
		kind = 4;
		this.target = labelViewHolder;
	}

	public ClickHandler(DevToolDialog devToolDialog)
	{
		kind = 1;
		this.target = devToolDialog;
	}

	@Override
	public final void onClick(View view)
	{
		
		switch(kind){
			case 0:
				Function1 listener = (Function1) target;
				Intrinsics.checkNotNullParameter(listener, "$tmp0");
				listener.invoke(view);
				break;
			case 1:
				final DevToolDialog devToolDialog = ((DevToolDialog) target);
				Intrinsics.checkNotNullParameter(devToolDialog, "this$0");
				devToolDialog.dismiss();
				break;
			case 2:
				LabelChooseDialog labelChooseDialog = (LabelChooseDialog) target;
				Intrinsics.checkNotNullParameter(labelChooseDialog, "this$0");
				labelChooseDialog.dismiss();
				break;
			case 3:
				NavDialog navDialog = (NavDialog) target;
				Intrinsics.checkNotNullParameter(navDialog, "this$0");
				navDialog.dismiss();
				break;
			case 4:
				final LabelAdapter.LabelViewHolder holder = (LabelAdapter.LabelViewHolder) this.target;

				Intrinsics.checkNotNullParameter(holder, "$v");
				// Forwards the click to the holder's select button so the button's own click
				// handling runs.
				holder.selectButton.performClick();
				break;
			default:
				// Kind 5 reaches this default branch; the host activity must be a MainActivity or
				// the cast throws.
				SearchFragment searchFragment = (SearchFragment) target;
				Intrinsics.checkNotNullParameter(searchFragment, "this$0");
				((MainActivity) searchFragment.getHostActivity()).popBackStackOrFinish();
				break;
		}
		
	}
	
}
