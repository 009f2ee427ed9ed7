/*
 * Adapts a Kotlin function to Toolbar menu clicks; the function's result, which must be a non-null
 * Boolean, tells the toolbar whether the click was handled.
 */
package ui;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class MenuClickListener implements Toolbar.OnMenuItemClickListener
{
	public final Function1 listener;

	public MenuClickListener(Function1 listener)
	{
		this.listener = listener;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item)
	{
		Intrinsics.checkNotNullParameter(listener, "$tmp0");
		return ((Boolean) listener.invoke(item)).booleanValue();
	}
}
