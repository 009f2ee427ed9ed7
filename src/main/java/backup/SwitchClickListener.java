package backup;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchClickListener implements View.OnClickListener {
    public final int mode;
    public final BackupScreen $owner;

    @Override
    public final void onClick(View it) {
        switch (mode) {
            case 0: {
                BackupScreen owner = this.$owner;
                Intrinsics.checkNotNullParameter(owner, "");
                BackupListViewModel viewModel = (BackupListViewModel) owner.getViewModel();
                boolean expanded = !((BackupListViewModel) owner.getViewModel()).isCloudListExpanded();
                viewModel.cloudListExpandedState.setValue(BackupListViewModel.PROPERTIES[0], expanded);
                owner.renderCloudState(((BackupListViewModel) owner.getViewModel()).cloudItems.state.getValue());
                return;
            }
            case 1: {
                BackupScreen owner = this.$owner;
                Intrinsics.checkNotNullParameter(owner, "");
                BackupListViewModel viewModel = (BackupListViewModel) owner.getViewModel();
                boolean expanded = !((BackupListViewModel) owner.getViewModel()).isLocalListExpanded();
                viewModel.localListExpandedState.setValue(BackupListViewModel.PROPERTIES[1], expanded);
                owner.renderStorageState(((BackupListViewModel) owner.getViewModel()).localItems.state.getValue());
                return;
            }
            default: {
                BackupScreen owner = this.$owner;
                Intrinsics.checkNotNullParameter(owner, "");
                BackupListViewModel viewModel = (BackupListViewModel) owner.getViewModel();
                boolean expanded = !((BackupListViewModel) owner.getViewModel()).isRestorationListExpanded();
                viewModel.restorationListExpandedState.setValue(BackupListViewModel.PROPERTIES[2], expanded);
                owner.renderRestoreState(((BackupListViewModel) owner.getViewModel()).restorationItems.state.getValue());
                return;
            }
        }
    }

    public SwitchClickListener(BackupScreen owner, int mode) {
        this.mode = mode;
        this.$owner = owner;
    }
}
