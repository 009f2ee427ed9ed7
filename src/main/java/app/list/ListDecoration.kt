package app.list

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** The divider between the rows of a vertical list. */
class ListDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
