package ui;

import android.view.View;

import app.dialog.DevToolDialog;
import app.dialog.LabelChooseDialog;
import app.dialog.NavDialog;
import app.labels.LabelAdapter;
import app.search.SearchFragment;
import app.settings.BaseFragment;

import com.alrevex.privatenote.core.MainActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class for several click targets. kind is set by the constructor matching the
 * target's type and selects the branch in onClick.
 */
public final class ClickHandler implements android.view.View.OnClickListener
{
	public final Object target;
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
	public final void onClick(View p1)
	{
		
		switch(kind){
			case 0:
				Function1 tmp0 = (Function1) target;
				Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
				// The clicked view is passed straight to the function.
				tmp0.invoke(p1);
				break;
			case 1:
				final DevToolDialog _this = ((DevToolDialog) target);
				Intrinsics.checkNotNullParameter(_this, "this$0");
				_this.dismiss();
				break;
			case 2:
				LabelChooseDialog _this2 = (LabelChooseDialog) target;
				Intrinsics.checkNotNullParameter(_this2, "this$0");
				_this2.dismiss();
				break;
			case 3:
				NavDialog _this3 = (NavDialog) target;
				Intrinsics.checkNotNullParameter(_this3, "this$0");
				_this3.dismiss();
				break;
			case 4:
				final LabelAdapter.LabelViewHolder v = (LabelAdapter.LabelViewHolder) this.target;

				Intrinsics.checkNotNullParameter(v, "$v");
				// A row click behaves like a click on the holder's select button.
				v.selectButton.performClick();
				break;
			// Handles kind 5, the SearchFragment target; any unmatched kind also lands here.
			default:
				BaseFragment _this5 = (SearchFragment) target;
				Intrinsics.checkNotNullParameter(_this5, "this$0");
				((MainActivity) _this5.getHostActivity()).popBackStackOrFinish();
				break;
		}
		
	}
	
}
