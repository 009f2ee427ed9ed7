/*
 * Runs the backup screen: three lists (backups in storage, backups in the cloud, and revert
 * points), each rendered from its own view model state flow by a matching render method. Row taps
 * open confirmation dialogs that carry a FileResult; accept() turns that result into a BackupTask
 * on BackupController. Picking or creating a document goes through activity results with request
 * codes 15 and 16, and onActivityResult enqueues the matching task. A LoadingDialog built in
 * onViewCreated mirrors every BackupProgress emission until onDestroyView dismisses it.
 */
package backup

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import ui.ViewModelKey
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.backup.BackupFile
import app.backup.BackupState
import app.backup.RowStyles
import app.util.setOnClick
import app.dialog.DialogRequest
import app.settings.BaseFragment
import app.loading.LoadingDialog
import app.login.GoogleAuthManager.INSTANCE as GoogleAuthManager
import app.login.LoginKey
import app.progress.BackupProgress
import settings.BackupEncryptionPreference.INSTANCE as BackupEncryptionPreference
import settings.NoteFilePreference.INSTANCE as NoteFilePreference
import settings.PopupMenuPositionPreference.INSTANCE as PopupMenuPositionPreference
import app.util4.addExpandArrow
import app.util4.setEndIcon
import app.util4.setGone
import app.util4.setVisible
import com.alrevex.privatenote.R
import com.alrevex.privatenote.core.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import theme2.FileAccess
import ui.Consumer
import ui.ViewModelHolder
import backup.BackupController.INSTANCE as BackupController

/**
 * Implements Consumer so that dialog results shown with this fragment as target come back through
 * accept.
 */
internal class BackupScreen : BaseFragment(R.layout.screen_backup), ViewModelHolder<BackupListViewModel>, Consumer {

	/**
	 * The helpers take the screen as a parameter rather than using this, so they can be called
	 * from the anonymous row callbacks.
	 */
	companion object {
		/**
		 * onRestore and onDelete are handed to MenuItemClickListener for the items of
		 * popup_menu_backup. The menu gravity follows PopupMenuPositionPreference.
		 */
		private fun showPopupMenu(screen: BackupScreen, anchor: View, onRestore: () -> Unit, onDelete: () -> Unit) {
			val ctx = ContextThemeWrapper(screen.activity, R.style.PopupMenu)
			PopupMenu(ctx, anchor, PopupMenuPositionPreference.gravity).apply {
				menuInflater.inflate(R.menu.popup_menu_backup, menu)
				setOnMenuItemClickListener(MenuItemClickListener(onRestore, onDelete))
				show()
			}
		}

		/**
		 * The CloudFileResult put into the request is the object accept later matches on to start
		 * a cloud restore.
		 */
		private fun showImportWarning(screen: BackupScreen, cloudFile: BackupFile.Cloud) =
			screen.getHostActivity().showDialogFragment(screen, DialogRequest(
				result = CloudFileResult(cloudFile),
				title = screen.getString(R.string.title_import_warning),
				message = screen.getString(R.string.warning_import),
				positiveButton = screen.getString(R.string.button_yes),
				negativeButton = screen.getString(R.string.button_no),
				cancelable = true
			))

		/**
		 * Uses the same texts as the cloud warning; only the result type differs, which is what
		 * makes accept start a storage restore instead.
		 */
		private fun showRestoreWarning(screen: BackupScreen, storageFile: BackupFile.Storage) =
			screen.getHostActivity().showDialogFragment(screen, DialogRequest(
				result = StorageFileResult(storageFile),
				title = screen.getString(R.string.title_import_warning),
				message = screen.getString(R.string.warning_import),
				positiveButton = screen.getString(R.string.button_yes),
				negativeButton = screen.getString(R.string.button_no),
				cancelable = true
			))
	}

	/**
	 * The declared-covariant type parameter lets accept test for any subtype with FileResult<*>
	 * and then read the file with its concrete type in each when branch.
	 */
	abstract class FileResult<out T: BackupFile>(val file: T)
	class CloudFileResult(file: BackupFile.Cloud): FileResult<BackupFile.Cloud>(file)
	class StorageFileResult(file: BackupFile.Storage): FileResult<BackupFile.Storage>(file)
	class RevertFileResult(file: BackupFile.Revert): FileResult<BackupFile.Revert>(file)

	/**
	 * Key used by ViewModelHolder to look up the shared BackupListViewModel for this fragment.
	 */
	private val viewModelKey = ViewModelKey(BackupListViewModel::class.java)
	override fun getViewModelKey() = viewModelKey
	fun getViewModel() = ViewModelHolder.ViewModelAccessor.getViewModel(this)
	fun refresh() { launch { refreshLayout() } }

