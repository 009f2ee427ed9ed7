/*
 * Toggles one of three collapsible lists on BackupScreen, chosen by mode: 0 is the cloud list, 1
 * the local list, and any other value the restoration list. Each branch flips the matching
 * expanded flag in the view model through its delegated property, then re-renders that section
 * from the current state of its item source so the change shows at once.
 */
package backup;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchClickListener implements View.OnClickListener {
    public final int mode;
    public final BackupScreen owner;

    @Override
    public final void onClick(View it) {
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(owner, "");
                BackupListViewModel viewModel = owner.getViewModel();
                // Reads the current flag and negates it, so a list that is expanded (true) is
                // stored as false.
                boolean expanded = !owner.getViewModel().isCloudListExpanded();
                // PROPERTIES[0] is the property metadata that goes with the cloud flag; indices 1
                // and 2 serve the local and restoration flags below.
                viewModel.cloudListExpandedState.setValue(BackupListViewModel.PROPERTIES[0], expanded);
                owner.renderCloudState(owner.getViewModel().cloudItems.state.getValue());
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(owner, "");
                BackupListViewModel viewModel = owner.getViewModel();
                boolean expanded = !owner.getViewModel().isLocalListExpanded();
                viewModel.localListExpandedState.setValue(BackupListViewModel.PROPERTIES[1], expanded);
                owner.renderStorageState(owner.getViewModel().localItems.state.getValue());
                return;
            }
            // Every mode other than 0 and 1 lands here.
            default: {
                Intrinsics.checkNotNullParameter(owner, "");
                BackupListViewModel viewModel = owner.getViewModel();
                boolean expanded = !owner.getViewModel().isRestorationListExpanded();
                viewModel.restorationListExpandedState.setValue(BackupListViewModel.PROPERTIES[2], expanded);
                owner.renderRestoreState(owner.getViewModel().restorationItems.state.getValue());
                return;
            }
        }
    }

    public SwitchClickListener(BackupScreen owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