	private val backupEncryptionStateLayout: LinearLayout by viewById(R.id.backup_encryption_state_layout)
	private val backupEncryptionStateTxt: TextView by viewById(R.id.backup_encryption_state_txt)
	private val backupEncryptionStateImg: ImageView by viewById(R.id.backup_encryption_state_img)

	private val restoreStorageView: RecyclerView by viewById(R.id.restore_storage_recycler_view)
	private val restoreCloudView: RecyclerView by viewById(R.id.restore_cloud_recycler_view)
	private val revertView: RecyclerView by viewById(R.id.revert_recycler_view)

	private val backupStorageTxt: TextView by viewById(R.id.backup_storage_txt)
	private val backupChosenTxt: TextView by viewById(R.id.backup_chosen_txt)
	private val backupCloudTxt: TextView by viewById(R.id.backup_cloud_txt)

	private val restoreStorageTxt: TextView by viewById(R.id.restore_storage_txt)
	private val restoreChosenTxt: TextView by viewById(R.id.restore_chosen_txt)
	private val restoreCloudTxt: TextView by viewById(R.id.restore_cloud_txt)

	private val restoreStorageStatus: TextView by viewById(R.id.restore_storage_status)
	private val restoreCloudStatus: TextView by viewById(R.id.restore_cloud_status)

	private val revertStatus: TextView by viewById(R.id.revert_status)
	private val revertTxt: TextView by viewById(R.id.revert_txt)

	private val infoTxt: TextView by viewById(R.id.info_txt)

	val main: SwipeRefreshLayout by viewById(R.id.main)

	/**
	 * Created in onViewCreated before the state collectors start, because every render method
	 * calls submitFiles on these.
	 */
	private lateinit var storageAdapter: BackupFileAdapter
	private lateinit var cloudAdapter: BackupFileAdapter
	private lateinit var restorationAdapter: BackupFileAdapter
	private lateinit var loadingDialog: LoadingDialog

	override fun getTitle(): CharSequence = getString(R.string.title_backup_fragment)

	@SuppressLint("SetTextI18n")
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		restoreStorageView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
		// The cast to Storage relies on this adapter only ever receiving the list from
		// renderStorageState.
		storageAdapter = BackupFileAdapter(
			object : FileRowCallback{
				override fun onFileClick(file: BackupFile) {
					showRestoreWarning(this@BackupScreen, file as BackupFile.Storage)
				}

				// Long press offers restore, which goes through the same warning as a tap, or
				// delete, which runs deleteBackupFile on the IO dispatcher without a confirmation.
				override fun onFileLongClick(anchor: View, file: BackupFile) = showPopupMenu(this@BackupScreen, anchor,
						{ showRestoreWarning(this@BackupScreen, file as BackupFile.Storage) },
						{ launch(Dispatchers.IO) { deleteBackupFile(file) } })
			}
		)
		restoreStorageView.adapter = storageAdapter

		restoreCloudView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
		cloudAdapter = BackupFileAdapter(
			object : FileRowCallback {
				override fun onFileClick(file: BackupFile) {
					showImportWarning(this@BackupScreen, file as BackupFile.Cloud)
				}

				override fun onFileLongClick(anchor: View, file: BackupFile) = showPopupMenu(this@BackupScreen, anchor,
						{ showImportWarning(this@BackupScreen, file as BackupFile.Cloud) },
						{ launch(Dispatchers.IO) { deleteBackupFile(file) } })
			}
		)
		restoreCloudView.adapter = cloudAdapter

		revertView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
		// Revert rows have no long-press menu; a tap asks for confirmation and passes a
		// RevertFileResult to accept.
		restorationAdapter = BackupFileAdapter(
			object : FileRowCallback {
				override fun onFileClick(file: BackupFile) {
					getHostActivity().showDialogFragment(this@BackupScreen, DialogRequest(
						result = RevertFileResult(file as BackupFile.Revert),
						title = getString(R.string.title_revert_warning),
						message = getString(R.string.warning_revert_import),
						positiveButton = getString(R.string.button_yes),
						negativeButton = getString(R.string.button_no),
						cancelable = true
					))
				}

				override fun onFileLongClick(anchor: View, file: BackupFile) {}
			}
		)
		revertView.adapter = restorationAdapter

		// A null argument here, unlike the document URI passed by onActivityResult for request
		// code 16.
		backupStorageTxt.setOnClick { BackupController.enqueue(BackupTask.StorageBackupTask(null)) }

		// Request code 16 is matched in onActivityResult, which turns the created document's URI
		// into a StorageBackupTask.
		backupChosenTxt.setOnClick { requireActivity().startActivityForResult(Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
			addCategory(Intent.CATEGORY_OPENABLE)
			type = "text/plain"
			putExtra(Intent.EXTRA_TITLE, "PN-backup-exported")
		}, 16) }

		backupCloudTxt.setOnClick { BackupController.enqueue(BackupTask.CloudBackupTask.INSTANCE) }

		// The three header rows share SwitchClickListener and differ only in the number given to
		// it.
		restoreStorageTxt.setOnClickListener(SwitchClickListener(this, 1))

		restoreCloudTxt.setOnClickListener(SwitchClickListener(this, 0))

		// Request code 15 is matched in onActivityResult, which turns the picked file's URI into a
		// StorageRestoreTask.
		restoreChosenTxt.setOnClick { requireActivity().startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).apply {
			addCategory(Intent.CATEGORY_OPENABLE)
			type = "text/plain"
		}, 15) }

		revertTxt.setOnClickListener(SwitchClickListener(this, 2))

		// Each collector redraws its list on every emitted state, so the rows always follow the
		// view model.
		launch { (getViewModel().localItems).state.collect(::renderStorageState) }

		launch { (getViewModel().cloudItems).state.collect(::renderCloudState) }

		launch { (getViewModel().restorationItems).state.collect(::renderRestoreState) }

		// Each progress emission overwrites the whole dialog. Because visibility is toggled with
		// show and hide rather than dismiss, a single dialog is reused for every backup run.
		launch {
			loadingDialog = LoadingDialog(requireActivity())
			BackupProgress.flow.collect { progress ->
				with(loadingDialog) {
					titleView.text = progress.title
					messageView.text = progress.message

					progressBar.isIndeterminate = progress.indeterminate
					progressBar.progress = progress.progress
					progressBar.max = progress.max

					if (progress.visible) dialog.show() else dialog.hide()
				}
			}
		}

		main.setOnRefreshListener(PreferenceClickListener(this))

		(requireHostActivity() as MainActivity).refreshMenu(R.menu.toolbar_settings_link)
		// The toolbar item opens the same LoginKey(4) as tapping the encryption row.
		requireHostActivity().setMenuItemClickHandler {
			getHostActivity().showFragment(LoginKey(4))
			true
		}

		// Read once when the view is created, so a change to the preference shows only after the
		// view is rebuilt.
		if (BackupEncryptionPreference.value) {
			backupEncryptionStateTxt.text = "Unique encryption enabled"
			backupEncryptionStateImg.setImageResource(R.drawable.ic_lock_secondary)
		}
		else {
			backupEncryptionStateTxt.text = "Unique encryption disabled"
			backupEncryptionStateImg.setImageResource(R.drawable.ic_lock_open_secondary)
		}
		backupEncryptionStateLayout.setOnClick { getHostActivity().showFragment(LoginKey(4)) }
		infoTxt.text = getString(R.string.info_backup, NoteFilePreference.value.toInt())
	}

	/**
	 * Dismisses the progress dialog so that it does not stay on screen after the view is gone.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		loadingDialog.dialog.dismiss()
	}

	override fun accept(result: Any) {
		// 17 comes back from the storage access warning: ask for a folder to keep backups in
		if (result == 17) requireActivity().startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
			flags = Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
		}, 17)
		else if (result is FileResult<*>) {
			// Storage and cloud restores are keyed by the file id; a revert needs no id and uses
			// the single RevertTask instance.
			when (result) {
				is StorageFileResult -> BackupController.enqueue(BackupTask.StorageRestoreTask(result.file.id))
				is CloudFileResult -> BackupController.enqueue(BackupTask.CloudRestoreTask(result.file.id))
				is RevertFileResult -> BackupController.enqueue(BackupTask.RevertTask.INSTANCE)
			}
		}
	}

	/**
	 * Loading state: disables the header, clears the rows and shows the status line. Tapping the
	 * status without file access raises the dialog with request code 17. Its result reaches accept
	 * as 17, which asks for a folder.
	 */
	fun renderStorageState(state: BackupState<BackupFile.Storage>) {
		if (state is BackupState.Loading) {
			restoreStorageTxt.isEnabled = false
			restoreStorageTxt.setEndIcon(R.drawable.ic_navigate_next_secondary)
			restoreStorageStatus.setVisible()
			state.status.show(restoreStorageStatus) { if (!FileAccess.accessState.value) getHostActivity().showDialogFragment(this, DialogRequest(
				requestCode = 17,
				title = getString(R.string.warning_storage_title),
				message = getString(R.string.warning_storage_summary),
				cancelable = true)) }
			storageAdapter.run { submitFiles(emptyList()) }
		}
		else if (state is BackupState.Loaded<BackupFile.Storage>) {
			// For a list that is not expandable, the icon follows the item count. For example,
			// three items while collapsed gives the expand-more icon, and one item gives the
			// navigate icon.
			if (state.expandable)
				restoreStorageTxt.addExpandArrow()
			else
				restoreStorageTxt.setEndIcon(if (state.items.size > 1) {
					if (getViewModel().isLocalListExpanded()) R.drawable.ic_expand_less_secondary
					else R.drawable.ic_expand_more_secondary
				}
				else R.drawable.ic_navigate_next_secondary)

			// An empty list disables the header and shows the EMPTY status in place of rows.
			if (state.items.isEmpty()) {
				restoreStorageTxt.isEnabled = false
				restoreStorageStatus.setVisible()
				RowStyles.EMPTY.show(restoreStorageStatus) { }
			}
			else {
				restoreStorageTxt.isEnabled = true
				restoreStorageStatus.setGone()
			}
			// While collapsed only the newest entry is shown, so three items produce one row.
			storageAdapter.run { submitFiles(
				if (getViewModel().isLocalListExpanded()) state.items
				else state.items.take(1)
			) }
		}
		// Evaluated on every storage state, so the backup button's enabled state only refreshes
		// when a new state arrives.
		backupStorageTxt.isEnabled = FileAccess.accessState.value
	}

	/**
	 * Same layout rules as renderStorageState. Here a tap on the loading status starts the sign-in
	 * flow when the user is not signed in.
	 */
	fun renderCloudState(state: BackupState<BackupFile.Cloud>) {
		if (state is BackupState.Loading) {
			restoreCloudTxt.isEnabled = false
			restoreCloudTxt.setEndIcon(R.drawable.ic_navigate_next_secondary)
			restoreCloudStatus.setVisible()
			state.status.show(restoreCloudStatus) { if (!GoogleAuthManager.isSignedIn()) GoogleAuthManager.startSignIn(this) }
			cloudAdapter.run { submitFiles(emptyList()) }
		}
		else if (state is BackupState.Loaded<BackupFile.Cloud>) {
			if (state.expandable)
				restoreCloudTxt.addExpandArrow()
			else
				restoreCloudTxt.setEndIcon(if (state.items.size > 1) {
					if (getViewModel().isCloudListExpanded()) R.drawable.ic_expand_less_secondary
					else R.drawable.ic_expand_more_secondary
				}
				else R.drawable.ic_navigate_next_secondary)

			if (state.items.isEmpty()) {
				restoreCloudTxt.isEnabled = false
				restoreCloudStatus.setVisible()
				RowStyles.EMPTY.show(restoreCloudStatus) { }
			}
			else {
				restoreCloudTxt.isEnabled = true
				restoreCloudStatus.setGone()
			}
			cloudAdapter.run { submitFiles(
				if (getViewModel().isCloudListExpanded()) state.items
				else state.items.take(1)
			) }
		}
		// Like the storage button, this is refreshed only when a cloud state is emitted.
		backupCloudTxt.isEnabled = GoogleAuthManager.isSignedIn()
	}

	/**
	 * Unlike the other two lists, a collapsed revert list shows no rows at all, and an empty
	 * loaded list shows no EMPTY status line.
	 */
	fun renderRestoreState(state: BackupState<BackupFile.Revert>) {
		if (state is BackupState.Loading) {
			revertTxt.isEnabled = false
			revertTxt.setEndIcon(R.drawable.ic_navigate_next_secondary)
			revertStatus.setVisible()
			state.status.show(revertStatus) { }
			restorationAdapter.run { submitFiles(emptyList()) }
		}
		else if (state is BackupState.Loaded<BackupFile.Revert>) {
			if (state.expandable)
				revertTxt.addExpandArrow()
			else
				revertTxt.setEndIcon(if (state.items.isNotEmpty() && getViewModel().isRestorationListExpanded()) R.drawable.ic_expand_less_secondary
				else R.drawable.ic_expand_more_secondary)
			revertTxt.isEnabled = state.items.isNotEmpty()
			revertStatus.setGone()
			restorationAdapter.run { submitFiles(
				if (getViewModel().isRestorationListExpanded()) state.items
				else emptyList()
			)}
		}
	}

	/**
	 * Every result is passed first to GoogleAuthManager and FileAccess whatever its code, so
	 * sign-in and folder grants (code 17) are handled there. After that, only a successful result
	 * carrying a URI can enqueue a task.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		GoogleAuthManager.onActivityResult(requestCode, data)
		FileAccess.onActivityResult(requireContext(), requestCode, resultCode, data)
		if (resultCode == Activity.RESULT_OK && data != null)
			// An unmatched request code leaves onActivityResult through the return in the when, so
			// nothing is enqueued.
			data.data?.let { uri -> BackupController.enqueue(when(requestCode) {
					15 -> BackupTask.StorageRestoreTask(uri.toString())
					16 -> BackupTask.StorageBackupTask(uri.toString())
					else -> return
				}
			)
		}
	}
}
